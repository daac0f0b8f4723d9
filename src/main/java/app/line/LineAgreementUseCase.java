package app.line;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LineAgreementServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Use case that fetches the agreement through its data source.
 */
public final class LineAgreementUseCase {
    private LineAgreementDataSource dataSource;

    public LineAgreementUseCase(LineAgreementDataSource lineAgreementDataSource) {
        Intrinsics.checkParameterIsNotNull(lineAgreementDataSource, "lineAgreementDataSource");
        this.dataSource = lineAgreementDataSource;
    }

    /**
     * Has no arguments, so no Intrinsics.checkParameterIsNotNull call comes before the fetch. The response is returned as
     * received.
     */
    public final ResponseServerEntity<LineAgreementServerEntity> fetchLineAgreement() {
        return dataSource.fetchLineAgreement();
    }
}

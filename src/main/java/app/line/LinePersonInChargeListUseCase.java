/*
 * Fetches a person-in-charge list for a person id through a remote data source held from
 * construction. Only the constructor argument is null-checked. The source is the concrete
 * LinePersonInChargeListRemoteDataSource class rather than an interface from this package, so
 * callers must supply that type. The response is returned without inspection.
 */
package app.line;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LinePersonInChargeListServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.remote.line.LinePersonInChargeListRemoteDataSource;

public final class LinePersonInChargeListUseCase {

    private final LinePersonInChargeListRemoteDataSource dataSource;

    public LinePersonInChargeListUseCase(LinePersonInChargeListRemoteDataSource linePersonInChargeListDataSource) {
        Intrinsics.checkParameterIsNotNull(linePersonInChargeListDataSource, "linePersonInChargeListDataSource");
        this.dataSource = linePersonInChargeListDataSource;
    }

    /**
     * Unlike the other use cases, this one makes no Intrinsics.checkParameterIsNotNull call on personId before passing it to the
     * data source.
     */
    public final ResponseServerEntity<LinePersonInChargeListServerEntity> fetchPersonInChargeList(String personId) {
        return dataSource.fetchPersonInChargeList(personId);
    }
}

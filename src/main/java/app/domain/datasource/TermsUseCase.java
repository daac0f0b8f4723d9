/*
 * Passes terms requests to the data source given at construction. No argument or result processing
 * happens here.
 */
package app.domain.datasource;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.TermsServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class TermsUseCase {
    private TermsDataSource termsDataSource;

    public TermsUseCase(TermsDataSource termsDataSource) {
        Intrinsics.checkParameterIsNotNull(termsDataSource, "termsDataSource");
        this.termsDataSource = termsDataSource;
    }

    /**
     * Each call goes straight to the data source. Nothing is cached, so repeated calls fetch
     * again.
     */
    public final ResponseServerEntity<TermsServerEntity> fetchTerms() {
        return this.termsDataSource.fetchTerms();
    }
}

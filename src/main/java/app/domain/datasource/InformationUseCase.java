/*
 * Passes information requests to the data source given at construction. The data source's response
 * entity comes back to the caller unaltered.
 */
package app.domain.datasource;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.InformationServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class InformationUseCase {
    private InformationDataSource dataSource;

    public InformationUseCase(InformationDataSource informationDataSource) {
        Intrinsics.checkParameterIsNotNull(informationDataSource, "informationDataSource");
        dataSource = informationDataSource;
    }

    /**
     * Query is not checked, so null or an empty string reaches the data source exactly as given.
     */
    public final ResponseServerEntity<InformationServerEntity> fetchInformation(String query) {
        return dataSource.fetchInformation(query);
    }
}

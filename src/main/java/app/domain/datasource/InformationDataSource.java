/*
 * Declares the fetch of information for a query string, returned wrapped in a server response
 * entity.
 */
package app.domain.datasource;

import jp.co.mimevel.sliapp.android.domain.serverEntity.InformationServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public abstract interface InformationDataSource {
    public abstract ResponseServerEntity<InformationServerEntity> fetchInformation(String query);
}

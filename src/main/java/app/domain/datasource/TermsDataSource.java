/*
 * Declares a fetch of terms data that takes no arguments and returns a server response entity.
 */
package app.domain.datasource;

import jp.co.mimevel.sliapp.android.domain.serverEntity.TermsServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public abstract interface TermsDataSource {
    public abstract ResponseServerEntity<TermsServerEntity> fetchTerms();
}

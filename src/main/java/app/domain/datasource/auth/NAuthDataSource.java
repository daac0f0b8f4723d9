/*
 * Declares two server fetches. One returns an AD account looked up by a UUID string; the other
 * returns an access token obtained with a username and password.
 */
package app.domain.datasource.auth;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.ADAccountServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.AccessTokenServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public abstract interface NAuthDataSource {
    public abstract ResponseServerEntity<ADAccountServerEntity> fetchAdAccount(String uuid);

    public abstract ResponseServerEntity<AccessTokenServerEntity> fetchAccessToken(String username, String password);
}

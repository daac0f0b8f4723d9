/*
 * Passes AD account and access token requests to the data source given at construction. Each
 * method throws on a null argument before delegating, and returns the response unchanged.
 */
package app.domain.datasource.auth;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.ADAccountServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.AccessTokenServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class NAuthUseCase {
    private NAuthDataSource nAuthDataSource;

    public NAuthUseCase(NAuthDataSource nAuthDataSource) {
        Intrinsics.checkParameterIsNotNull(nAuthDataSource, "nAuthDataSource");
        this.nAuthDataSource = nAuthDataSource;
    }

    /**
     * The UUID string is only null-checked. Its format is not validated here.
     */
    public final ResponseServerEntity<ADAccountServerEntity> fetchAdAccount(String uuid) {
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        return this.nAuthDataSource.fetchAdAccount(uuid);
    }

    /**
     * The username is checked before the password. Both are forwarded unchanged, and empty strings
     * are allowed.
     */
    public final ResponseServerEntity<AccessTokenServerEntity> fetchAccessToken(String username, String password) {
        Intrinsics.checkParameterIsNotNull(username, "username");
        Intrinsics.checkParameterIsNotNull(password, "password");
        return this.nAuthDataSource.fetchAccessToken(username, password);
    }
}

/*
 * Declares the login server call, which takes a user ID, a password, a device ID, a remember-login
 * flag and a signature.
 */
package app.domain.datasource.auth;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.LoginServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public abstract interface LoginDataSource {
    public abstract ResponseServerEntity<LoginServerEntity> login(
            String userId,
            String userPassword,
            String deviceId,
            boolean rememberLoginFlag,
            String signature);
}

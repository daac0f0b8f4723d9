package app.domain.datasource.auth;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.LoginServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class LoginUseCase {
    private final LoginDataSource loginDataSource;

    public LoginUseCase(LoginDataSource loginDataSource) {
        k.b(loginDataSource, "loginDataSource");
        this.loginDataSource = loginDataSource;
    }

    /**
     * Login without a signature: null is passed on as the signature, so implementations must
     * accept null there.
     */
    public final ResponseServerEntity<LoginServerEntity> login(
            String userId,
            String userPassword,
            String deviceId,
            boolean rememberLoginFlag) {
        k.b(userId, "userId");
        k.b(userPassword, "userPassword");
        k.b(deviceId, "deviceId");
        return this.loginDataSource.login(userId, userPassword, deviceId, rememberLoginFlag, null);
    }

    /**
     * Login with a signature: unlike the overload above, the signature is also checked, so null is
     * rejected here.
     */
    public final ResponseServerEntity<LoginServerEntity> login(
            String userId,
            String userPassword,
            String deviceId,
            boolean rememberLoginFlag,
            String signature) {
        k.b(userId, "userId");
        k.b(userPassword, "userPassword");
        k.b(deviceId, "deviceId");
        k.b(signature, "signature");
        return this.loginDataSource.login(userId, userPassword, deviceId, rememberLoginFlag, signature);
    }
}

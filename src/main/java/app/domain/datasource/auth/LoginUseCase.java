/*
 * Offers two login overloads over one data source, one without and one with a signature. Both call
 * the same login method of the data source and return its response unchanged.
 */
package app.domain.datasource.auth;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.LoginServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class LoginUseCase {
    private final LoginDataSource loginDataSource;

    public LoginUseCase(LoginDataSource loginDataSource) {
        Intrinsics.checkParameterIsNotNull(loginDataSource, "loginDataSource");
        this.loginDataSource = loginDataSource;
    }

    /**
     * This overload checks the three strings and always sends null as the signature. A data source
     * implementation must therefore accept a null signature.
     */
    public final ResponseServerEntity<LoginServerEntity> login(
            String userId,
            String userPassword,
            String deviceId,
            boolean rememberLoginFlag) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(userPassword, "userPassword");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        return this.loginDataSource.login(userId, userPassword, deviceId, rememberLoginFlag, null);
    }

    /**
     * This overload also rejects a null signature, so a caller that has no signature must use the
     * four-argument form. Checks run in order, and the first null throws before any call.
     */
    public final ResponseServerEntity<LoginServerEntity> login(
            String userId,
            String userPassword,
            String deviceId,
            boolean rememberLoginFlag,
            String signature) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(userPassword, "userPassword");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(signature, "signature");
        return this.loginDataSource.login(userId, userPassword, deviceId, rememberLoginFlag, signature);
    }
}

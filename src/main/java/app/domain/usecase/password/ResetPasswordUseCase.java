/*
 * Submits a password reset. resetPassword checks its six arguments for null, passes them unchanged
 * to the injected repository, and converts a failed response that carries an error code into an
 * ApiException2. It returns nothing, so a normal return is the only signal of success.
 */
package app.domain.usecase.password;

import app.data.identification.ResetPasswordRepository;
import app.util.ApiException2;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * パスワードリセット使用ケース.
 */
public final class ResetPasswordUseCase {

    private final ResetPasswordRepository resetPasswordRepository;

    /**
     * コンストラクタ.
     *
     * @param resetPasswordRepository パスワードリセットリポジトリ
     */
    public ResetPasswordUseCase(ResetPasswordRepository resetPasswordRepository) {
        Intrinsics.checkParameterIsNotNull(resetPasswordRepository, "resetPasswordRepository");
        this.resetPasswordRepository = resetPasswordRepository;
    }

    public void resetPassword(String loginId,
                           String deviceId,
                           String lastName,
                           String firstName,
                           String oneTimePassword,
                           String newPassword) throws ApiException2 {
        Intrinsics.checkParameterIsNotNull(loginId, "loginId");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(oneTimePassword, "oneTimePassword");
        Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");

        // The payload is typed as Object and never read; only the success flag, error code, error
        // message and code are used.
        ResponseServerEntity<Object> entity = resetPasswordRepository.resetPassword(loginId, deviceId, lastName, firstName, oneTimePassword, newPassword);

        // When success is false but the error code is null, no exception is thrown and the method
        // returns as if the reset had succeeded.
        if (!entity.getSuccess() && entity.getErrorCode() != null) {
            throw new ApiException2(entity.getErrorCode(),
                  entity.getErrorMessage(), entity.getCode());
        }
    }

}

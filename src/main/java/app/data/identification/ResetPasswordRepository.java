package app.data.identification;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Forwards a password reset to ResetPasswordMarker without changing any value.
 */
public final class ResetPasswordRepository {
    private final ResetPasswordMarker resetPasswordDataSource;

    public ResetPasswordRepository(ResetPasswordMarker resetPasswordDataSource) {
        Intrinsics.checkParameterIsNotNull(resetPasswordDataSource, "resetPasswordDataSource");
        this.resetPasswordDataSource = resetPasswordDataSource;
    }

    /**
     * All six strings go through Intrinsics.checkParameterIsNotNull before the data source runs; the argument order must match
     * resetPassword exactly, or the values land in the wrong slots.
     */
    public final ResponseServerEntity<Object> resetPassword(
            String loginId, String deviceId, String lastName, String firstName,
            String oneTimePassword, String newPassword) {
        Intrinsics.checkParameterIsNotNull(loginId, "loginId");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(oneTimePassword, "oneTimePassword");
        Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
        return this.resetPasswordDataSource.resetPassword(loginId, deviceId, lastName, firstName, oneTimePassword, newPassword);
    }
}

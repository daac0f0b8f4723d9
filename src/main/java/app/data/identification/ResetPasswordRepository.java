package app.data.identification;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.data.passwordreset.ResetPasswordDataSource;

/**
 * Forwards a password reset to ResetPasswordDataSource without changing any value.
 */
public final class ResetPasswordRepository {
    private final ResetPasswordDataSource resetPasswordDataSource;

    public ResetPasswordRepository(ResetPasswordDataSource resetPasswordDataSource) {
        k.b(resetPasswordDataSource, "resetPasswordDataSource");
        this.resetPasswordDataSource = resetPasswordDataSource;
    }

    /**
     * All six strings go through k.b before the data source runs; the argument order must match
     * resetPassword exactly, or the values land in the wrong slots.
     */
    public final ResponseServerEntity<Object> resetPassword(
            String loginId, String deviceId, String lastName, String firstName,
            String oneTimePassword, String newPassword) {
        k.b(loginId, "loginId");
        k.b(deviceId, "deviceId");
        k.b(lastName, "lastName");
        k.b(firstName, "firstName");
        k.b(oneTimePassword, "oneTimePassword");
        k.b(newPassword, "newPassword");
        return this.resetPasswordDataSource.resetPassword(loginId, deviceId, lastName, firstName, oneTimePassword, newPassword);
    }
}

/*
 * Collects everything for the final password reset step: the four fields that
 * IdentificationRequestEntity also carries, plus the new password and a one-time password. Values
 * are fixed at construction and returned unchanged by the getters. No comparison or format check
 * happens here.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.password;


/**
 * パスワード再設定のリクエスト
 */
public final class ResetPasswordRequestEntity {

    private final String loginId;

    /** 端末の識別子 (末尾に@) */
    private final String deviceId;

    private final String lastName;

    private final String firstName;

    private final String newPassword;

    private final String oneTimePassword;

    /**
     * Takes six string parameters, the last two being newPassword and then oneTimePassword. Since
     * both are strings, swapping them would compile unnoticed.
     */
    public ResetPasswordRequestEntity(final String loginId,
                                      final String deviceId,
                                      final String lastName,
                                      final String firstName,
                                      final String newPassword,
                                      final String oneTimePassword) {
        this.loginId = loginId;
        this.deviceId = deviceId;
        this.lastName = lastName;
        this.firstName = firstName;
        this.newPassword = newPassword;
        this.oneTimePassword = oneTimePassword;
    }

    public final String getLoginId() {
        return this.loginId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getNewPassword() {
        return this.newPassword;
    }

    /**
     * Kept as a string, as in OneTimePasswordAuthenticationRequestEntity, whereas
     * CustomerRegisterRequestEntity stores its one-time password as an int.
     */
    public final String getOneTimePassword() {
        return this.oneTimePassword;
    }

    @Override
    public String toString() {
        return "ResetPasswordRequestEntity(loginId=" + this.loginId + ", deviceId=" + this.deviceId + ", lastName=" + this.lastName + ", firstName=" + this.firstName + ", newPassword=" + this.newPassword + ", oneTimePassword=" + this.oneTimePassword + ")";
    }
}

/*
 * Holds the four values sent to confirm a customer before a password reset: login ID, device
 * identifier, last name and first name. Each value is fixed in the constructor and read back
 * through its getter. Nothing is trimmed or validated here.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.authentication;


/**
 * パスワード再設定の顧客確認のリクエスト
 */
public final class IdentificationRequestEntity {

    private final String loginId;

    /** 端末の識別子 (末尾に@) */
    private final String deviceId;

    private final String lastName;

    private final String firstName;

    /**
     * Arguments are taken in the order loginId, deviceId, lastName, firstName. The two name
     * parameters share a type, so swapping them still compiles without error.
     */
    public IdentificationRequestEntity(final String loginId,
                                       final String deviceId,
                                       final String lastName,
                                       final String firstName) {
        this.loginId = loginId;
        this.deviceId = deviceId;
        this.lastName = lastName;
        this.firstName = firstName;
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

    @Override
    public String toString() {
        return "IdentificationRequestEntity(loginId=" + this.loginId + ", deviceId=" + this.deviceId + ", lastName=" + this.lastName + ", firstName=" + this.firstName + ")";
    }
}

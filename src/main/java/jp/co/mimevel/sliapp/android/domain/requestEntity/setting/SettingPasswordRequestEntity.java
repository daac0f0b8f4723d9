/*
 * Immutable password-change request holding a client ID, a customer ID, the current and new
 * passwords and an appmilAd value, each set once by the constructor.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.setting;


/**
 * パスワード変更のリクエスト
 */
public final class SettingPasswordRequestEntity {

    private final String appClientId;

    private final String customerId;

    private final String currentPassword;

    private final String newPassword;

    private final String appmilAd;

    /**
     * All five parameters are Strings, so the compiler cannot catch a swapped order, for example
     * the current and new passwords passed the other way round. Keep the order client ID, customer
     * ID, current password, new password, appmilAd.
     */
    public SettingPasswordRequestEntity(final String appClientId,
                                        final String customerId,
                                        final String currentPassword,
                                        final String newPassword,
                                        final String appmilAd) {
        this.appClientId = appClientId;
        this.customerId = customerId;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.appmilAd = appmilAd;
    }

    public final String getAppClientId() {
        return this.appClientId;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getCurrentPassword() {
        return this.currentPassword;
    }

    public final String getNewPassword() {
        return this.newPassword;
    }

    public final String getAppmilAd() {
        return this.appmilAd;
    }

    @Override
    public String toString() {
        return "SettingPasswordRequestEntity(appClientId=" + this.appClientId + ", customerId=" + this.customerId + ", currentPassword=" + this.currentPassword + ", newPassword=" + this.newPassword + ", appmilAd=" + this.appmilAd + ")";
    }
}

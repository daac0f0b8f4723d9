package app.data.setting;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.data.password.PasswordUpdateRepository;

/**
 * The field named settingPasswordDataSource holds a PasswordUpdateRepository.
 */
public final class SettingPasswordRepository {
    private final PasswordUpdateRepository settingPasswordDataSource;

    public SettingPasswordRepository(PasswordUpdateRepository settingPasswordDataSource) {
        k.b(settingPasswordDataSource, "settingPasswordDataSource");
        this.settingPasswordDataSource = settingPasswordDataSource;
    }

    /**
     * All five strings go through k.b first, and appmilAd stays last to match updatePassword's
     * order.
     */
    public final ResponseServerEntity<Object> changePassword(String appClientId, String customerId, String currentPassword, String newPassword, String appmilAd) {
        k.b(appClientId, "appClientId");
        k.b(customerId, "customerId");
        k.b(currentPassword, "currentPassword");
        k.b(newPassword, "newPassword");
        k.b(appmilAd, "appmilAd");
        return this.settingPasswordDataSource.updatePassword(appClientId, customerId, currentPassword, newPassword, appmilAd);
    }
}

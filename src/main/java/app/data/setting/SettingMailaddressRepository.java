package app.data.setting;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.data.password.MailaddressUpdateClient;

/**
 * The field named settingMailaddressDataSource holds a MailaddressUpdateClient, and every call
 * goes straight to it.
 */
public final class SettingMailaddressRepository {
    private final MailaddressUpdateClient settingMailaddressDataSource;

    public SettingMailaddressRepository(MailaddressUpdateClient settingMailaddressDataSource) {
        k.b(settingMailaddressDataSource, "settingMailaddressDataSource");
        this.settingMailaddressDataSource = settingMailaddressDataSource;
    }

    /**
     * newMailaddres keeps that spelling in its k.b label too; the new address is passed before the
     * current one.
     */
    public final ResponseServerEntity<Object> changeMailaddress(String appClientId,
                                                                String newMailaddres,
                                                                String currentMailaddress) {
        k.b(appClientId, "appClientId");
        k.b(newMailaddres, "newMailaddres");
        k.b(currentMailaddress, "currentMailaddress");
        return settingMailaddressDataSource.updateMailaddress(appClientId, newMailaddres, currentMailaddress);
    }
}

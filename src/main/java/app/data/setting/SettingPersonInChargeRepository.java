package app.data.setting;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.SettingPersonInChargeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class SettingPersonInChargeRepository {
    private SettingPersonInChargeDataSource settingPersonInChargeDataSource;

    public SettingPersonInChargeRepository(SettingPersonInChargeDataSource settingPersonInChargeDataSource) {
        k.b(settingPersonInChargeDataSource, "settingPersonInChargeDataSource");
        this.settingPersonInChargeDataSource = settingPersonInChargeDataSource;
    }

    /**
     * Unlike the other repository methods here, pcmnumber is handed on without a k.b call, so
     * whatever the caller passes reaches the data source.
     */
    public final ResponseServerEntity<SettingPersonInChargeServerEntity> fetchPersonInCharge(String pcmnumber) {
        return this.settingPersonInChargeDataSource.fetchPersonInCharge(pcmnumber);
    }
}

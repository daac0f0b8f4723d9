package app.data.setting;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.SettingPersonInChargeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class SettingPersonInChargeRepository {
    private SettingPersonInChargeDataSource settingPersonInChargeDataSource;

    public SettingPersonInChargeRepository(SettingPersonInChargeDataSource settingPersonInChargeDataSource) {
        Intrinsics.checkParameterIsNotNull(settingPersonInChargeDataSource, "settingPersonInChargeDataSource");
        this.settingPersonInChargeDataSource = settingPersonInChargeDataSource;
    }

    /**
     * Unlike the other repository methods here, pcmnumber is handed on without a Intrinsics.checkParameterIsNotNull call, so
     * whatever the caller passes reaches the data source.
     */
    public final ResponseServerEntity<SettingPersonInChargeServerEntity> fetchPersonInCharge(String pcmnumber) {
        return this.settingPersonInChargeDataSource.fetchPersonInCharge(pcmnumber);
    }
}

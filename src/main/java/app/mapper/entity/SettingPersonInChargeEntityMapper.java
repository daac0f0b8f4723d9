package app.mapper.entity;

import app.entity.SettingPersonInChargeEntity;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.SettingPersonInChargeServerEntity;

public final class SettingPersonInChargeEntityMapper {
    public SettingPersonInChargeEntityMapper() {
        super();
    }

    /**
     * Only the absence flag and its message are read from the server entity, in that order.
     */
    public final SettingPersonInChargeEntity map(
            SettingPersonInChargeServerEntity settingPersonInChargeServerEntity) {
        k.b(settingPersonInChargeServerEntity, "settingPersonInChargeServerEntity");
        return new SettingPersonInChargeEntity(settingPersonInChargeServerEntity.getAbsence(),
                settingPersonInChargeServerEntity.getAbsenceMessage());
    }
}

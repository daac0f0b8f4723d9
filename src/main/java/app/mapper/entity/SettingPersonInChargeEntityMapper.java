/*
 * Reduces a server person-in-charge response to a SettingPersonInChargeEntity holding the absence
 * value and the absence message, and copies nothing else.
 */
package app.mapper.entity;

import app.entity.SettingPersonInChargeEntity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.SettingPersonInChargeServerEntity;

public final class SettingPersonInChargeEntityMapper {
    public SettingPersonInChargeEntityMapper() {
        super();
    }

    public final SettingPersonInChargeEntity map(
            SettingPersonInChargeServerEntity settingPersonInChargeServerEntity) {
        Intrinsics.checkParameterIsNotNull(settingPersonInChargeServerEntity, "settingPersonInChargeServerEntity");
        // The absence value comes first and the message second; both are passed through as
        // returned.
        return new SettingPersonInChargeEntity(settingPersonInChargeServerEntity.getAbsence(),
                settingPersonInChargeServerEntity.getAbsenceMessage());
    }
}

/*
 * Declares the fetch of person-in-charge settings for a single pcmnumber, with the result wrapped
 * in a ResponseServerEntity.
 */
package app.data.setting;

import jp.co.mimevel.sliapp.android.domain.serverEntity.SettingPersonInChargeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface SettingPersonInChargeDataSource {
    ResponseServerEntity<SettingPersonInChargeServerEntity> fetchPersonInCharge(String pcmnumber);
}

/*
 * Declares the mail address update call, which takes the app client ID, then the new address, then
 * the current address.
 */
package app.data.setting;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Changes the customer's mail address.
 */
public interface SettingMailaddressMarker {
    ResponseServerEntity<Object> updateMailaddress(String appClientId, String newMailaddress, String currentMailaddress);
}

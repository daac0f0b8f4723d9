/*
 * Declares the password update call, with five Strings; appmilAd comes after the current and new
 * passwords.
 */
package app.data.setting;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Changes the customer's password.
 */
public interface SettingPasswordMarker {
    ResponseServerEntity<Object> updatePassword(String appClientId, String customerId, String currentPassword,
                                                String newPassword, String appmilAd);
}

package app.data.identification;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Resets the password of the customer identified by login ID, device and name.
 */
public interface ResetPasswordMarker {
    ResponseServerEntity<Object> resetPassword(String loginId, String deviceId, String lastName, String firstName,
                                               String oneTimePassword, String newPassword);
}

/*
 * Contract that registers a public key and its signature for a client, user and device.
 */
package app.biometric;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface BiometricPublicKeyRegisterDataSource {
    ResponseServerEntity<Object> registerPublicKey(String appClientId, String userId, String deviceId, String signature, String publicKey);
}

package app.biometric;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Use case that passes a public key registration through to its data source unchanged.
 */
public final class BiometricPublicKeyRegisterUseCase {

    private final BiometricPublicKeyRegisterDataSource dataSource;

    public BiometricPublicKeyRegisterUseCase(BiometricPublicKeyRegisterDataSource biometricPublicKeyRegisterDataSource) {
        k.b(biometricPublicKeyRegisterDataSource, "biometricPublicKeyRegisterDataSource");
        this.dataSource = biometricPublicKeyRegisterDataSource;
    }

    /**
     * Every one of the five strings goes to k.b first, in parameter order. The data source then
     * gets them in the same order.
     */
    public final ResponseServerEntity<Object> registerPublicKey(String appClientId, String userId, String deviceId, String signature, String publicKey) {
        k.b(appClientId, "appClientId");
        k.b(userId, "userId");
        k.b(deviceId, "deviceId");
        k.b(signature, "signature");
        k.b(publicKey, "publicKey");
        return dataSource.registerPublicKey(appClientId, userId, deviceId, signature, publicKey);
    }
}

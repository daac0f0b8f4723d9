/*
 * Registers a public key by passing five strings straight to a data source fixed at construction.
 * Each argument is null-checked first, so a null argument makes the call throw before anything
 * reaches the data source. The response is returned without inspection.
 */
package app.biometric;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class BiometricPublicKeyRegisterUseCase {

    private final BiometricPublicKeyRegisterDataSource dataSource;

    public BiometricPublicKeyRegisterUseCase(BiometricPublicKeyRegisterDataSource biometricPublicKeyRegisterDataSource) {
        Intrinsics.checkParameterIsNotNull(biometricPublicKeyRegisterDataSource, "biometricPublicKeyRegisterDataSource");
        this.dataSource = biometricPublicKeyRegisterDataSource;
    }

    /**
     * Every one of the five strings goes to Intrinsics.checkParameterIsNotNull first, in parameter order. The data source then
     * gets them in the same order.
     */
    public final ResponseServerEntity<Object> registerPublicKey(String appClientId, String userId, String deviceId, String signature, String publicKey) {
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(signature, "signature");
        Intrinsics.checkParameterIsNotNull(publicKey, "publicKey");
        // All five parameters are strings, so swapping two would still compile but would send each
        // value under the wrong name; keep this order aligned with the data source signature.
        return dataSource.registerPublicKey(appClientId, userId, deviceId, signature, publicKey);
    }
}

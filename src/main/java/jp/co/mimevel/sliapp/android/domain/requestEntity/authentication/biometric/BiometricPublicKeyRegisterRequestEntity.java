/*
 * Carries what is needed to register a biometric public key for a user on a device: app client ID,
 * user ID, device identifier, a signature and the public key itself. All five are strings that are
 * stored once and exposed through getters. The class does no encoding, checking or signing of its
 * own.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.biometric;


/**
 * 生体認証の公開鍵登録のリクエスト
 */
public final class BiometricPublicKeyRegisterRequestEntity {

    private final String appClientId;

    private final String userId;

    /** 端末の識別子 (末尾に@) */
    private final String deviceId;

    private final String signature;

    private final String publicKey;

    /**
     * Takes five string parameters in a fixed order. A swapped signature and publicKey, for
     * instance, would still compile, so call sites must follow this order exactly.
     */
    public BiometricPublicKeyRegisterRequestEntity(final String appClientId,
                                                   final String userId,
                                                   final String deviceId,
                                                   final String signature,
                                                   final String publicKey) {
        this.appClientId = appClientId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.signature = signature;
        this.publicKey = publicKey;
    }

    public final String getAppClientId() {
        return this.appClientId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final String getPublicKey() {
        return this.publicKey;
    }

    @Override
    public String toString() {
        return "BiometricPublicKeyRegisterRequestEntity(appClientId=" + this.appClientId + ", userId=" + this.userId + ", deviceId=" + this.deviceId + ", signature=" + this.signature + ", publicKey=" + this.publicKey + ")";
    }
}

/*
 * Describes one login attempt, covering both password and biometric login in the same shape. Which
 * mode applies is carried by the field values, not by a separate type. The object is immutable and
 * defines no toString, so printing it gives the default Object form.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.authentication;


/**
 * ログインのリクエスト
 */
public final class LoginRequestEntity {

    private final String userId;

    /** パスワード (生体認証ログインは空文字) */
    private final String userPassword;

    /** 端末の識別子 (末尾に@) */
    private final String deviceId;

    /** ログイン状態を保持するか */
    private final boolean rememberLoginFlag;

    /** 生体認証の署名 (パスワードでのログインはnull) */
    private final String signature;

    /**
     * The constructor accepts any combination of userPassword and signature. Keeping them
     * consistent with the chosen login mode is left to the caller.
     */
    public LoginRequestEntity(final String userId,
                              final String userPassword,
                              final String deviceId,
                              final boolean rememberLoginFlag,
                              final String signature) {
        this.userId = userId;
        this.userPassword = userPassword;
        this.deviceId = deviceId;
        this.rememberLoginFlag = rememberLoginFlag;
        this.signature = signature;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserPassword() {
        return this.userPassword;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final boolean getRememberLoginFlag() {
        return this.rememberLoginFlag;
    }

    public final String getSignature() {
        return this.signature;
    }
}

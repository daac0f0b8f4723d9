/*
 * Relays biometric prompt outcomes to the login presenter obtained from the held LoginActivity. An
 * error passes its error code to onError, a recognized credential calls onSuccess, and a rejected
 * attempt calls onFailed. Each override first runs the base callback and then forwards, so the
 * presenter decides what the screen does.
 */
package jp.co.mimevel.sliapp.android.presentation.login;

import androidx.biometric.BiometricPrompt;

/**
 *  指紋認証起動コールバック
 */
public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    final LoginActivity activity;

    BiometricAuthCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);

        // 生体認証エラー時処理
        LoginActivity.getPresenter(activity).onError(errorCode);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);

        // 生体認証成功時処理
        LoginActivity.getPresenter(activity).onSuccess();
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();

        // 生体認証失敗時処理
        LoginActivity.getPresenter(activity).onFailed();
    }
}

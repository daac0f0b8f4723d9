/*
 * Passes BiometricPrompt results on to the biometric settings screen: each callback first runs the
 * superclass behavior, then forwards the outcome to the activity's presenter. showBiometric
 * registers it with a single-thread executor, so these callbacks arrive on that executor's thread,
 * not the main thread.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric;

import androidx.biometric.BiometricPrompt;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    final RegisterUserInfoBiometricActivity activity;

    BiometricAuthCallback(RegisterUserInfoBiometricActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        RegisterUserInfoBiometricActivity.getPresenter(this.activity).onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // Only the numeric error code is forwarded; errString is dropped.
        RegisterUserInfoBiometricActivity.getPresenter(this.activity).onAuthenticationError(errorCode);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        RegisterUserInfoBiometricActivity.getPresenter(this.activity).onAuthenticationSucceeded();
    }
}

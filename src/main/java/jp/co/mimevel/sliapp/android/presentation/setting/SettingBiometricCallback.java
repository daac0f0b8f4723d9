/*
 * Biometric prompt callback for the setting screen that lets the base class run first, then
 * reports each outcome to the activity's presenter: success, an attempt that was read but not
 * accepted, or an error with only its code.
 */
package jp.co.mimevel.sliapp.android.presentation.setting;

import androidx.biometric.BiometricPrompt;

import kotlin.jvm.internal.Intrinsics;

public final class SettingBiometricCallback extends BiometricPrompt.AuthenticationCallback {
	final SettingActivity activity;

	@Override
	public void onAuthenticationError(int errorCode, CharSequence errString) {
		Intrinsics.checkParameterIsNotNull(errString, "errString");
		super.onAuthenticationError(errorCode, errString);
		// Only the error code reaches the presenter; the message text is null-checked and passed
		// to super but not forwarded.
		SettingActivity.getPresenter(this.activity).biometricAuthenticationError(errorCode);
	}

	@Override
	public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
		Intrinsics.checkParameterIsNotNull(result, "result");
		super.onAuthenticationSucceeded(result);
		SettingActivity.getPresenter(this.activity).biometricAuthenticationSucceeded();
	}

	SettingBiometricCallback(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAuthenticationFailed() {
		super.onAuthenticationFailed();
		SettingActivity.getPresenter(this.activity).biometricAuthenticationFailed();
	}
}

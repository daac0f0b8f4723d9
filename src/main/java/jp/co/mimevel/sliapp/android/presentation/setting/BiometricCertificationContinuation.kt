/*
 * Reacts to the biometric switch, acting only when the switch state differs from
 * biometricSettings.isEnabled.
 */
package jp.co.mimevel.sliapp.android.presentation.setting

import app.util.CryptoUtil

/**
 * Biometric certification button click
 * @param isChecked
 */
internal fun SettingPresenter.biometricCertificationButtonClick(isChecked: Boolean) {
    if (isChecked) {
        if (!biometricSettings.isEnabled) {
            view?.startBiometricCertification()
        }
    } else {
        if (biometricSettings.isEnabled) {
            // Turning it off deletes the key pair before clearing the stored flag.
            CryptoUtil().deleteKeyPair()
            biometricSettings.isEnabled = false
        }
    }
}

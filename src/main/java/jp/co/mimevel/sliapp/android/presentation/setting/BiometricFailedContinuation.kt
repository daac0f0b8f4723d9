/*
 * Tells the attached view, if any, that biometric verification failed.
 */
package jp.co.mimevel.sliapp.android.presentation.setting

internal fun SettingPresenter.biometricFailed() {
    view?.showBiometricFailed()
}

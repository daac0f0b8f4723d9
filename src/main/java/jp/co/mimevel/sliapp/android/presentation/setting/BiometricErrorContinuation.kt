/*
 * Passes a biometric error code unchanged to the attached view.
 */
package jp.co.mimevel.sliapp.android.presentation.setting

/**
 * @param errorCode
 */
internal fun SettingPresenter.biometricError(errorCode: Int) {
    view?.showBiometricError(errorCode)
}

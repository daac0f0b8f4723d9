/*
 * Forwards a biometric error code unchanged to the View's error pop-up, and does nothing when the
 * presenter has no View attached.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric

/**
 * 起動元: RegisterUserInfoBiometricPresenter.biometricError
 * 役割: Biometric エラー発生時に View へエラー通知します。
 */
internal class BiometricErrorCoroutine(
    val presenter: RegisterUserInfoBiometricPresenter,
    val errCode: Int
) {
    suspend operator fun invoke() {
        this.presenter.view?.showErrorPopUp(this.errCode)
    }
}

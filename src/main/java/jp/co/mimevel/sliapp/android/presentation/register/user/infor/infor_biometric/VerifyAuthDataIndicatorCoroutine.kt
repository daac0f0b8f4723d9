/*
 * Asks the presenter's View, if one is attached, to show the loading indicator while
 * authentication data is verified.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric

/**
 * 起動元: RegisterUserInfoBiometricPresenter.verifyAuthDataIndicator
 * 役割: 認証データ検証中のインジケーター表示を View に通知します。
 */
internal class VerifyAuthDataIndicatorCoroutine(
    val presenter: RegisterUserInfoBiometricPresenter
) {
    suspend operator fun invoke() {
        this.presenter.view?.showIndicator()
    }
}

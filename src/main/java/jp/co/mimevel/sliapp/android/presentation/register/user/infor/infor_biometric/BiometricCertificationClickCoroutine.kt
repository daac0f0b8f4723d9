package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric

/**
 * 起動元: RegisterUserInfoBiometricPresenter.biometricCertificationButtonClick
 * 役割: 画面上の tap イベントを View 呼び出しへ橋渡します。
 */
internal class BiometricCertificationClickCoroutine(
    val presenter: RegisterUserInfoBiometricPresenter
) {
    /**
     * Does nothing if the view is already detached.
     */
    suspend operator fun invoke() {
        this.presenter.view?.showBiometric()
    }
}

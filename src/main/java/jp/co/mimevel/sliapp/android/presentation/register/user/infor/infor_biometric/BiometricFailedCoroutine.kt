package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric

/**
 * 起動元: RegisterUserInfoBiometricPresenter.biometricFailed
 * 役割: Biometric 認証失敗時に View へ通知します。
 */
internal class BiometricFailedCoroutine(
    val presenter: RegisterUserInfoBiometricPresenter
) {
    suspend operator fun invoke() {
        // No state is changed here; only the view is told.
        this.presenter.view?.hideIndicator()
    }
}

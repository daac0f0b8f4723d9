package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_web

/**
 * Safe call means nothing happens once the view has detached from the presenter.
 */
data class BackMailaddressWebClickedCoroutine(val presenter: SettingMailaddressWebPresenter) {
    operator fun invoke() {
        presenter.view?.closeActivity()
    }
}

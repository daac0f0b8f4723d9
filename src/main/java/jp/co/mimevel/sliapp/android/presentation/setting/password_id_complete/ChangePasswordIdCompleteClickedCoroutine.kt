package jp.co.mimevel.sliapp.android.presentation.setting.password_id_complete

data class ChangePasswordIdCompleteClickedCoroutine(val presenter: SettingPasswordIdCompletePresenter) {
    /**
     * Safe call makes this a no-op if the view is already gone.
     */
    operator fun invoke() {
        presenter.view?.closeActivity()
    }
}

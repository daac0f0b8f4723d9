/*
 * Closes the password web screen's activity when its back action runs.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_web

data class BackPasswordWebClickedCoroutine(val presenter:SettingPasswordWebPresenter) {
    operator fun invoke() {
        presenter.view?.closeActivity()
    }
}

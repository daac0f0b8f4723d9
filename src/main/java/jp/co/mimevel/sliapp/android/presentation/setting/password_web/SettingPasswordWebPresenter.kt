/*
 * Sends the back button of the web password guidance to BackPasswordWebClickedCoroutine, which is
 * called directly on this presenter, and drops the view in onDestroy.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_web

/**
 * パスワード変更Web案内画面のPresenter
 */
class SettingPasswordWebPresenter(var view: View?) {

    fun backPasswordWebButtonClicked() = BackPasswordWebClickedCoroutine(this)()

    fun onDestroy() {
        view = null
    }

    interface View {
        fun closeActivity()
    }
}

/*
 * Handles the confirm screen's back button by asking the presenter's view, if still attached, to
 * close.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_confirm

internal class BackMailaddressIdConfirmButtonClicked internal constructor(val presenter: SettingMailaddressIdConfirmPresenter) {
    fun invokeSuspend() {
        with(presenter) {
            view?.closeActivity()
        }
    }

}

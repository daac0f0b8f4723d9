/*
 * Closes the mail address web screen's activity when its back action runs.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_web

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

data class BackMailaddressWebClickedCoroutine(val presenter: SettingMailaddressWebPresenter) {
    /**
     * Runs invoke on the main dispatcher, since closing an activity touches the UI; the returned
     * Job is not tied to any lifecycle scope.
     */
    fun launch(): Job = GlobalScope.launch(Dispatchers.Main) { invoke() }

    operator fun invoke() {
        presenter.view?.closeActivity()
    }
}

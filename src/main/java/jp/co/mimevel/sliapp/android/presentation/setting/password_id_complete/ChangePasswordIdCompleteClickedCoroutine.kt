/*
 * Closes the password change completion screen's activity, either directly through invoke or
 * through launch, which runs it on the main dispatcher.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_id_complete

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

data class ChangePasswordIdCompleteClickedCoroutine(val presenter: SettingPasswordIdCompletePresenter) {
    fun launch(): Job = GlobalScope.launch(Dispatchers.Main) { invoke() }

    operator fun invoke() {
        presenter.view?.closeActivity()
    }
}

/*
 * Records an analytics event for a category and action. The launch method starts a coroutine on
 * the main dispatcher, and the tracking call itself runs on the IO dispatcher.
 */
package jp.co.mimevel.sliapp.android.presentation.login.reissue_password

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DoEventTrackCoroutine(private val presenter: ReissuePasswordPresenter, private val category: String, private val action: String) {
    /**
     * The job lives in GlobalScope, so no screen lifecycle cancels it; only the returned Job can.
     */
    fun launch(): Job = GlobalScope.launch(Dispatchers.Main) { invokeSuspend() }

    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            ReissuePasswordPresenter.getEventTrackUseCase(presenter).trackEvent(category, action)
        }
    }
}

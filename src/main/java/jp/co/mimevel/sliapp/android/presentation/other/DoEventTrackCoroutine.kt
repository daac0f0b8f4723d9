/*
 * Sends an analytics event through the presenter's use case. launchDoEventTrack starts a
 * GlobalScope coroutine on Main, which switches to IO for the call; the returned Job is not tied
 * to any lifecycle.
 */
package jp.co.mimevel.sliapp.android.presentation.other

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun doEventTrackCoroutine(presenter: OtherPresenter, category: String, action: String) {
    withContext(Dispatchers.IO) {
        presenter.eventTrackUseCase.trackEvent(category, action)
    }
}

fun launchDoEventTrack(presenter: OtherPresenter, category: String, action: String): Job =
    GlobalScope.launch(Dispatchers.Main) { doEventTrackCoroutine(presenter, category, action) }

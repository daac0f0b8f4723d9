package jp.co.mimevel.sliapp.android.presentation.reset_password.web_id_password

import jp.co.mimevel.sliapp.android.presentation.reset_password.web_id_password.doEventTrack as doEventTrackBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts the tracking body below from Java; the presenter's own doEventTrack member hides the
 * extension's name, hence the alias.
 */
fun launchEventTrack(presenter: ResetWebIDPasswordPresenter, category: String, action: String): Job =
    GlobalScope.launch(Dispatchers.Main) { presenter.doEventTrackBody(category, action) }

internal suspend fun ResetWebIDPasswordPresenter.doEventTrack(trackCategory: String, trackAction: String) {
    // Tracking runs on the context from Dispatchers.Default, not the caller's.
    withContext(Dispatchers.Default) {
        ResetWebIDPasswordPresenter.`access$getEventTrackUseCase$p`(this@doEventTrack).trackEvent(
            trackCategory,
            trackAction)
    }
}

package jp.co.mimevel.sliapp.android.presentation.reset_password.web_id_password

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ResetWebIDPasswordPresenter.doEventTrack(trackCategory: String, trackAction: String) {
    // Tracking runs on the context from Dispatchers.Default, not the caller's.
    withContext(Dispatchers.Default) {
        ResetWebIDPasswordPresenter.eventTrackerOf(this@doEventTrack).trackEvent(
            category = trackCategory,
            action = trackAction)
    }
}

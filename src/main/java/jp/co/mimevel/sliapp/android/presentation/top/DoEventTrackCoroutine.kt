package jp.co.mimevel.sliapp.android.presentation.top

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun doEventTrackCoroutine(self: PushTokenHost, event: String, name: String) {
    // Runs the tracking call on the dispatcher from Dispatchers.Default instead of the caller's.
    withContext(Dispatchers.Default) {
        eventTrackCoroutine(self, event, name)
    }
}

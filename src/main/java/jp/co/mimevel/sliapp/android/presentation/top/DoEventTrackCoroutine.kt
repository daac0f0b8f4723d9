package jp.co.mimevel.sliapp.android.presentation.top

import kotlinx.coroutines.U
import kotlinx.coroutines.withContext

internal suspend fun doEventTrackCoroutine(self: PushTokenHost, event: String, name: String) {
    // Runs the tracking call on the dispatcher from U.a() instead of the caller's.
    withContext(U.a()) {
        eventTrackCoroutine(self, event, name)
    }
}

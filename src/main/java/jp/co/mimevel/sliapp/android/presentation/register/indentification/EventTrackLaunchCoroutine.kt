package jp.co.mimevel.sliapp.android.presentation.register.indentification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the event name and parameter so the inner coroutine can read them through this object.
 */
internal class EventTrackLaunchCoroutine(
    val outer: RegisterIdentificationPresenter,
    val eventName: String,
    val eventParam: String,
) {
    suspend operator fun invoke() {
        // Tracking runs on the Dispatchers.Default context and this call suspends until it finishes.
        withContext(Dispatchers.Default) {
            EventTrackCoroutine(this@EventTrackLaunchCoroutine).invoke()
        }
    }
}

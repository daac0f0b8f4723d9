/*
 * Sends an analytics event name and payload to the presenter's event tracking use case on
 * Dispatchers.Default, suspending until it returns.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DoEventTrackJob(
    val presenter: MessengerPresenter,
    val eventName: String,
    val eventData: String
) {
    suspend fun run() {
        withContext(Dispatchers.Default) {
            DoEventTrackWorker(this@DoEventTrackJob).run()
        }
    }
}

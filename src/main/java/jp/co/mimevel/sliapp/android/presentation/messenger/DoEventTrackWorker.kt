/*
 * Makes the tracking call with the job's event name and data, on whatever thread runs the worker.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

class DoEventTrackWorker(private val presenter: DoEventTrackJob) {
    fun run() {
        presenter.presenter.eventTrackUseCase.trackEvent(
            presenter.eventName,
            presenter.eventData
        )
    }

}

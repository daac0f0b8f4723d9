package jp.co.mimevel.sliapp.android.presentation.top.information_detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventTrackLambda(
    private val presenter: InformationDetailPresenter,
    private val elementName: String,
    private val value: String
) {

    /**
     * Runs trackEvent in the context from Dispatchers.Default, so the caller's coroutine waits until it returns.
     */
    suspend operator fun invoke() {
        return withContext(Dispatchers.Default) {
            presenter.eventTrackUseCase.trackEvent(elementName, value)
        }
    }
}

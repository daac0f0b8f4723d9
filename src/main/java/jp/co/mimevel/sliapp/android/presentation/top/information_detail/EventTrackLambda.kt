package jp.co.mimevel.sliapp.android.presentation.top.information_detail

import kotlinx.coroutines.U
import kotlinx.coroutines.withContext

class EventTrackLambda(
    private val presenter: InformationDetailPresenter,
    private val elementName: String,
    private val value: String
) {

    /**
     * Runs trackEvent in the context from U.a(), so the caller's coroutine waits until it returns.
     */
    suspend operator fun invoke() {
        return withContext(U.a()) {
            presenter.eventTrackUseCase.trackEvent(elementName, value)
        }
    }
}

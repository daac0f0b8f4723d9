/*
 * Sends one tracking event with the presenter, event name and parameter held by the enclosing
 * EventTrackLaunchCoroutine.
 */
package jp.co.mimevel.sliapp.android.presentation.register.indentification

internal class EventTrackCoroutine(
    private val outer: EventTrackLaunchCoroutine,
) {
    suspend operator fun invoke() {
        RegisterIdentificationPresenter.getEventTrackUseCase(outer.outer).trackEvent(outer.eventName, outer.eventParam)
    }
}

/*
 * Passes event and name straight to the host's tracking repository.
 */
package jp.co.mimevel.sliapp.android.presentation.top

internal fun eventTrackCoroutine(self: PushTokenHost, event: String, name: String) =
    self.eventTrackRepository.trackEvent(event, name)

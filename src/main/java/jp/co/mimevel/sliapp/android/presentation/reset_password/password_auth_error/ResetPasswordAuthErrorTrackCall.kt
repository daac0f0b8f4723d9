/*
 * Records a tracking event through the presenter's event-track use case, using the parent task's
 * screen and event names.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_auth_error

class ResetPasswordAuthErrorTrackCall(private val parent: ResetPasswordAuthErrorTrackTask) {
    operator fun invoke(): Any? {
        return ResetPasswordAuthErrorPresenter.eventTrackUseCase(parent.presenter).trackEvent(
            parent.screenName, parent.eventName
        )
    }
}

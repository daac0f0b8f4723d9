/*
 * Runs the auth-error tracking call on Dispatchers.Default and suspends until it finishes. The
 * value returned by ResetPasswordAuthErrorTrackCall is discarded.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_auth_error

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetPasswordAuthErrorTrackTask(
    val presenter: ResetPasswordAuthErrorPresenter,
    val screenName: String,
    val eventName: String,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            ResetPasswordAuthErrorTrackCall(this@ResetPasswordAuthErrorTrackTask).invoke()
        }
    }
}

/*
 * Uses the login ID recorded in the module's customer check step. Only ApiException2 is caught, so
 * any other exception propagates to the caller.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time

import app.util.ApiErrorType
import app.util.ApiException2
import kotlin.jvm.internal.Ref

// Requests a one-time password message; an API error is stored in the given refs.
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun sendMessage(presenter: ResetPasswordOneTimePasswordPresenter,
                                        exception1: Ref.ObjectRef<ApiErrorType?>,
                                        exception2: Ref.ObjectRef<String?>,
                                        exception3: Ref.ObjectRef<String?>): Any? {

    return try {
        presenter.oneTimePasswordSendUseCase.sendForLogin(presenter.resetPasswordModule.resetPasswordCustomerCheckModule.loginId)
    } catch (e: ApiException2) {
        exception1.element = e.errorType
        exception2.element = e.errorMessage
        exception3.element = e.errorDetail
        // On failure the caller gets Unit, so it must check exception1 rather than the return
        // value to tell success from failure.
        Unit
    }

}

package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time

import app.util.ApiErrorType
import app.util.ApiException2
import kotlin.jvm.internal.Ref

// Authenticates the entered one-time password; an API error is stored in the given refs.
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun verifyOneTimePassword(presenter: ResetPasswordOneTimePasswordPresenter,
                                                  oneTimePassword: String,
                                                  exception1: Ref.ObjectRef<ApiErrorType?>,
                                                  exception2: Ref.ObjectRef<String?>,
                                                  exception3: Ref.ObjectRef<String?>) {
    // The login ID checked in step 1 is sent with the password.
    try {
        val deviceId : String = presenter.resetPasswordModule.resetPasswordCustomerCheckModule.loginId
        presenter.oneTimePasswordAuthUseCase.authenticateLogin(deviceId, oneTimePassword)
    } catch (e: ApiException2) {
        exception1.element = e.errorType
        exception2.element = e.errorMessage
        exception3.element = e.errorDetail
    }
}

/*
 * Sends the one-time message on Dispatchers.Default, then, back on the caller's context, tells the
 * view it succeeded or dispatches the error tagged "sendmessage".
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time

import app.util.ApiErrorType
import app.util.ApiException2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ResetPasswordOneTimePasswordPresenter.sendMessageClicked() {
    var errCode: ApiErrorType? = null
    var errMsg: String? = null
    var errDetail: String? = null
    val bgCtx = Dispatchers.Default

    withContext(bgCtx) {
        // Failure reaches this code through errorHandler, which copies the exception's fields into
        // the locals above.
        OneTimeSendMessageUseCase.sendOneTimeMessage(errorHandler = { e: ApiException2 ->
            errCode = e.errorType
            errMsg = e.errorMessage
            errDetail = e.errorDetail
        })
    }
    if (errCode == null) {
        view?.onSendMessageSuccess()
    } else {
        view?.dispatchErrorCode(errCode!!, errMsg, errDetail, "sendmessage")
    }
}

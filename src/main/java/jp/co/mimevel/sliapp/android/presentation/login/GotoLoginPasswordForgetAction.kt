package jp.co.mimevel.sliapp.android.presentation.login

import app.util.ApiErrorType
import app.util.ApiException2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the login check off the main thread; on an API error it dispatches that error with this
 * action's key, otherwise it opens the password reset.
 */
internal suspend fun LoginPresenter.gotoLoginPasswordForgetAction() {
    var capturedErrorCode: Any? = null
    var capturedErrorMessage: Any? = null
    var capturedErrorDetail: Any? = null
    withContext(Dispatchers.Default) {
        try {
            loginCheckUseCase().execute()
        } catch (e: ApiException2) {
            capturedErrorCode = e.errorType
            capturedErrorMessage = e.errorMessage
            capturedErrorDetail = e.errorDetail
        }
    }
    // A non-null code marks a caught ApiException2; the early return keeps the screen change from
    // also running.
    if (capturedErrorCode != null) {
        view?.apply {
            dispatchErrorCode(
                errorCode = capturedErrorCode as ApiErrorType,
                title = capturedErrorMessage as String?,
                detail = capturedErrorDetail as String?,
                actionKey = "gotoLoginPasswordForgetClicked",
            )
        }
        return
    }
    view?.gotoLoginPasswordForget()
}

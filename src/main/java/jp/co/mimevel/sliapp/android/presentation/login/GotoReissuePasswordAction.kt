package jp.co.mimevel.sliapp.android.presentation.login

import app.util.ApiErrorType
import app.util.ApiException2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Same flow as the password-forget action, but uses its own action key and falls back to
 * the reissue screen when no API error is caught.
 */
internal suspend fun LoginPresenter.gotoReissuePasswordAction() {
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
    // Only a caught ApiException2 sets the code; returning here skips the reissue screen.
    if (capturedErrorCode != null) {
        view?.apply {
            dispatchErrorCode(
                errorCode = capturedErrorCode as ApiErrorType,
                title = capturedErrorMessage as String?,
                detail = capturedErrorDetail as String?,
                actionKey = "gotoReissuePasswordClicked",
            )
        }
        return
    }
    view?.gotoReissuePassword()
}

/*
 * Handles a tap on the login link. It calls authenticateWithAdAccount on the presenter's
 * access-token use case, copies any ApiException2 fields into local variables, and then calls
 * exactly one view callback based on the outcome.
 */
package jp.co.mimevel.sliapp.android.presentation.register.first

import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.register.dispatchErrorCompleted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun gotoLoginClicked(presenter: RegisterFirstPresenter) {
    var errorCode: ApiErrorType? = null
    var errorMessage: String? = null
    var detail: String? = null
    val getAccessTokenUseCase = presenter.accessTokenUseCase

    // The token request runs on the dispatcher from Dispatchers.Default; only ApiException2 is caught, so other
    // failures propagate to the caller.
    withContext(Dispatchers.Default) {
        try {
            getAccessTokenUseCase.authenticateWithAdAccount()
        } catch (ex: ApiException2) {
            errorCode = ex.errorType
            errorMessage = ex.errorMessage
            detail = ex.errorDetail
        }
    }

    // A null errorCode means the call returned without an ApiException2. Because view is nullable,
    // a detached view gets no callback at all.
    if (errorCode == null) {
        presenter.view?.gotoLogin()
    } else {
        // Maintenance errors get their own popup. Every other error type goes to
        // dispatchErrorCompleted with the same three captured values.
        if (errorCode == ApiErrorType.SERVER_MAINTENANCE) {
            presenter.view?.serverMaintenance(errorCode!!, errorMessage, detail)
        } else {
            presenter.view?.dispatchErrorCompleted(errorCode!!, errorMessage, detail)
        }
    }
}

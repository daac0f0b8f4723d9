/*
 * Handles a tap on the register button with the same authentication step as the login link. On
 * success it opens the terms screen with the presenter's registerModule. A caught ApiException2 is
 * routed either to the maintenance popup or to dispatchErrorCompleted.
 */
package jp.co.mimevel.sliapp.android.presentation.register.first

import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.register.dispatchErrorCompleted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun registerButtonClicked(presenter: RegisterFirstPresenter) {
    var errorCode: ApiErrorType? = null
    var errorMessage: String? = null
    var detail: String? = null
    val getAccessTokenUseCase = presenter.accessTokenUseCase

    // Only ApiException2 is caught, so any other exception leaves withContext and reaches the
    // caller.
    withContext(Dispatchers.Default) {
        try {
            getAccessTokenUseCase.authenticateWithAdAccount()
        } catch (ex: ApiException2) {
            errorCode = ex.errorType
            errorMessage = ex.errorMessage
            detail = ex.errorDetail
        }
    }

    if (errorCode == null) {
        // registerModule is read only after authentication finishes, so it carries whatever the
        // presenter holds at that moment.
        presenter.view?.gotoTerms(presenter.registerModule)
    } else {
        if (errorCode == ApiErrorType.SERVER_MAINTENANCE) {
            presenter.view?.serverMaintenance(errorCode!!, errorMessage, detail)
        } else {
            presenter.view?.dispatchErrorCompleted(errorCode!!, errorMessage, detail)
        }
    }
}

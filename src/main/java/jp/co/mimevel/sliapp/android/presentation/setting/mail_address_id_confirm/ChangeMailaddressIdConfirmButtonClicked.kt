/*
 * Sends the mail address change from the confirm screen and reports the outcome through the
 * presenter's view. The request runs on Dispatchers.Default using the presenter's
 * mailChangeParams, and an ApiException2 is caught there with its details kept in locals. Back on
 * the caller's context, a missing error type means success.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_confirm

import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChangeMailaddressIdConfirmButtonClicked internal constructor(val presenter: SettingMailaddressIdConfirmPresenter) {
    suspend fun invokeSuspend() {
        var errorCode: ApiErrorType? = null
        var errorTitle: String? = null
        var errorMessage: String? = null

        // The change request runs off the caller's context; an API failure is kept for display afterwards.
        withContext(Dispatchers.Default) {
            try {
                with(presenter) {
                    settingMailaddressUseCase.updateMailaddress(mailChangeParams.appClientId,mailChangeParams.newMailaddress,mailChangeParams.currentMailaddress)
                }
            } catch (e: ApiException2) {
                errorCode = e.errorType
                errorTitle = e.errorMessage
                errorMessage= e.errorDetail
            }
        }

        // This branch is taken only when updateMailaddress returned without throwing
        // ApiException2; any other exception escapes invokeSuspend.
        if(errorCode == null) {
            val loginModule = LoginInfoSingleton.getInstance().loginModule
            // With no session module the stored address is left alone, but the screen still
            // closes.
            if(loginModule != null) {
                loginModule.appMilAddress = presenter.mailChangeParams.newMailaddress
            }

            presenter.view?.closeActivity(presenter.mailChangeParams)

        } else {
            // The non-null assertion holds because this branch is reached only when errorCode was
            // set in the catch.
            presenter.view?.doOnErrorCompleted(
                errorCode!!,
                errorTitle,
                errorMessage
            )
        }
    }
}

/*
 * Loads the information list for the stored entry status on the IO dispatcher, then navigates on
 * success or reports the error. An onResult callback gets the error first. When there is no
 * callback, the view shows the error and GotoLoginAction is notified on completion.
 */
package jp.co.mimevel.sliapp.android.presentation.brand.notification

import app.util.ApiException2
import app.util.ApiErrorType as ErrorCode
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class LoadNotificationDataCoroutine(
    val presenter: NotificationBrandPresenter,
    val onResult: ((errorCode: ErrorCode, title: String?, message: String?) -> Unit)?
) {

    fun launch(): Job = GlobalScope.launch(Dispatchers.Main) { invoke() }

    suspend operator fun invoke() {

        // These are set only in the catch below, so a null errorCode after the IO block means
        // getInformationList returned without an ApiException2.
        var errorCode: ErrorCode? = null
        var errorTitle: String? = null
        var errorMessage: String? = null


        // This is read before switching to IO, and with no login module etrst is passed as null.
        val loginModule = LoginInfoSingleton.getInstance().loginModule

        // ETRVST
        val etrst = loginModule?.appEtrSt


        withContext(Dispatchers.IO) {
            try {
                presenter.informationUseCase.getInformationList(etrst)
            } catch (apiEx: ApiException2) {

                errorCode = apiEx.errorType
                errorTitle = apiEx.errorMessage
                errorMessage = apiEx.errorDetail
            }
        }
        if (errorCode == null) {
            presenter.view?.gotoEachActivity()
        } else {
            val continueHandler =
                onResult?.invoke(errorCode!!, errorTitle, errorMessage)

            // onResult returns Unit, so continueHandler is null only when no callback was given,
            // and a supplied callback fully replaces the view's error handling.
            if (continueHandler == null) {
                presenter.view?.let {
                    it.dispatchErrorCompleted(
                        errorCode!!,
                        errorTitle,
                        errorMessage
                    ) {
                        GotoLoginAction(this).notifyGotoLogin()
                    }
                }
            }
        }
    }
}

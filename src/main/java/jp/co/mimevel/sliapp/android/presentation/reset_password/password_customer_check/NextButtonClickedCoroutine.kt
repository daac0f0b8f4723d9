/*
 * Runs the customer-check request on the IO dispatcher, then reads the filled holders. On success
 * it stores a module built from the first returned entity and the split name, then routes by the
 * entity's model-change flag. On failure three detail codes get their own screen or dialog and any
 * other error goes to dispatchErrorCode.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_customer_check

import app.entity.ResetPasswordCustomerCheckEntity
import auth.resetpassword.ResetPasswordCustomerCheckModule
import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.presentation.view.NameKanaFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun ResetPasswordCustomerCheckPresenter.nextButtonClicked(customerNo: String, registrationCode: String) {
    // Holders filled by the request running on the IO dispatcher
    val response = Ref.ObjectRef<ApiErrorType?>()
    response.element = null

    val errorMessage = Ref.ObjectRef<String?>()
    errorMessage.element = null

    val errorCode = Ref.ObjectRef<String?>()
    errorCode.element = null

    val apiCall = Ref.ObjectRef<List<ResetPasswordCustomerCheckEntity>?>()
    apiCall.element = null

    val token = deviceId

    withContext(Dispatchers.IO) {
        // Arguments bind by position: apiCall receives the entity list, response the ApiErrorType,
        // errorMessage the message, and errorCode the exception's errorDetail.
        nextButtonRequest(customerNo, registrationCode, apiCall, token, response, errorMessage, errorCode)
    }


    // A null error type means no ApiException2 was caught.
    if (response.element == null) {

        val customerNoModule = apiCall.element!![0].getAppclnId()
        val lastName = apiCall.element!![0].getAppmilAd()
        // The first part of the split registrationCode becomes firstName and the second becomes
        // customerKana.
        val firstName = NameKanaFormatter().splitName(registrationCode).first
        val customerKana = NameKanaFormatter().splitName(registrationCode).second

        resetPasswordModule.setResetPasswordCustomerCheckModule(
            ResetPasswordCustomerCheckModule(
            customerNo, customerNoModule, lastName, firstName, customerKana)
        )

        if(apiCall.element!![0].getModelChangeFg()){

            view?.gotoOneTimePassword(resetPasswordModule)

        }else{

            view?.gotoWebIdPassword()

        }
    } else {
        // Each early return keeps dispatchErrorCode from also running; E200005 and E200020 lead to
        // the same screen.
        when (errorCode.element) {
            "E200005" -> {
                view?.gotoCustomerCheckError()
                return
            }
            "E200014" -> {
                view?.showIdUselessErrorDialog()
                return
            }
            "E200020" -> {
                view?.gotoCustomerCheckError()
                return
            }
        }

        view?.let {
            it.dispatchErrorCode(response.element!!, errorMessage.element, errorCode.element)
        }
    }
}

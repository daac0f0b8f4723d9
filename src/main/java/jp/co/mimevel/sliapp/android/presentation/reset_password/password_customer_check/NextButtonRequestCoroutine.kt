/*
 * Calls findCustomers with the customer number, the device token and both parts of
 * registrationCode split by NameKanaFormatter. It writes either the result or the ApiException2
 * fields into holders supplied by the caller.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_customer_check

import app.entity.ResetPasswordCustomerCheckEntity
import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.view.NameKanaFormatter
import kotlin.jvm.internal.Ref

internal suspend fun ResetPasswordCustomerCheckPresenter.nextButtonRequest(
    customerNo: String,
    registrationCode: String,
    response: Ref.ObjectRef<List<ResetPasswordCustomerCheckEntity>?>,
    token: String,
    errorCode: Ref.ObjectRef<ApiErrorType?>,
    errorMsg: Ref.ObjectRef<String?>,
    errorDetail: Ref.ObjectRef<String?>
) {
    try {
        response.element = identificationUseCase.findCustomers(
            customerNo,
            token,
            NameKanaFormatter().splitName(registrationCode).first,
            NameKanaFormatter().splitName(registrationCode).second
        )
    } catch (ex: ApiException2) {
        // Only ApiException2 is caught; the result holder then keeps its prior value, so callers
        // check the error type holder.
        errorCode.element = ex.errorType
        errorMsg.element = ex.errorMessage
        errorDetail.element = ex.errorDetail
    }
}

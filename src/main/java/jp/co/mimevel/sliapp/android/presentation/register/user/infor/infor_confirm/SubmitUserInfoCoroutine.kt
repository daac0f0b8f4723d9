package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_confirm

import app.usecase.customer.CustomerRegisterUseCase
import app.util.ApiErrorType
import app.util.ApiException2
import auth.register.RegisterIdPasswordModule
import auth.register.RegisterIdentificationModule
import auth.register.RegisterOneTimePasswordModule
import auth.register.RegisterUserInfoConfirmModule
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Background step of UserInfoConfirmButtonClickedCoroutine: creates the customer
 * (creat_customer_info). The invitation way sends the code, the checked one-time password and the
 * chosen ID and password; the web-service way sends the web-service ID, and the server keeps its
 * ID and password when none was chosen.
 */
internal class SubmitUserInfoCoroutine(
    private val outer: UserInfoConfirmButtonClickedCoroutine,
    private val identification: RegisterIdentificationModule,
    private val customerRegisterUseCase: CustomerRegisterUseCase,
    private val oneTimePassword: RegisterOneTimePasswordModule,
    private val idPassword: RegisterIdPasswordModule,
    private val deviceId: String,
    private val userInfo: RegisterUserInfoConfirmModule,
    private val error: Ref.ObjectRef<ApiErrorType?>,
    private val errorMessage: Ref.ObjectRef<String?>,
    private val errorDetail: Ref.ObjectRef<String?>
) {
    /**
     * ApiException2 does not escape. Its type, message and detail go into the three refs for the
     * outer coroutine to read. Any other exception propagates. scope is not used.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Every field is sent for both ways. Fields the chosen way does not fill are sent as
            // the modules hold them.
            customerRegisterUseCase.registerCustomer(
                userInfo.lastNameKana,
                userInfo.firstNameKana,
                oneTimePassword.oneTimePassword,
                idPassword.loginId,
                deviceId,
                idPassword.password,
                identification.webServiceId,
                identification.invitationCode
            )
        } catch (e: ApiException2) {
            // On success the refs are not touched. A null error after this call means success only
            // if it was null beforehand.
            error.element = e.errorType
            errorMessage.element = e.errorMessage
            errorDetail.element = e.errorDetail
        }
    }
}

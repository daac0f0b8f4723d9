/*
 * Gathers the presenter's registration modules, its customer-registration use case and the device
 * id, then runs SubmitUserInfoCoroutine on the Default dispatcher. The submission reports failure
 * through shared reference holders. Once it returns, a null error leads to saving a customer id
 * and running the presenter's getLoginInfo step. Otherwise the error and its location details go
 * to the view.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_confirm

import app.util.ApiErrorType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserInfoConfirmButtonClickedCoroutine(val presenter: RegisterUserInfoConfirmPresenter) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val identificationOfData = presenter.registerModule.registerIdentificationModule
        val registerUserInfoData = presenter.registerModule.registerUserInfoConfirmModule
        val registerIdPasswordData = presenter.registerModule.registerIdPasswordModule
        val secundaryMailAddressHasBeenRegistered = presenter.registerModule.registerOneTimePasswordModule
        val coreData = presenter.customerRegisterUseCase
        val freeText = presenter.userInfoUseCase.deviceId

        // Shared with SubmitUserInfoCoroutine so it can hand back an error
        val error = Ref.ObjectRef<ApiErrorType?>()
        val locErrObj = Ref.ObjectRef<String?>()
        val locErrType = Ref.ObjectRef<String?>()

        // withContext suspends until the submission finishes, so the holders read below already
        // contain its outcome.
        withContext(Dispatchers.Default) {
            SubmitUserInfoCoroutine(
                this@UserInfoConfirmButtonClickedCoroutine,
                identificationOfData,
                coreData,
                secundaryMailAddressHasBeenRegistered,
                registerIdPasswordData,
                freeText,
                registerUserInfoData,
                error,
                locErrObj,
                locErrType
            ).invoke(this)
        }

        if (error.element == null) {
            // The login id is preferred; an empty login id falls back to the identification
            // module's web-service id.
            presenter.userInfoUseCase.saveCustomerId(
                if (registerIdPasswordData.loginId.isNotEmpty())
                    registerIdPasswordData.loginId
                else
                    identificationOfData.webServiceId
            )
            RegisterUserInfoConfirmPresenter.`access$getLoginInfo`(presenter)
        } else {
            // Reaching this branch means the error is non-null, so the assertion holds; if the
            // view is null, nothing is reported.
            presenter.view?.dispatchErrorCode(
                error.element!!,
                locErrObj.element,
                locErrType.element,
                "userInfoConfirmButtonClicked",
                finishOnError = false
            )
        }
    }
}

package jp.co.mimevel.sliapp.android.presentation.register.one_time_password

import app.auth.usecase.OneTimePasswordAuthUseCase
import app.auth.usecase.OneTimePasswordSendUseCase
import app.util.ApiErrorType
import auth.register.RegisterModule
import auth.register.RegisterOneTimePasswordModule
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Presenter of the one-time password screen: Send mails a password to the address the
 * invitation code is registered with, Next checks the typed one (check_by_invitationcode).
 */
class RegisterOneTimePasswordPresenter(
    internal var view: RegisterOneTimePasswordView?,
    internal var model: RegisterModule,
    internal val oneTimePasswordAuthUseCase: OneTimePasswordAuthUseCase,
    internal val sendMessageUseCase: OneTimePasswordSendUseCase
) {

    interface RegisterOneTimePasswordView : ErrorHanding {
        fun nextButtonClickable()
        fun nextButtonUnclickable()
        fun backToUserInfo(registerModule: RegisterModule)
        fun registerOneTimePasswordCheckFailed(errorCodeList: List<RegisterOneTimePasswordStep>)
        fun gotoOneTimePasswordNotMatchOrFailedError(registerModule: RegisterModule)
        fun gotoOneTimePasswordCheckOverError(registerModule: RegisterModule)
        fun oneTimePasswordSucceed(registerModule: RegisterModule)
        fun backToPrevious()
        fun sendMessageSuccess()
    }

    fun onPasswordChanged(oneTimePassword: String) {
        // Any non-empty text enables Next; the four-digit rule is applied by existingErrors, not
        // here.
        if (oneTimePassword.isEmpty()) {
            view?.nextButtonUnclickable()
        } else {
            view?.nextButtonClickable()
        }
    }

    // The password is exactly four digits.
    internal fun existingErrors(oneTimePassword: String): List<RegisterOneTimePasswordStep> {
        // For example, "1234" passes, while "123", "12345" and "12a4" each give the single
        // REGISTER_ONETIMEPASSWORD code. Only ASCII digits count, so full-width digits fail.
        return if (oneTimePassword.length == 4 && oneTimePassword.all { it in '0'..'9' }) {
            emptyList()
        } else {
            listOf(RegisterOneTimePasswordStep.REGISTER_ONETIMEPASSWORD)
        }
    }

    fun authenticate(oneTimePassword: String): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            nextButtonClicked(oneTimePassword)
        }
    }

    fun resendOneTimePassword(): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            sendMessageClicked()
        }
    }

    // Retry after a failed request: the tag names the request that failed.
    fun retry(tag: String?, oneTimePassword: String) {
        // A null tag, or a tag other than these two, does nothing.
        when (tag) {
            "nextButton" -> authenticate(oneTimePassword)
            "sendmessage" -> resendOneTimePassword()
        }
    }

    fun backButtonClicked() {
        view?.backToPrevious()
    }

    // The back-button variant that passes the back key code twice, like a back key press.
    fun checkInputLength(keyCode: Int, backKeyCode: Int, oneTimePassword: String) {
        onKeyDown(keyCode, backKeyCode, oneTimePassword)
    }

    /**
     * Back keeps the typed password in the module and returns to the name screen.
     */
    fun onKeyDown(keyCode: Int, backKeyCode: Int, oneTimePassword: String) {
        if (keyCode != backKeyCode) {
            return
        }
        // The typed password is stored without the four-digit check.
        model.registerOneTimePasswordModule = RegisterOneTimePasswordModule(oneTimePassword)
        view?.backToUserInfo(model)
    }
}

/**
 * The error popup of this screen; the tag names the request a retry repeats (doRetryWithTag).
 */
internal fun RegisterOneTimePasswordPresenter.RegisterOneTimePasswordView.dispatchErrorCode(
    errorCode: ApiErrorType,
    errorMessage: String?,
    errorDetail: String?,
    tagName: String?,
    showRetry: Boolean = true
) {
    // tagName travels with the popup so that a retry can name the request to repeat.
    ErrorHandler.ErrorHandlerKt.dispatchErrorCode(this, errorCode, errorMessage, errorDetail, tagName, showRetry, true) {}
}

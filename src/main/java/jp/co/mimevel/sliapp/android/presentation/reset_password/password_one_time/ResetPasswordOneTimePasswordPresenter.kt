/*
 * Second step of password reset. Send and next each start a coroutine on the main dispatcher.
 * Sending runs sendMessage on Dispatchers.Default, which reports through three refs; a null error
 * type afterwards means success. The next button is enabled for any non-empty input, while
 * validateOneTimePassword requires exactly four ASCII digits. Failures reach the view's error
 * popup with a tag, and retryWithTag uses that tag to repeat the same request.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time

import app.auth.usecase.OneTimePasswordAuthUseCase
import app.auth.usecase.OneTimePasswordSendUseCase
import app.util.ApiErrorType
import auth.resetpassword.ResetPasswordModule
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import jp.co.mimevel.sliapp.android.presentation.register.one_time_password.RegisterOneTimePasswordStep as OneTimePasswordErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * パスワード再設定 2/3: ログインIDあてにワンタイムパスワードを送り、入力されたものを確かめる (check_by_loginid)
 */
class ResetPasswordOneTimePasswordPresenter(
    internal var view: View?,
    internal val oneTimePasswordAuthUseCase: OneTimePasswordAuthUseCase,
    internal val oneTimePasswordSendUseCase: OneTimePasswordSendUseCase,
    internal val resetPasswordModule: ResetPasswordModule
) {

    /**
     * 送信ボタン: 登録のメールアドレスへワンタイムパスワードを送る
     */
    fun sendMessageClicked(): Job = GlobalScope.launch(Dispatchers.Main) {
        // The refs start null and are filled only if sending fails, carrying the error type,
        // message and detail.
        val exception1 = Ref.ObjectRef<ApiErrorType?>()
        val exception2 = Ref.ObjectRef<String?>()
        val exception3 = Ref.ObjectRef<String?>()
        withContext(Dispatchers.Default) {
            sendMessage(this@ResetPasswordOneTimePasswordPresenter, exception1, exception2, exception3)
        }
        val errorCode = exception1.element
        if (errorCode == null) {
            view?.sendMessageSuccess()
        } else {
            // The "sendmessage" tag matches the case in retryWithTag that calls sendMessageClicked
            // again.
            view?.dispatchErrorCode(errorCode, exception2.element, exception3.element, "sendmessage")
        }
    }

    /**
     * 次へ: 入力を確かめてからワンタイムパスワードを認証する
     */
    fun nextButtonClicked(oneTimePassword: String): Job = GlobalScope.launch(Dispatchers.Main) {
        // This calls the two-argument function that takes the presenter, not this member, so it
        // does not call itself.
        nextButtonClicked(this@ResetPasswordOneTimePasswordPresenter, oneTimePassword)
    }

    /**
     * 4桁の数字でなければ REGISTER_ONETIMEPASSWORD
     */
    fun validateOneTimePassword(oneTimePassword: String): List<OneTimePasswordErrorCode> =
        if (oneTimePassword.length == ONE_TIME_PASSWORD_LENGTH && oneTimePassword.all { it in '0'..'9' }) {
            // Reached only for exactly four characters, each in '0'..'9': "0123" passes, while
            // "123", "12a4" or full-width digits fail.
            emptyList()
        } else {
            listOf(OneTimePasswordErrorCode.REGISTER_ONETIMEPASSWORD)
        }

    fun onOneTimePasswordChanged(oneTimePassword: String) {
        if (oneTimePassword.isEmpty()) {
            view?.inputConfirmButtonUnclickable()
        } else {
            view?.inputConfirmButtonClickable()
        }
    }

    fun backButtonClicked() {
        view?.goBackToForgetLoginPassword()
    }

    fun retryWithTag(tagName: String?, oneTimePassword: String) {
        // A null or unknown tag does nothing; a retry of "nextButton" sends the one-time password
        // entered now.
        when (tagName) {
            "nextButton" -> nextButtonClicked(oneTimePassword)
            "sendmessage" -> sendMessageClicked()
        }
    }

    interface View : ErrorHanding {
        fun showOneTimePasswordError()

        fun goBackToForgetLoginPassword()

        fun gotoSetPassword(resetPasswordModule: ResetPasswordModule)

        fun gotoOneTimePasswordNotMatchOrFailedError()

        fun oneTimePasswordCheckFailed(errorCodeList: List<OneTimePasswordErrorCode>)

        fun sendMessageSuccess()

        fun inputConfirmButtonClickable()

        fun inputConfirmButtonUnclickable()

        fun dispatchErrorCode(errorCode: ApiErrorType, errorMessage: String?, errorDetail: String?, tagName: String) =
            doOnError(errorCode, errorMessage, errorDetail, tagName, true, false) {}
    }

    companion object {
        private const val ONE_TIME_PASSWORD_LENGTH = 4
    }
}

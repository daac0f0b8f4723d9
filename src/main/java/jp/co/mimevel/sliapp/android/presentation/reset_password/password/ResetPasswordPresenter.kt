/*
 * Last step of password reset. validateInput enables the button only when both fields have text.
 * resetPassword checks the new password locally and, if every rule passes, asks the view to
 * submit. submit then sends the customer-check data and the verified one-time password on
 * Dispatchers.IO and opens either the error screen or the completion screen. destroy drops the
 * view, so late results show nothing.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password

import android.content.Context
import app.domain.usecase.UserInfoUseCase
import app.domain.usecase.password.ResetPasswordUseCase
import app.util.ApiException2
import app.util.PasswordStrengthChecker
import app.util.PasswordValidator
import auth.resetpassword.ResetPasswordModule
import jp.co.mimevel.sliapp.android.presentation.setting.password_id.PasswordValidationError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * パスワード再設定 3/3: 新しいパスワードを確かめて再設定する (reset)
 */
class ResetPasswordPresenter(
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val userInfoUseCase: UserInfoUseCase,
    private var view: ResetPasswordView?,
    private val resetPasswordModule: ResetPasswordModule
) {

    fun checkPasswordStrength(password: String) {
        // The score from PasswordStrengthChecker goes straight to the view to draw the meter.
        view?.displayPasswordChecker(PasswordStrengthChecker().scorePassword(password))
    }

    /**
     * 両方の欄に入力があるときだけ再設定ボタンを押せる
     */
    fun validateInput(password: String, confirmPassword: String) {
        if (password.isEmpty() || confirmPassword.isEmpty()) {
            view?.inputConfirmButtonUnclickable()
        } else {
            view?.inputConfirmButtonClickable()
        }
    }

    /**
     * 再設定ボタン: 入力の規則を確かめ、通れば送る
     */
    fun resetPassword(password: String, confirmPassword: String) {
        // The password rules form one else-if chain, so at most one of them is reported, and the
        // first failing rule wins; a password that passes every format rule but equals the login
        // ID gives only PASSWORD_NOT_DIFFERENT_ID.
        val validator = PasswordValidator()
        val customerCheck = resetPasswordModule.resetPasswordCustomerCheckModule
        val errors = ArrayList<PasswordValidationError>()
        if (!validator.isValidPassword(password)) {
            errors.add(PasswordValidationError.PASSWORD)
        } else if (!validator.isLengthInRange(password, PASSWORD_MIN_LENGTH, PASSWORD_MAX_LENGTH)) {
            errors.add(PasswordValidationError.PASSWORD_OVER_RANGE)
        } else if (!validator.hasLetterAndDigit(password)) {
            errors.add(PasswordValidationError.PASSWORD_NOT_COMPLEX)
        } else if (validator.hasRepeatedCharacters(password) || validator.hasAlphabetSequence(password) || validator.hasDigitSequence(password)) {
            errors.add(PasswordValidationError.PASSWORD_SEQUENCE)
        } else if (password == customerCheck.loginId) {
            errors.add(PasswordValidationError.PASSWORD_NOT_DIFFERENT_ID)
        } else if (password == customerCheck.mail) {
            errors.add(PasswordValidationError.PASSWORD_NOT_DIFFERENT_MAIL)
        }
        // The match check is outside the chain, so one submit can report two errors, such as
        // PASSWORD_SEQUENCE together with PASSWORD_NOT_SAME.
        if (password != confirmPassword) {
            errors.add(PasswordValidationError.PASSWORD_NOT_SAME)
        }
        if (errors.isNotEmpty()) {
            view?.resetPasswordCheckFailed(errors)
            return
        }
        // No request is sent from here; the view is asked to submit, and submit does the sending.
        view?.submitPasswords()
    }

    /**
     * 顧客確認と認証済みのワンタイムパスワードを添えて新しいパスワードを送る
     */
    fun submit(password: String, confirmPassword: String): Job = GlobalScope.launch(Dispatchers.Main) {
        val customerCheck = resetPasswordModule.resetPasswordCustomerCheckModule
        var failed = false
        // Any ApiException2 sets failed, whatever its error type, so every server rejection leads
        // to the same error screen; other exceptions are not caught here.
        withContext(Dispatchers.IO) {
            try {
                resetPasswordUseCase.resetPassword(
                    customerCheck.loginId,
                    userInfoUseCase.deviceId,
                    customerCheck.lastName,
                    customerCheck.firstName,
                    resetPasswordModule.resetPasswordOneTimePasswordModule.oneTimePassword,
                    password
                )
            } catch (e: ApiException2) {
                failed = true
            }
        }
        // This runs back on the main dispatcher after the IO block returns, so the view calls
        // happen on the UI thread.
        if (failed) {
            view?.gotoResetPasswordError()
        } else {
            view?.gotoResetPasswordIdComplete()
        }
    }

    fun onCancelClicked() {
        view?.closeActivity()
    }

    fun onReturnClicked() {
        view?.showHelpPopup()
    }

    fun destroy() {
        // The launched job is not cancelled here; a request in flight still finishes, but its
        // result finds view null and shows nothing.
        view = null
    }

    interface ResetPasswordView {
        fun getContext(): Context

        fun displayPasswordChecker(passwordScore: Int)

        fun inputConfirmButtonClickable()

        fun inputConfirmButtonUnclickable()

        fun submitPasswords()

        fun gotoResetPasswordError()

        fun gotoResetPasswordIdComplete()

        fun resetPasswordCheckFailed(errorCodeList: List<PasswordValidationError>)

        fun closeActivity()

        fun showHelpPopup()
    }

    companion object {
        private const val PASSWORD_MIN_LENGTH = 8

        private const val PASSWORD_MAX_LENGTH = 128
    }
}

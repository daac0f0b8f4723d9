/*
 * Checks and sends the password change form. validateFields enables the button once all three
 * inputs are filled in, and checkPasswordScore shows the strength of the new password.
 * changePassword runs the local rules first and only then writes the inputs into the shared
 * PasswordChangeParams and launches ChangePasswordCoroutine on this presenter. Rule violations
 * reach the view as a list of PasswordValidationError, and a rejected current password arrives
 * through onPasswordChangeRejected.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_id

import app.change.params.PasswordChangeParams
import app.domain.usecase.setting.SettingPasswordUseCase
import app.util.PasswordStrengthChecker
import app.util.PasswordValidator
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * パスワード変更画面のPresenter
 * @param settingPasswordIdUseCase パスワード変更 (update_password)
 * @param settingPasswordIdParam 送信する値 (アプリクライアントID、顧客ID、現在と新しいパスワード)
 */
class SettingPasswordIdPresenter(
    val settingPasswordIdUseCase: SettingPasswordUseCase,
    val settingPasswordIdParam: PasswordChangeParams,
    var view: SettingPasswordIdView?
) {

    /**
     * 新しいパスワードの強度を表示する
     */
    fun checkPasswordScore(newPassword: String) {
        // A new checker is made on each call, and its score goes to the view unchanged.
        view?.displayPasswordScore(PasswordStrengthChecker().scorePassword(newPassword))
    }

    /**
     * 3つの入力がそろったときだけ変更ボタンを押せるようにする
     */
    fun validateFields(currentPassword: String, newPassword: String, confirmPassword: String) {
        // Only emptiness is checked here. The content rules are checked when the form is
        // submitted.
        if (currentPassword.isNotEmpty() && newPassword.isNotEmpty() && confirmPassword.isNotEmpty()) {
            view?.enableChangeButton()
        } else {
            view?.disableChangeButton()
        }
    }

    fun submit(currentPassword: String, newPassword: String, confirmPassword: String) =
        changePassword(currentPassword, newPassword, confirmPassword)

    /**
     * 入力を検査し、問題がなければ update_password を呼ぶ
     */
    fun changePassword(currentPassword: String, newPassword: String, confirmPassword: String): Job? {
        // validate runs before anything is stored. When it finds errors, settingPasswordIdParam
        // stays as it was, no request starts, and the method returns null.
        val errorCodeList = validate(newPassword, confirmPassword)
        if (errorCodeList.isNotEmpty()) {
            view?.showPasswordErrors(errorCodeList)
            return null
        }
        // The shared params object is changed in place, so each valid submit overwrites the values
        // of the one before it.
        settingPasswordIdParam.currentPassword = currentPassword
        settingPasswordIdParam.newPassword = newPassword
        settingPasswordIdParam.setNewPasswordConfirm(confirmPassword)
        // Launched in GlobalScope on the main dispatcher. The Job is returned so the caller can
        // cancel it.
        return GlobalScope.launch(Dispatchers.Main) { ChangePasswordCoroutine(this@SettingPasswordIdPresenter)() }
    }

    /**
     * Returns at most two errors: the first failing rule of the else-if chain, plus
     * PASSWORD_NOT_SAME. For example, a password that fails isValidPassword and differs from its
     * confirmation gives [PASSWORD, PASSWORD_NOT_SAME]. One that passes every rule but differs
     * gives [PASSWORD_NOT_SAME].
     */
    private fun validate(newPassword: String, confirmPassword: String): List<PasswordValidationError> {
        val validator = PasswordValidator()
        val errorCodeList = mutableListOf<PasswordValidationError>()
        val loginModule = LoginInfoSingleton.getInstance().loginModule
        if (!validator.isValidPassword(newPassword)) {
            errorCodeList.add(PasswordValidationError.PASSWORD)
        } else if (!validator.hasLetterAndDigit(newPassword)) {
            errorCodeList.add(PasswordValidationError.PASSWORD_NOT_COMPLEX)
        } else if (validator.hasRepeatedCharacters(newPassword) || validator.hasAlphabetSequence(newPassword) || validator.hasDigitSequence(newPassword)) {
            errorCodeList.add(PasswordValidationError.PASSWORD_SEQUENCE)
        } else if (newPassword == settingPasswordIdParam.customerId) {
            errorCodeList.add(PasswordValidationError.PASSWORD_NOT_DIFFERENT_ID)
        } else if (newPassword == loginModule?.appMilAddress) {
            errorCodeList.add(PasswordValidationError.PASSWORD_NOT_DIFFERENT_MAIL)
        }
        // Checked apart from the chain above, so a mismatch is reported together with any rule
        // violation.
        if (newPassword != confirmPassword) {
            errorCodeList.add(PasswordValidationError.PASSWORD_NOT_SAME)
        }
        return errorCodeList
    }

    /**
     * 現在のパスワード誤り (E200034)
     */
    fun onPasswordChangeRejected() {
        view?.showErrorCurrentPassword()
    }

    fun confirm() {
        view?.showHelpPopup()
    }

    fun cancel() {
        view?.closeActivity()
    }

    fun onDestroy() {
        view = null
    }

    interface SettingPasswordIdView : ErrorHanding {
        fun closeActivity()
        fun enableChangeButton()
        fun disableChangeButton()
        fun showPasswordErrors(errorCodeList: List<PasswordValidationError>)
        fun showErrorCurrentPassword()
        fun showHelpPopup()
        fun submitPasswordChange()
        fun gotoSettingPasswordIdComplete()
        fun displayPasswordScore(passwordScore: Int)
    }
}

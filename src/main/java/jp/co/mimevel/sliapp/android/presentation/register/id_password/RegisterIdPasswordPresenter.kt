/*
 * Drives the login ID and password screen: it keeps the shared RegisterModule that the
 * registration screens pass along, and reports every result through the nullable view, so calls
 * made after the view is gone do nothing. Field edits enable or disable the confirm button and
 * show a strength score. Submit launches InputConfirmCoroutine on the main thread with this
 * presenter. The Back key stores the typed values in the module and hands the module to the view.
 * The companion's JVM-static accessors expose the private fields, and filterDuplicates lists every
 * rule the input breaks.
 */
package jp.co.mimevel.sliapp.android.presentation.register.id_password

import app.usecase.customer.CustomerCheckUseCase
import app.util.PasswordStrengthChecker
import app.util.PasswordValidator
import auth.register.RegisterIdPasswordModule
import auth.register.RegisterModule
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The activity names the error kinds IdPasswordErrorCode.
typealias IdPasswordErrorCode = RegisterIdPasswordError

/**
 * Presenter of the login ID and password screen: the rules are checked here, then the server is
 * asked whether the ID is still free (check_customer) before the confirm screen opens.
 */
class RegisterIdPasswordPresenter(
    private var view: View?,
    private var registerModule: RegisterModule,
    private val customerCheckUseCase: CustomerCheckUseCase
) {

    interface View : ErrorHanding {
        fun registerIdPasswordSucceed(registerModule: RegisterModule)
        fun registerIdPasswordCheckFailed(errorCodeList: List<IdPasswordErrorCode>)
        fun showErrorId()
        fun displayPasswordChecker(passwordScore: Int)
        fun inputConfirmButtonClickable()
        fun inputConfirmButtonUnclickable()
        fun dataBinding(registerModule: RegisterModule)
        fun getRegisterModuleFromIntent()
        fun backToUserInfo(registerModule: RegisterModule)
        fun passwordGetFocus()
        fun idGetFocus()
        fun showHelp()
    }

    /**
     * Shows the values already stored in the module, for example those kept when the user came
     * back to this screen.
     */
    fun start() {
        view?.dataBinding(registerModule)
    }

    /**
     * Replaces the shared module before rebinding, so later Back and rule checks (such as the mail
     * comparison) use the new one.
     */
    fun setRegisterModule(registerModule: RegisterModule) {
        this.registerModule = registerModule
        view?.dataBinding(registerModule)
    }

    // The confirm screen's change buttons name the field to edit.
    fun setFocusTag(focusTag: String?) {
        when (focusTag) {
            "id" -> view?.idGetFocus()
            "password" -> view?.passwordGetFocus()
        }
    }

    fun checkInput(id: String, password: String, confirmPassword: String) {
        // Only emptiness is tested, so a field holding just blanks still counts as filled and
        // enables the button.
        if (id.isNotEmpty() && password.isNotEmpty() && confirmPassword.isNotEmpty()) {
            view?.inputConfirmButtonClickable()
        } else {
            view?.inputConfirmButtonUnclickable()
        }
    }

    fun checkPasswordStrength(password: String) {
        // A new checker is made on each call, and its score goes to the view unchanged.
        view?.displayPasswordChecker(PasswordStrengthChecker().scorePassword(password))
    }

    fun submit(id: String, password: String, confirmPassword: String): Job {
        // The job runs in GlobalScope, so it is not tied to the screen's lifetime; the returned
        // Job is the only handle for cancelling it.
        return GlobalScope.launch(Dispatchers.Main) {
            InputConfirmCoroutine(this@RegisterIdPasswordPresenter, id, password, confirmPassword).invoke()
        }
    }

    // The Back button passes the back key code twice, like a back key press.
    fun submitWithCode(keyCode: Int, backKeyCode: Int, id: String, password: String, confirmPassword: String) {
        onKeyDown(keyCode, backKeyCode, id, password, confirmPassword)
    }

    /**
     * Back keeps what was typed in the module and returns it to the one-time password screen.
     */
    fun onKeyDown(keyCode: Int, backKeyCode: Int, id: String, password: String, confirmPassword: String) {
        // Any key other than Back returns here and leaves the module unchanged.
        if (keyCode != backKeyCode) {
            return
        }
        // The whole ID and password part of the module is replaced; the confirmation is stored
        // exactly as typed, with no check.
        registerModule.registerIdPasswordModule = RegisterIdPasswordModule(id, password, confirmPassword)
        view?.registerIdPasswordSucceed(registerModule)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Only request 100 with result 101 reloads the module; every other pair is ignored.
        if (requestCode == 100 && resultCode == 101) {
            view?.getRegisterModuleFromIntent()
        }
    }

    // The help link
    fun proceed() {
        view?.showHelp()
    }

    companion object {
        /**
         * These limits are passed to the validator's length checks for the ID and the password.
         */
        private const val ID_MAX_LENGTH = 50
        private const val PASSWORD_MIN_LENGTH = 8
        private const val PASSWORD_MAX_LENGTH = 128

        /**
         * Each of these accessors reads a private field of the given presenter.
         */
        @JvmStatic
        fun getView(presenter: RegisterIdPasswordPresenter): View? = presenter.view

        @JvmStatic
        fun getRegisterUseCase(presenter: RegisterIdPasswordPresenter): RegisterModule = presenter.registerModule

        @JvmStatic
        fun getLoginUseCase(presenter: RegisterIdPasswordPresenter): CustomerCheckUseCase = presenter.customerCheckUseCase

        /**
         * The rules the entered ID and password break, in the order their messages are shown.
         */
        @JvmStatic
        fun filterDuplicates(presenter: RegisterIdPasswordPresenter, module: RegisterIdPasswordModule): List<IdPasswordErrorCode> {
            // Every check below runs, so one input can add several codes, and an empty list means
            // the input passed all of them.
            val validator = PasswordValidator()
            val id = module.loginId
            val password = module.password
            val errors = ArrayList<IdPasswordErrorCode>()
            if (!validator.isValidLoginId(id)) {
                errors.add(IdPasswordErrorCode.REGISTER_ID)
            }
            if (!validator.isLengthAtMost(id, ID_MAX_LENGTH)) {
                errors.add(IdPasswordErrorCode.REGISTER_ID_OVER_RANGE)
            }
            if (!validator.isValidPassword(password)) {
                errors.add(IdPasswordErrorCode.REGISTER_PASSWORD)
            }
            if (!validator.isLengthInRange(password, PASSWORD_MIN_LENGTH, PASSWORD_MAX_LENGTH)) {
                errors.add(IdPasswordErrorCode.REGISTER_PASSWORD_OVER_RANGE)
            }
            if (!validator.hasLetterAndDigit(password)) {
                errors.add(IdPasswordErrorCode.REGISTER_PASSWORD_NOT_COMPLEX)
            }
            // The three pattern checks share one code, which is added at most once even if all
            // three match.
            if (validator.hasRepeatedCharacters(password) || validator.hasAlphabetSequence(password) ||
                validator.hasDigitSequence(password)
            ) {
                errors.add(IdPasswordErrorCode.REGISTER_PASSWORD_SEQUENCE)
            }
            // The non-empty guard means an empty password never counts as equal to an empty ID or
            // mail. For example, ID "abc12345" with the same password adds NOT_DIFFERENT_ID.
            if (password.isNotEmpty() && password == id) {
                errors.add(IdPasswordErrorCode.REGISTER_PASSWORD_NOT_DIFFERENT_ID)
            }
            // This is the mail address that the earlier screens stored in the module's user info.
            val mail = presenter.registerModule.registerUserInfoModule.email
            if (password.isNotEmpty() && password == mail) {
                errors.add(IdPasswordErrorCode.REGISTER_PASSWORD_NOT_DIFFERENT_MAIL)
            }
            // An empty confirmation adds only NOT_CHECK and never NOT_SAME; NOT_SAME is added only
            // when a confirmation was typed and it differs from the password.
            if (module.passwordConfirm.isEmpty()) {
                errors.add(IdPasswordErrorCode.REGISTER_PASSWORD_NOT_CHECK)
            } else if (module.passwordConfirm != password) {
                errors.add(IdPasswordErrorCode.REGISTER_PASSWORD_NOT_SAME)
            }
            return errors
        }
    }
}

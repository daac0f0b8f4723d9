/*
 * Runs the registration step where the user enters a login ID, a password and a password
 * confirmation. onCreate builds a RegisterIdPasswordPresenter from the RegisterModule in the
 * launching intent and a customer-check chain. Text changes, key presses and activity results are
 * all forwarded to the presenter. The presenter answers through the View callbacks: it enables or
 * disables the confirm button, marks field groups as errors, feeds the strength meter, moves
 * focus, or finishes with result code 101 carrying the updated module. The presenter and
 * messageMap are assigned in onCreate, so no callback may run before it.
 */
package jp.co.mimevel.sliapp.android.presentation.register.id_password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.KeyEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import jp.co.mimevel.sliapp.android.R
import app.passwordhelp.PasswordIdHelpScreen
import app.customer.CustomerCheckUseCase as CustomerCheckDataSource
import auth.register.RegisterModule
import app.usecase.customer.CustomerCheckUseCase
import jp.co.mimevel.sliapp.android.framework.customer.CustomerCheckApi
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_confirm.RegisterUserInfoConfirmActivity
import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton
import jp.co.mimevel.sliapp.android.ui.view.EState
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon
import jp.co.mimevel.sliapp.android.ui.view.TitleErrorCommon
import app.util.ActivityIndicatorUtil
import app.util.PopupUtil
import app.util.TextUtil

/**
 * Implementing TextWatcher on the activity itself lets one instance listen to all three input
 * fields, so every edit reaches onTextChanged.
 */
class RegisterIdPasswordActivity : BaseActivityColorAppBar(),
    RegisterIdPasswordPresenter.View,
    TextWatcher {

    /**
     * lateinit, assigned in onCreate. Any access before that throws
     * UninitializedPropertyAccessException, which includes onKeyDown and the companion
     * getPresenter.
     */
    private lateinit var registerIdPasswordPresenter: RegisterIdPasswordPresenter
    /**
     * Maps each error code the presenter may report to its localized text. It is filled once in
     * onCreate and read only by registerIdPasswordCheckFailed.
     */
    private lateinit var messageMap: Map<IdPasswordErrorCode, String>

    override fun getLayoutRes(): Int = R.layout.activity_register_id_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies HideReturnsTransformationMethod so the ID field displays its characters as
        // typed.
        findViewById<EditTextCommon>(R.id.registerIdText).transformationMethod =
            HideReturnsTransformationMethod.getInstance()

        messageMap = mapOf(
            IdPasswordErrorCode.REGISTER_ID to getString(R.string.error_register_id),
            IdPasswordErrorCode.REGISTER_ID_OVER_RANGE to getString(R.string.error_register_id_over_range),
            IdPasswordErrorCode.REGISTER_PASSWORD to getString(R.string.error_register_password),
            IdPasswordErrorCode.REGISTER_PASSWORD_NOT_COMPLEX to getString(R.string.error_register_password_not_complex),
            IdPasswordErrorCode.REGISTER_PASSWORD_OVER_RANGE to getString(R.string.error_register_password_over_range),
            IdPasswordErrorCode.REGISTER_PASSWORD_SEQUENCE to getString(R.string.error_register_password_sequence),
            IdPasswordErrorCode.REGISTER_PASSWORD_NOT_DIFFERENT_ID to getString(R.string.error_register_password_not_different_id),
            IdPasswordErrorCode.REGISTER_PASSWORD_NOT_DIFFERENT_MAIL to getString(R.string.error_register_password_not_different_mail),
            IdPasswordErrorCode.REGISTER_PASSWORD_NOT_CHECK to getString(R.string.error_change_new_password_not_check),
            IdPasswordErrorCode.REGISTER_PASSWORD_NOT_SAME to getString(R.string.error_register_password_not_same)
        )

        // The cast throws if the extra is missing or of another type, so callers must supply it,
        // as createIntent does.
        val registerModule = intent.getSerializableExtra("registerModule") as RegisterModule

        // Builds the chain API, then data source (the aliased import), then use case, which the
        // presenter uses for customer checks.
        val customerCheckApi =
            CustomerCheckApi(this)
        val customerCheckDataSource =
            CustomerCheckDataSource(customerCheckApi)
        val customerCheckUseCase = CustomerCheckUseCase(customerCheckDataSource)

        registerIdPasswordPresenter =
            RegisterIdPasswordPresenter(this, registerModule, customerCheckUseCase)

        // start runs before the text listeners are attached below. Any text set synchronously
        // inside start therefore triggers no onTextChanged, which is why checkInput and
        // checkPasswordStrength are called explicitly afterwards.
        registerIdPasswordPresenter.start()

        findViewById<EditTextCommon>(R.id.registerIdText).addTextChangedListener(this)
        findViewById<EditTextCommon>(R.id.registerPasswordText).addTextChangedListener(this)
        findViewById<EditTextCommon>(R.id.registerPasswordConfirmText).addTextChangedListener(this)

        findViewById<NavigationButton>(R.id.registerIdPasswordConfirmButton).setOnClickListener(
            RegisterIdPasswordSubmitListener(this)
        )

        findViewById<ShadowButton>(R.id.registerIdPasswordBackButton).setOnClickListener(
            RegisterIdPasswordSubmitWithCodeListener(this)
        )

        findViewById<ToggleButton>(R.id.passToggleRegisterPass).setOnClickListener(
            PasswordVisibilityToggleListener(this)
        )

        findViewById<ToggleButton>(R.id.passConfirmToggle).setOnClickListener(
            ConfirmPasswordVisibilityToggleListener(this)
        )

        findViewById<LinearLayout>(R.id.layoutHelp).setOnClickListener(
            RegisterIdPasswordProceedListener(
                this
            )
        )

        // Evaluates whatever the fields hold now, so the confirm button state is right before the
        // user types anything.
        registerIdPasswordPresenter.checkInput(
            findViewById<EditTextCommon>(R.id.registerIdText).text.toString(),
            findViewById<EditTextCommon>(R.id.registerPasswordText).text.toString(),
            findViewById<EditTextCommon>(R.id.registerPasswordConfirmText).text.toString()
        )

        // The range of 0..25 matches displayPasswordChecker, which sets progress to 25 minus the
        // score. A score of 0 fills the bar and a score of 25 empties it.
        findViewById<ProgressBar>(R.id.registerPasswordCheckerProgressBar).max = 25
        registerIdPasswordPresenter.checkPasswordStrength(
            findViewById<EditTextCommon>(R.id.registerPasswordText).text.toString()
        )

        // May be null when the extra is absent, and it is passed to the presenter unchanged.
        val focusTag = intent.getStringExtra("focusTag")
        registerIdPasswordPresenter.setFocusTag(focusTag)

        findViewById<TextView>(R.id.appBarTitle).text =
            getString(R.string.register_id_password_set_title)

        // Caps both password fields at 128 characters and the ID field at 50.
        TextUtil.setMaxInputLength(
            findViewById<EditTextCommon>(R.id.registerPasswordText),
            128
        )
        TextUtil.setMaxInputLength(
            findViewById<EditTextCommon>(R.id.registerPasswordConfirmText),
            128
        )
        TextUtil.setMaxInputLength(
            findViewById<EditTextCommon>(R.id.registerIdText),
            50
        )

        // Uses the same flag value (true) that setStatePW passes for this title, while the other
        // two titles get false.
        findViewById<TitleErrorCommon>(R.id.layout_error_register_id_password_password_confirm_title).setState(
            EState.NORMAL, true
        )
    }

    /*
     * Default back button disabled
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key, not only back, goes to the presenter together with KEYCODE_BACK for
        // comparison and the three current texts, so the presenter decides what a key press does.
        registerIdPasswordPresenter.onKeyDown(
            keyCode, KeyEvent.KEYCODE_BACK,
            findViewById<EditTextCommon>(R.id.registerIdText).text.toString(),
            findViewById<EditTextCommon>(R.id.registerPasswordText).text.toString(),
            findViewById<EditTextCommon>(R.id.registerPasswordConfirmText).text.toString()
        )
        // Returning true for every key consumes it, so the framework's default handling, including
        // finishing on back, never runs here.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stores the result data before notifying the presenter, because
        // getRegisterModuleFromIntent reads userConfirmData if the presenter calls it during this
        // callback.
        userConfirmData = data
        registerIdPasswordPresenter.onActivityResult(requestCode, resultCode)
    }

    /**
     * Returns both field groups to normal so that only the errors reported in the current round
     * stay highlighted.
     */
    private fun resetState() {
        this.setStateForId(EState.NORMAL)
        this.setStatePW(EState.NORMAL)
    }

    private fun setStateForId(state: EState) {
        findViewById<EditTextCommon>(R.id.registerIdText).state = state
        findViewById<TitleErrorCommon>(R.id.layout_error_register_id_password_title).setState(
            state,
            false
        )
    }

    /**
     * One state covers the password and the confirmation together, so any non-ID error marks both
     * fields and both titles.
     */
    private fun setStatePW(state: EState) {
        findViewById<TitleErrorCommon>(R.id.layout_error_register_id_password_password_title).setState(
            state,
            false
        )
        findViewById<EditTextCommon>(R.id.registerPasswordText).state = state
        findViewById<TitleErrorCommon>(R.id.layout_error_register_id_password_password_confirm_title).setState(
            state,
            true
        )
        findViewById<EditTextCommon>(R.id.registerPasswordConfirmText).state = state
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the activity pauses. The ID field only supplies the window
        // token, which all views in this window share.
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            findViewById<EditTextCommon>(R.id.registerIdText).windowToken,
            0
        )
    }

    // Always this activity; assigned values are ignored
    override var context: Context
        get() = this
        set(_) {}

    /**
     * Replaces the activity's intent with a fresh one holding the module, returns it with result
     * code 101 and closes the screen.
     */
    override fun registerIdPasswordSucceed(registerModule: RegisterModule) {
        intent = Intent()
        intent.putExtra("registerModule", registerModule)
        setResult(101, intent)
        finish()
    }

    /**
     * Clears earlier states and the activity indicator, then walks the codes in order. Each of the
     * two ID codes marks the ID group and every other code marks the password group. Each message
     * is followed by CRLF. For example, [REGISTER_ID, REGISTER_PASSWORD_NOT_SAME] marks both
     * groups and shows two lines. A duplicated code repeats its line.
     */
    override fun registerIdPasswordCheckFailed(errorCodeList: List<IdPasswordErrorCode>) {
        resetState()
        ActivityIndicatorUtil.getInstance().hide()
        var message = ""
        for (errCode in errorCodeList) {
            if ((errCode == IdPasswordErrorCode.REGISTER_ID_OVER_RANGE) || (errCode == IdPasswordErrorCode.REGISTER_ID)) {

                setStateForId(EState.ERROR)
            } else {

                setStatePW(EState.ERROR)
            }
            message += messageMap[errCode] + "\r\n"
        }
        PopupUtil.getInstance().showMessage(
            this,
            message
        )
    }

    override fun showErrorId() {
        setStateForId(EState.ERROR)
    }

    /**
     * Example: a score of 12 gives progress 13 and the "common" label, and a score of 0 shows the
     * bare label with a full bar. A score outside 0..25 updates the bar but leaves the label text
     * unchanged.
     */
    override fun displayPasswordChecker(passwordScore: Int) {
        val progress = 25 - passwordScore
        findViewById<ProgressBar>(R.id.registerPasswordCheckerProgressBar).setProgress(progress)
        when (passwordScore) {
            0 -> findViewById<TextView>(R.id.registerPasswordCheckerScoreText).setText(this.getString(R.string.password_checker))
            in 1..3 -> findViewById<TextView>(R.id.registerPasswordCheckerScoreText).setText(
                this.getString(R.string.password_checker) + ": " + this.getString(R.string.password_checker_score_weak)
            )

            in 4..6 -> findViewById<TextView>(R.id.registerPasswordCheckerScoreText).setText(
                this.getString(R.string.password_checker) + ": " + this.getString(R.string.password_checker_score_little_weak)
            )

            in 7..15 -> findViewById<TextView>(R.id.registerPasswordCheckerScoreText).setText(
                this.getString(R.string.password_checker) + ": " + this.getString(R.string.password_checker_score_common)
            )

            in 16..20 -> findViewById<TextView>(R.id.registerPasswordCheckerScoreText).setText(
                this.getString(R.string.password_checker) + ": " + this.getString(R.string.password_checker_score_little_strong)
            )

            in 21..25 -> findViewById<TextView>(R.id.registerPasswordCheckerScoreText).setText(
                this.getString(R.string.password_checker) + ": " + this.getString(R.string.password_checker_score_strong)
            )
        }
    }

    override fun inputConfirmButtonClickable() {
        findViewById<NavigationButton>(R.id.registerIdPasswordConfirmButton).isActive = true
    }

    override fun inputConfirmButtonUnclickable() {
        findViewById<NavigationButton>(R.id.registerIdPasswordConfirmButton).isActive = false
    }

    /**
     * Fills the fields from the module. Once the listeners are attached, each setText fires
     * onTextChanged and so re-runs the input check. Each visibility toggle is enabled only if its
     * field ends up non-empty.
     */
    override fun dataBinding(registerModule: RegisterModule) {
        findViewById<EditTextCommon>(R.id.registerIdText).setText(registerModule.registerIdPasswordModule.loginId)
        findViewById<EditTextCommon>(R.id.registerPasswordText).setText(registerModule.registerIdPasswordModule.password)
        findViewById<EditTextCommon>(R.id.registerPasswordConfirmText).setText(
            registerModule.registerIdPasswordModule.passwordConfirm
        )
        findViewById<ToggleButton>(R.id.passToggleRegisterPass).setEnabled(
            findViewById<EditTextCommon>(R.id.registerPasswordText).text!!.length > 0
        )
        findViewById<ToggleButton>(R.id.passConfirmToggle).setEnabled(
            findViewById<EditTextCommon>(R.id.registerPasswordConfirmText).text!!.length > 0
        )
    }

    /**
     * Reads the module from the result intent saved in onActivityResult. The cast throws if there
     * is no saved data or no such extra.
     */
    override fun getRegisterModuleFromIntent() {
        val registerModule =
            userConfirmData?.getSerializableExtra("registerModule") as RegisterModule
        registerIdPasswordPresenter.setRegisterModule(registerModule)
    }

    /**
     * Starts the confirmation screen without asking for a result, and also makes its intent this
     * activity's intent.
     */
    override fun backToUserInfo(registerModule: RegisterModule) {
        this.resetState()
        ActivityIndicatorUtil.getInstance().hide()
        val infoConfirm = RegisterUserInfoConfirmActivity.createIntent(this, registerModule)
        intent = infoConfirm
        this.startActivity(infoConfirm)
    }

    /**
     * Makes the password field focusable and focused, and sets the soft input mode to always
     * visible so the keyboard appears with it.
     */
    override fun passwordGetFocus() {
        findViewById<EditTextCommon>(R.id.registerPasswordText).setFocusable(true)
        findViewById<EditTextCommon>(R.id.registerPasswordText).setFocusableInTouchMode(true)
        findViewById<EditTextCommon>(R.id.registerPasswordText).requestFocus()
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * Same as passwordGetFocus, but for the ID field.
     */
    override fun idGetFocus() {
        findViewById<EditTextCommon>(R.id.registerIdText).setFocusable(true)
        findViewById<EditTextCommon>(R.id.registerIdText).setFocusableInTouchMode(true)
        findViewById<EditTextCommon>(R.id.registerIdText).requestFocus()
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * Resubmits the current contents of all three fields through the presenter.
     */
    override fun doRetry() {
        registerIdPasswordPresenter.submit(
            findViewById<EditTextCommon>(R.id.registerIdText).text.toString(),
            findViewById<EditTextCommon>(R.id.registerPasswordText).text.toString(),
            findViewById<EditTextCommon>(R.id.registerPasswordConfirmText).text.toString()
        )
    }

    /**
     * Result data from the last onActivityResult. It stays null until a result arrives.
     */
    private var userConfirmData: Intent? = null

    override fun showHelp() {
        // Shows the help dialog under an empty fragment tag.
        val dialogfragment = PasswordIdHelpScreen()
        dialogfragment.show(supportFragmentManager, "")
    }

    /**
     * Runs for edits in any of the three fields. It enables each visibility toggle only while its
     * own field has text, then re-runs checkInput with all three values.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (findViewById<EditTextCommon>(R.id.registerPasswordText).getText()!!
                .length == 0
        ) {
            findViewById<ToggleButton>(R.id.passToggleRegisterPass).setEnabled(false)
        } else {
            findViewById<ToggleButton>(R.id.passToggleRegisterPass).setEnabled(true)
        }

        if (findViewById<EditTextCommon>(R.id.registerPasswordConfirmText).getText()!!
            .length == 0
        ) {
            findViewById<ToggleButton>(R.id.passConfirmToggle).setEnabled(false)
        } else {
            findViewById<ToggleButton>(R.id.passConfirmToggle).setEnabled(true)
        }
        // Strength is recomputed only when the hash code of the password field's text equals that
        // of the changed text s.
        if (findViewById<EditTextCommon>(R.id.registerPasswordText).text.hashCode() == s.hashCode()) {
            registerIdPasswordPresenter.checkPasswordStrength(
                findViewById<EditTextCommon>(R.id.registerPasswordText).text.toString()
            )
        }

        registerIdPasswordPresenter.checkInput(
            findViewById<EditTextCommon>(R.id.registerIdText).text.toString(),
            findViewById<EditTextCommon>(R.id.registerPasswordText).text.toString(),
            findViewById<EditTextCommon>(R.id.registerPasswordConfirmText).text.toString()
        )
    }

    /**
     * Left empty; all the work happens in onTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    companion object {
        /**
         * Exposes the private presenter to code outside the class. JvmStatic makes it callable
         * from Java as a static method.
         */
        @JvmStatic
        fun getPresenter(activity: RegisterIdPasswordActivity): RegisterIdPasswordPresenter = activity.registerIdPasswordPresenter

        /**
         * Puts both extras that onCreate reads, "registerModule" and "focusTag".
         */
        fun createIntent(
            context: Context, registerModule: RegisterModule,
            focusTag: String
        ): Intent {
            val intent = Intent(context, RegisterIdPasswordActivity::class.java)
            intent.putExtra("registerModule", registerModule)
            intent.putExtra("focusTag", focusTag)

            return intent
        }
    }
}

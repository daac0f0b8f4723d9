/*
 * Runs the screen where the user changes their password. It reads PasswordChangeParams from the
 * launching Intent, builds a repository, use case and presenter, and passes itself to the
 * presenter as the view. One TextWatcher serves all three password fields. Each keystroke updates
 * the show/hide toggles, rescores the new password and asks the presenter to revalidate. The
 * change button and doRetry submit the field values, and the presenter answers through the view
 * methods with error states, a strength label or navigation to the completion screen.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_id

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import jp.co.mimevel.sliapp.android.R
import app.resources.ViewIds
import app.passwordhelp.PasswordIdHelpScreen
import app.change.params.PasswordChangeParams
import app.data.setting.SettingPasswordRepository
import app.domain.usecase.setting.SettingPasswordUseCase
import jp.co.mimevel.sliapp.android.framework.data.password.PasswordUpdateRepository
import jp.co.mimevel.sliapp.android.presentation.base.FullScreenActivity
import jp.co.mimevel.sliapp.android.presentation.setting.password_id_complete.SettingPasswordIdCompleteActivity
import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton
import jp.co.mimevel.sliapp.android.ui.view.EState
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon
import jp.co.mimevel.sliapp.android.ui.view.TitleErrorCommon
import app.util.ActivityIndicatorUtil
import app.util.PopupUtil
import app.util.TextUtil

/**
 * Acts as the presenter's view and as the shared TextWatcher for the three password fields.
 */
class SettingPasswordIdActivity: FullScreenActivity(), SettingPasswordIdPresenter.SettingPasswordIdView, TextWatcher{

    /**
     * Assigned in onCreate before initViews runs, because initViews already calls
     * checkPasswordScore. Reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SettingPasswordIdPresenter
    /**
     * Maps each validation error to its localized text. showPasswordErrors looks codes up here, so
     * every code the presenter can report needs an entry.
     */
    private lateinit var errorMessageMap: Map<PasswordValidationError, String>

    companion object {
        // Stores the params under the same key that onCreate reads back. The two key strings must
        // stay identical.
        fun createIntent(context: Context, settingPasswordModule: PasswordChangeParams): Intent {
            val intent = Intent(
                context,
                SettingPasswordIdActivity::class.java
            )
            intent.putExtra("settingPasswordModule", settingPasswordModule)
            return intent
        }

        // Exposes the lateinit presenter from outside the class. It is only usable after onCreate
        // has run.
        @JvmStatic
        fun getPresenter(activity: SettingPasswordIdActivity): SettingPasswordIdPresenter = activity.presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each activity instance builds its own repository, use case and presenter chain, so no
        // state is shared between launches.
        val repository = SettingPasswordRepository(PasswordUpdateRepository(this))
        val settingPasswordUseCase = SettingPasswordUseCase(repository)
        // The cast to a non-null type requires the activity to be started through createIntent. If
        // the extra is missing, the cast fails.
        val settingPasswordModule =
            intent.getSerializableExtra("settingPasswordModule") as PasswordChangeParams

        this.presenter = SettingPasswordIdPresenter(settingPasswordUseCase, settingPasswordModule, this)

        // Resolves the strings once per onCreate, so the messages follow the current locale and
        // configuration.
        this.errorMessageMap  = mapOf(
                PasswordValidationError.CURRENT_PASSWORD_WRONG to getString(R.string.error_change_current_password_wrong),
                PasswordValidationError.PASSWORD to getString(R.string.error_change_new_password),
                PasswordValidationError.PASSWORD_NOT_COMPLEX to getString(R.string.error_change_new_password_not_complex),
                PasswordValidationError.PASSWORD_OVER_RANGE to getString(R.string.error_change_new_password_over_range),
                PasswordValidationError.PASSWORD_SEQUENCE to getString(R.string.error_change_new_password_sequence),
                PasswordValidationError.PASSWORD_NOT_DIFFERENT_ID to getString(R.string.error_change_new_password_not_different_id),
                PasswordValidationError.PASSWORD_NOT_DIFFERENT_MAIL to getString(R.string.error_change_new_password_not_different_mail),
                PasswordValidationError.PASSWORD_NOT_CHECK to getString(R.string.error_change_new_password_not_check),
                PasswordValidationError.PASSWORD_NOT_SAME to getString(R.string.error_change_password_not_same)
        )

        // initViews runs before the text watchers are attached, so the toggles start disabled and
        // the initial score is shown without triggering validation.
        initViews()
        initClickListeners()
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown.
        this.presenter.onDestroy()
        super.onDestroy()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_setting_password_id
    }

    override val context: Context
        get() = this

    override fun closeActivity() {
        this.finish()
    }

    /**
     * Re-reads the current field contents rather than reusing earlier values, so a retry sends
     * whatever the user has typed since.
     */
    override fun doRetry() {
        submitPasswordChange()
    }

    /**
     * The presenter decides when the change button is active, typically after validateFields.
     */
    override fun enableChangeButton() {
        val button = findViewById<NavigationButton>(ViewIds.changePasswordIdButton)
        button.activeState(true)
    }
    override fun disableChangeButton() {
        val button = findViewById<NavigationButton>(ViewIds.changePasswordIdButton)
        button.activeState(false)
    }

    /**
     * Reverses showCurrentPasswordError: black title, hidden error icon and NORMAL field state.
     */
    private fun resetCurrentPasswordError(){
        val currentPasswordTitle = findViewById<TextView>(ViewIds.tv_setting_password_current_password_title)
        currentPasswordTitle.setTextColor(ContextCompat.getColor(this, R.color.baseColorBlack))

        val currentPasswordError = findViewById<ImageView>(ViewIds.imgErrorCurrentPassword)
        currentPasswordError.visibility = View.GONE

        val currentPassword = findViewById<EditTextCommon>(ViewIds.currentPasswordText)
        currentPassword.setState(EState.NORMAL)
    }
    private fun showCurrentPasswordError(){
        val currentPasswordTitle = findViewById<TextView>(ViewIds.tv_setting_password_current_password_title)
        currentPasswordTitle.setTextColor(ContextCompat.getColor(this, R.color.colorTextWarning))

        val currentPasswordError = findViewById<ImageView>(ViewIds.imgErrorCurrentPassword)
        currentPasswordError.visibility = View.VISIBLE

        val currentPassword = findViewById<EditTextCommon>(ViewIds.currentPasswordText)
        currentPassword.setState(EState.ERROR)
    }
    /**
     * Sets both new-password fields and their titles to one shared state. The confirm title is
     * always passed ignore = true, as it is in initViews.
     */
    private fun applyFieldState(state: EState) {
        findViewById<TitleErrorCommon>(ViewIds.layout_error_change_password_confirm_password)
                .setState(state, ignore = true)

        findViewById<TitleErrorCommon>(ViewIds.layout_error_change_password_new_password)
                .setState(state)

        findViewById<EditTextCommon>(ViewIds.newPasswordText)
                .setState(state)

        findViewById<EditTextCommon>(ViewIds.newPasswordConfirmText)
                .setState(state)
    }

    /**
     * Clears every error state first, so errors from an earlier attempt do not linger. Example:
     * [CURRENT_PASSWORD_WRONG, PASSWORD_NOT_SAME] marks the current field as an error, marks both
     * new-password fields as errors, and shows a popup with two lines. An empty list leaves all
     * fields NORMAL and still shows a popup with an empty message.
     */
    override fun showPasswordErrors(errorCodeList: List<PasswordValidationError>) {

        ActivityIndicatorUtil.getInstance().hide()
        resetCurrentPasswordError()
        applyFieldState(EState.NORMAL)

        var errorMsg = ""

        errorCodeList.forEach{
            when(it){
                 PasswordValidationError.CURRENT_PASSWORD_WRONG -> showCurrentPasswordError()
                else -> {
                    applyFieldState(EState.ERROR)
                }
            }
            // Each message ends with CRLF, including the last one.
            errorMsg += errorMessageMap[it] + "\r\n"
        }

        PopupUtil.getInstance().showMessage(this, errorMsg)

    }

    override fun showErrorCurrentPassword() {
        this.showCurrentPasswordError()
    }

    /**
     * The same activity instance is registered on all three fields, so onTextChanged cannot tell
     * from the call alone which field changed.
     */
    private fun initClickListeners() {
        val newPasswordToggleBtn = findViewById<ToggleButton>(ViewIds.newPassToggle)
        newPasswordToggleBtn.setOnClickListener(NewPasswordToggleListener(this))

        val newPasswordConfirmToggleBtn = findViewById<ToggleButton>(ViewIds.newPassConfirmToggle)
        newPasswordConfirmToggleBtn.setOnClickListener(NewPasswordConfirmToggleListener(this))

        val currentPasswordToggleBtn = findViewById<ToggleButton>(ViewIds.currentPassToggle)
        currentPasswordToggleBtn.setOnClickListener(CurrentPasswordToggleListener(this))

        val currentPasswordText = findViewById<EditTextCommon>(ViewIds.currentPasswordText)
        currentPasswordText.addTextChangedListener(this)

        val newPasswordText = findViewById<EditTextCommon>(ViewIds.newPasswordText)
        newPasswordText.addTextChangedListener(this)

        val newPasswordConfirmText = findViewById<EditTextCommon>(ViewIds.newPasswordConfirmText)
        newPasswordConfirmText.addTextChangedListener(this)

        val changePasswordBtn = findViewById<NavigationButton>(ViewIds.changePasswordIdButton)
        changePasswordBtn.setOnClickListener(SubmitPasswordChangeListener(this))

        val backButton = findViewById<ShadowButton>(ViewIds.backPasswordIdButton)
        backButton.setOnClickListener(CancelClickListener(this))

        val helpBtn = findViewById<LinearLayout>(ViewIds.layoutHelp)
        helpBtn.setOnClickListener(ConfirmClickListener(this))
    }

    /**
     * Configures static view state. All three fields are capped at 128 characters.
     */
    private fun initViews() {
        val title = findViewById<TextView>(ViewIds.appBarTitle)
        title.text = getString(R.string.password_setting_title)

        val newPassword = findViewById<EditTextCommon>(ViewIds.newPasswordText)
        TextUtil.setMaxInputLength(newPassword, 128)

        val currentPassword = findViewById<EditTextCommon>(ViewIds.currentPasswordText)
        TextUtil.setMaxInputLength(currentPassword, 128)

        val newPasswordConfirm = findViewById<EditTextCommon>(ViewIds.newPasswordConfirmText)
        TextUtil.setMaxInputLength(newPasswordConfirm, 128)

        val progressBar = findViewById<ProgressBar>(ViewIds.passwordCheckerProgressBar)
        // A max of 25 matches the top of the score range handled in displayPasswordScore.
        progressBar.max = 25

        val newPasswordEditText = findViewById<EditTextCommon>(ViewIds.newPasswordText)
        // Scores the new password's initial text so the strength label is set before any typing.
        this.presenter.checkPasswordScore(newPasswordEditText.text.toString())

        // Each toggle stays disabled until its field has text. onTextChanged re-enables it.
        val view1 = findViewById<ToggleButton>(ViewIds.newPassToggle)
        view1.isEnabled = false

        val view2 = findViewById<ToggleButton>(ViewIds.currentPassToggle)
        view2.isEnabled = false

        val view3 = findViewById<ToggleButton>(ViewIds.newPassConfirmToggle)
        view3.isEnabled = false

        findViewById<TitleErrorCommon>(ViewIds.layout_error_change_password_confirm_password)
                .setState(EState.NORMAL, ignore = true)
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Runs on every keystroke in any of the three fields. It recomputes all toggles from the
     * current text rather than only the one that changed.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val toggle1 = findViewById<ToggleButton>(ViewIds.newPassToggle)
        val enableToggle1 = findViewById<EditTextCommon>(ViewIds.newPasswordText).text.isNullOrEmpty().not()
        // Clearing a field disables its toggle again.
        toggle1.isEnabled = enableToggle1

        val toggle2 = findViewById<ToggleButton>(ViewIds.currentPassToggle)
        val enableToggle2 = findViewById<EditTextCommon>(ViewIds.currentPasswordText).text.isNullOrEmpty().not()
        toggle2.isEnabled = enableToggle2

        val toggle3 = findViewById<ToggleButton>(ViewIds.newPassConfirmToggle)
        val enableToggle3 = findViewById<EditTextCommon>(ViewIds.newPasswordConfirmText).text.isNullOrEmpty().not()
        toggle3.isEnabled = enableToggle3

        // only re-score when the changed text belongs to the new password field
        if(findViewById<EditTextCommon>(ViewIds.newPasswordText).text.hashCode() == s.hashCode()) {
            presenter.checkPasswordScore(findViewById<EditTextCommon>(ViewIds.newPasswordText).text.toString())
        }

        val currentPassword = findViewById<EditTextCommon>(ViewIds.currentPasswordText).text.toString()
        val newPassword = findViewById<EditTextCommon>(ViewIds.newPasswordText).text.toString()
        val confirmPassword = findViewById<EditTextCommon>(ViewIds.newPasswordConfirmText).text.toString()

        // Revalidates all three values on every change. The presenter uses the result to enable or
        // disable the change button.
        presenter.validateFields(currentPassword, newPassword, confirmPassword)
    }

    override fun showHelpPopup() {
        // Shows the help dialog with an empty fragment tag.
        PasswordIdHelpScreen().show(supportFragmentManager, "")
    }

    /**
     * Reads the field values at the moment of submission and hands all three to the presenter.
     */
    override fun submitPasswordChange() {
        val currentPassword = findViewById<EditTextCommon>(ViewIds.currentPasswordText).text.toString()
        val newPassword = findViewById<EditTextCommon>(ViewIds.newPasswordText).text.toString()
        val confirmPassword = findViewById<EditTextCommon>(ViewIds.newPasswordConfirmText).text.toString()

        presenter.submit(currentPassword, newPassword, confirmPassword)
    }

    /**
     * Hides the loading indicator and finishes this screen, so Back from the completion screen
     * does not return here.
     */
    override fun gotoSettingPasswordIdComplete() {
        ActivityIndicatorUtil.getInstance().hide()
        startActivity(SettingPasswordIdCompleteActivity.createIntent(this))
        this.finish()
    }

    /**
     * Receives a score, expected in 0..25, and maps it to both the bar and the label.
     */
    override fun displayPasswordScore(passwordScore: Int) {

        val progressBar = findViewById<ProgressBar>(ViewIds.passwordCheckerProgressBar)
        // The bar is filled inversely to the score. Example: score 5 gives progress 20 and the
        // "little weak" label. Score 25 gives progress 0.
        progressBar.progress = 25 - passwordScore

        // A score of 0 shows only the plain checker label, without a strength suffix.
        if(passwordScore == 0){
            findViewById<TextView>(ViewIds.passwordCheckerScoreText).text = getString(R.string.password_checker)
            return
        }

        // The ranges are contiguous from 1 to 25. A score outside them returns early and leaves
        // the label text unchanged, though the bar was already updated.
        val resId = when(passwordScore) {
            in 1..3 ->  R.string.password_checker_score_weak
            in 4..6 ->  R.string.password_checker_score_little_weak
            in 7..15 ->  R.string.password_checker_score_common
            in 16..20 ->  R.string.password_checker_score_little_strong
            in 21..25 ->  R.string.password_checker_score_strong
            else -> return
        }

        val tvScoreText = findViewById<TextView>(ViewIds.passwordCheckerScoreText)
        // Builds the label as the checker text, ": ", then the strength text.
        tvScoreText.text = getString(R.string.password_checker) + ": " + getString(resId)
    }
}

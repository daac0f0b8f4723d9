/*
 * Runs the screen where the user types and confirms a new password to finish a password reset.
 * onCreate builds a chain of data source, repository and use cases, hands them to a presenter
 * together with the module passed in the intent, and then builds a map from validation errors to
 * messages. Every edit in either field sends the current text to the presenter for strength
 * scoring and validation. The presenter reports back through the ResetPasswordView callbacks here
 * to fill the strength bar, switch the submit button, show errors or move to another screen. The
 * presenter must exist before initViews attaches the text watchers that call it.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import jp.co.mimevel.sliapp.android.R
import app.resources.ViewIds
import app.passwordhelp.PasswordIdHelpScreen
import auth.resetpassword.ResetPasswordModule
import app.domain.datasource.UserInfoUseCase as UserInfoUseCaseDataSource
import app.data.identification.ResetPasswordRepository
import app.domain.usecase.UserInfoUseCase
import app.domain.usecase.password.ResetPasswordUseCase
import jp.co.mimevel.sliapp.android.framework.api.passwordreset.ResetPasswordRepository as PasswordResetDataSource
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import jp.co.mimevel.sliapp.android.presentation.base.BaseDialogFragment
import jp.co.mimevel.sliapp.android.presentation.base.FullScreenActivity
import jp.co.mimevel.sliapp.android.presentation.reset_password.finished.ResetFinishedActivity
import jp.co.mimevel.sliapp.android.presentation.reset_password.password_error.ResetPasswordErrorActivity
import jp.co.mimevel.sliapp.android.presentation.setting.password_id.PasswordValidationError
import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton
import jp.co.mimevel.sliapp.android.ui.view.EState
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon
import jp.co.mimevel.sliapp.android.ui.view.TitleErrorCommon
import app.util.ActivityIndicatorUtil
import app.util.PopupUtil
import app.util.TextUtil

class ResetPasswordActivity : FullScreenActivity(), ResetPasswordPresenter.ResetPasswordView, TextWatcher {

    /**
     * Assigned in onCreate before any listener is attached, and released in onDestroy.
     * getPresenter exposes it to code that only holds the activity.
     */
    private lateinit var presenter: ResetPasswordPresenter

    /**
     * Turns each validation error into its message for resetPasswordCheckFailed. An error missing
     * from this map would appear as the text "null" in the popup.
     */
    private lateinit var errorMessageMap: Map<PasswordValidationError, String>

    override fun getContext(): Context = this

    override fun getLayoutResId(): Int = R.layout.activity_reset_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one createIntent writes. The cast is to a non-null type, so a
        // missing extra throws here.
        val resetPasswordModule =
            intent.getSerializableExtra("resetPasswordModule") as ResetPasswordModule
        val passwordId = PasswordResetDataSource(this)
        val identificationRepository = ResetPasswordRepository(passwordId)

        val resetPasswordUseCase = ResetPasswordUseCase(identificationRepository)
        val loginSessionStore = LoginSessionStore(this)
        val userInfoUseCaseDataSource = UserInfoUseCaseDataSource(loginSessionStore)

        val useCase = UserInfoUseCase(userInfoUseCaseDataSource)

        // This activity is passed in as the view, so the presenter's callbacks land in the
        // override methods below.
        presenter = ResetPasswordPresenter(
            resetPasswordUseCase,
            useCase,
            this,
            resetPasswordModule
        )
        // It covers eight error kinds. Each message is resolved once here rather than on every
        // failure.
        errorMessageMap = mapOf(
            PasswordValidationError.PASSWORD to getString(R.string.error_reset_password),
            PasswordValidationError.PASSWORD_NOT_COMPLEX to getString(R.string.error_reset_password_not_complex),
            PasswordValidationError.PASSWORD_OVER_RANGE to getString(R.string.error_reset_password_over_range),
            PasswordValidationError.PASSWORD_SEQUENCE to getString(R.string.error_reset_password_sequence),
            PasswordValidationError.PASSWORD_NOT_DIFFERENT_ID to getString(R.string.error_reset_password_not_different_id),
            PasswordValidationError.PASSWORD_NOT_DIFFERENT_MAIL to getString(R.string.error_reset_password_not_different_mail),
            PasswordValidationError.PASSWORD_NOT_CHECK to getString(R.string.error_reset_password_not_check),
            PasswordValidationError.PASSWORD_NOT_SAME to getString(R.string.error_reset_password_not_same)
        )

        initViews()
        // This first check fills the strength label and bar for whatever text the field holds when
        // the screen opens.
        val resettingPasswordText =
            findViewById<EditTextCommon>(ViewIds.resettingPasswordText)
        presenter.checkPasswordStrength(resettingPasswordText.text.toString())
    }

    /**
     * Applies one state to both password fields and both title/error views. The confirm title gets
     * the extra true flag, as it does in initViews.
     */
    private fun setStatus(status: EState) {
        findViewById<TitleErrorCommon>(ViewIds.layout_error_reset_login_password).updateState(status)
        findViewById<EditTextCommon>(ViewIds.resettingPasswordText).setState(status)
        findViewById<TitleErrorCommon>(ViewIds.layout_error_reset_password_title_comfirm).updateState(
            status,
            true
        )
        findViewById<EditTextCommon>(ViewIds.resetPasswordConfirmText).setState(status)
    }

    private fun initViews() {
        this.findViewById<TextView>(ViewIds.appBarTitle).text =
            getString(R.string.text_title_reset_password)

        findViewById<TitleErrorCommon>(ViewIds.layout_error_reset_password_title_comfirm).updateState(
            EState.NORMAL,
            true
        )
        val resetPasswordConfirmText =
            findViewById<EditTextCommon>(ViewIds.resetPasswordConfirmText)
        // Both fields are capped at 128 characters.
        TextUtil.setMaxInputLength(resetPasswordConfirmText, 128)
        val resettingPasswordText = findViewById<EditTextCommon>(ViewIds.resettingPasswordText)
        TextUtil.setMaxInputLength(resettingPasswordText, 128)

        // A max of 25 matches the top score range handled in displayPasswordChecker.
        findViewById<ProgressBar>(ViewIds.resettingPasswordCheckerProgressBar).max = 25
        // The visibility toggles start disabled and are enabled by onTextChanged only once their
        // own field has text.
        findViewById<ToggleButton>(ViewIds.newPassToggle).isEnabled = false
        findViewById<ToggleButton>(ViewIds.newPassConfirmToggle).isEnabled = false
        // One watcher serves both fields, so onTextChanged has to work out which field changed.
        findViewById<EditTextCommon>(ViewIds.resettingPasswordText).addTextChangedListener(this)
        findViewById<EditTextCommon>(ViewIds.resetPasswordConfirmText).addTextChangedListener(this)
        findViewById<NavigationButton>(ViewIds.resetPasswordButton).setOnClickListener(
            SubmitClickListener(
                this
            )
        )

        findViewById<ShadowButton>(ViewIds.backButton).setOnClickListener(
            CancelClickListener(
                this
            )
        )
        findViewById<LinearLayout>(ViewIds.layoutHelp).setOnClickListener(ReturnClickListener(this))

        findViewById<ToggleButton>(ViewIds.newPassToggle).setOnClickListener(
            NewPassToggleListener(
                this
            )
        )
        findViewById<ToggleButton>(ViewIds.newPassConfirmToggle).setOnClickListener(
            NewPassConfirmToggleListener(
                this
            )
        )
    }

    /**
     * Lets the presenter release its resources before the activity tears down.
     */
    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun displayPasswordChecker(passwordScore: Int) {
        // The bar is filled inversely to the score (maximum 25)
        findViewById<ProgressBar>(ViewIds.resettingPasswordCheckerProgressBar).progress =
            25 - passwordScore
        val resettingPasswordCheckerScoreText =
            findViewById<TextView>(ViewIds.resettingPasswordCheckerScoreText)
        // A score of 0 shows only the bare checker label. For example, a score of 10 sets progress
        // to 15 and the label to "checker: common". A score outside 0..25 returns early, after the
        // progress has been set, and leaves the label unchanged.
        if (passwordScore == 0) {
            resettingPasswordCheckerScoreText.text = getString(R.string.password_checker)
        } else {
            val scoreTextId = when (passwordScore) {
                in 1..3 -> R.string.password_checker_score_weak
                in 4..6 -> R.string.password_checker_score_little_weak
                in 7..15 -> R.string.password_checker_score_common
                in 16..20 -> R.string.password_checker_score_little_strong
                in 21..25 -> R.string.password_checker_score_strong
                else -> return
            }
            resettingPasswordCheckerScoreText.text =
                getString(R.string.password_checker) + ": " + getString(scoreTextId)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Runs for edits in either field. Each toggle follows only its own field's emptiness.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        findViewById<ToggleButton>(ViewIds.newPassToggle).isEnabled =
            !findViewById<EditTextCommon>(ViewIds.resettingPasswordText).text.isNullOrEmpty()
        findViewById<ToggleButton>(ViewIds.newPassConfirmToggle).isEnabled =
            !findViewById<EditTextCommon>(ViewIds.resetPasswordConfirmText).text.isNullOrEmpty()
        // Only the new-password field drives the strength checker
        if (findViewById<EditTextCommon>(ViewIds.resettingPasswordText).text.hashCode() == s.hashCode()) {
            presenter.checkPasswordStrength(
                findViewById<EditTextCommon>(
                    ViewIds.resettingPasswordText
                ).text.toString()
            )
        }
        // Runs on every edit in either field, always with both current texts.
        presenter.validateInput(
            findViewById<EditTextCommon>(ViewIds.resettingPasswordText).text.toString(),
            findViewById<EditTextCommon>(
                ViewIds.resetPasswordConfirmText
            ).text.toString()
        )
    }

    /**
     * View callback that makes the submit button active.
     */
    override fun inputConfirmButtonClickable() = findViewById<NavigationButton>(
        ViewIds.resetPasswordButton
    ).setActive(true)

    /**
     * View callback that makes the submit button inactive.
     */
    override fun inputConfirmButtonUnclickable() = findViewById<NavigationButton>(
        ViewIds.resetPasswordButton
    ).setActive(false)

    /**
     * Reads both fields at the moment of submitting, so the presenter gets exactly what is on
     * screen.
     */
    override fun submitPasswords() {
        presenter.submit(
            findViewById<EditTextCommon>(ViewIds.resettingPasswordText).text.toString(),
            findViewById<EditTextCommon>(ViewIds.resetPasswordConfirmText).text.toString()
        )
    }

    /**
     * The activity is not finished here, so going back returns to this form with the text still
     * entered.
     */
    override fun gotoResetPasswordError() {
        ActivityIndicatorUtil.getInstance().hide()
        startActivity(ResetPasswordErrorActivity.createIntent(this))
    }

    /**
     * Finishes this activity after starting the finished screen, so back navigation does not
     * reopen the form.
     */
    override fun gotoResetPasswordIdComplete() {
        ActivityIndicatorUtil.getInstance().hide()
        startActivity(ResetFinishedActivity.createIntent(this))
        finish()
    }

    /**
     * Clears to NORMAL first, then sets ERROR once for each error, so the fields end in ERROR
     * exactly when the list is non-empty. Each message takes its own line ending in \r\n. For
     * example, two errors give a two-line popup. An empty list still shows a popup, with an empty
     * message.
     */
    override fun resetPasswordCheckFailed(errorCodeList: List<PasswordValidationError>) {
        ActivityIndicatorUtil.getInstance().hide()
        setStatus(EState.NORMAL)
        var message = ""
        errorCodeList.forEach {
            setStatus(EState.ERROR)
            message += "${errorMessageMap[it]}\r\n"
        }
        PopupUtil.getInstance().showMessage(this, message)
    }

    override fun closeActivity() {
        finish()
    }

    /**
     * Shown with an empty fragment tag.
     */
    override fun showHelpPopup() {
        val dialogHelpPassword: BaseDialogFragment = PasswordIdHelpScreen()
        dialogHelpPassword.show(supportFragmentManager, "")
    }

    companion object {
        /**
         * Callers must use this method so the extra is stored under the key onCreate reads.
         */
        fun createIntent(context: Context, resetPasswordModule: ResetPasswordModule) =
            Intent(context, ResetPasswordActivity::class.java).apply {
                putExtra("resetPasswordModule", resetPasswordModule)
            }

        /**
         * The JvmStatic annotation lets Java code call
         * ResetPasswordActivity.getPresenter(activity) directly, without going through Companion.
         */
        @JvmStatic
        fun getPresenter(activity: ResetPasswordActivity) = activity.presenter
    }
}

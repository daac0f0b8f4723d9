/*
 * Hosts the one-time password screen of the password reset flow as the passive view of
 * ResetPasswordOneTimePasswordPresenter. onCreate builds the send and auth use-case chains and
 * hands them to the presenter, together with the ResetPasswordModule taken from the intent extra.
 * It then wires the buttons and the text watcher to presenter calls. The presenter answers through
 * the View callbacks below, and most of them hide the shared activity indicator before they show
 * an error, a popup or the next screen. Each edit to the field asks the presenter to decide again
 * whether Next is active.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import jp.co.mimevel.sliapp.android.R
import app.domain.datasource.auth.SendMessageUseCase
import auth.resetpassword.ResetPasswordModule
import app.auth.usecase.OneTimePasswordAuthUseCase
import app.auth.usecase.OneTimePasswordSendUseCase
import jp.co.mimevel.sliapp.android.framework.login.CheckByInvitationCodeApi
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import jp.co.mimevel.sliapp.android.presentation.register.one_time_password.RegisterOneTimePasswordStep as OneTimePasswordErrorCode
import jp.co.mimevel.sliapp.android.presentation.reset_password.password.ResetPasswordActivity
import jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time_error.ResetPasswordOneTimePasswordErrorActivity
import jp.co.mimevel.sliapp.android.ui.view.EState
import app.util.ActivityIndicatorUtil
import app.util.PopupUtil
import kotlinx.android.synthetic.main.activity_reset_password_one_time_password.*

class ResetPasswordOneTimePasswordActivity : BaseActivityColorAppBar(), ResetPasswordOneTimePasswordPresenter.View,
        TextWatcher {

    // Created in onCreate, and the listeners registered there call it, so nothing may use it
    // before that point.
    private lateinit var presenter : ResetPasswordOneTimePasswordPresenter
    // Filled once in onCreate with a single entry for REGISTER_ONETIMEPASSWORD.
    private lateinit var messageMap: Map<OneTimePasswordErrorCode, String>

    override fun getLayoutRes(): Int {
        return R.layout.activity_reset_password_one_time_password
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The placeholder X, covering range 0..1, is replaced on screen by the error icon span,
        // and the message is appended after a space, so the view shows the icon followed by the
        // text.
        val builder = SpannableStringBuilder("X")
        ContextCompat.getDrawable(this, R.drawable.ic_icon_error)?.also {
            // Both bounds use the text view's line height, so the icon is square and one text line
            // tall.
            it.setBounds(0,0, resetOneTimePwdErrorTextView.lineHeight , resetOneTimePwdErrorTextView.lineHeight)
        }.let { builder.setSpan(it?.let {  ImageSpan(it, ImageSpan.ALIGN_CENTER) }, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        builder.append(" " + resources.getString(R.string.one_time_password_not_match_or_failed_error))
        resetOneTimePwdErrorTextView.text = builder
        messageMap = mapOf<OneTimePasswordErrorCode, String>(
                Pair(OneTimePasswordErrorCode.REGISTER_ONETIMEPASSWORD, getString(R.string.validation_not_number, getString(
                        R.string.validation_onetimepassword_number)))
        )

        val sendMessageDataSource = jp.co.mimevel.sliapp.android.framework.login.SendMessageDataSource(this)
        val sendMessageUseCase = SendMessageUseCase(sendMessageDataSource)
        val oneTimePasswordSendUseCase = OneTimePasswordSendUseCase(sendMessageUseCase)
        val checkByInvitationCodeApi = CheckByInvitationCodeApi(this)
        val oneTimePasswordAuthDataSource = app.domain.datasource.auth.OneTimePasswordAuthUseCase(checkByInvitationCodeApi)
        val oneTimePasswordAuthUseCase = OneTimePasswordAuthUseCase(oneTimePasswordAuthDataSource)

        // The cast throws if the extra is missing or of another type; createIntent puts it under
        // this key.
        presenter = ResetPasswordOneTimePasswordPresenter(
                this,
                oneTimePasswordAuthUseCase,
                oneTimePasswordSendUseCase,
                intent.getSerializableExtra("resetPasswordModule") as ResetPasswordModule
        )

        // The activity is its own TextWatcher; only onTextChanged does any work.
        oneTimePasswordEditText.addTextChangedListener(this)

        getOneTimePassword.setOnClickListener { presenter.sendMessageClicked() }
        nextButton.setOnClickListener { presenter.nextButtonClicked(oneTimePasswordEditText.text.toString()) }
        backButton.setOnClickListener { presenter.backButtonClicked() }

        appBarTitle.text = getString(R.string.one_time_password_message)
    }

    // A retry passes the current field text, so the retried call sees the latest input.
    override fun doRetryWithTag(tagName: String?) {
        presenter.retryWithTag(tagName, oneTimePasswordEditText.text.toString())
    }


    private fun checkButtonClickable(){
        presenter.onOneTimePasswordChanged(oneTimePasswordEditText.text.toString())
    }

    // The getter always returns this activity, and the setter ignores its value.
    override var context: Context
        get() = this
        set(value) {}

    // Shows the inline icon message and puts the field in error state; gotoSetPassword undoes
    // both.
    override fun showOneTimePasswordError() {
        ActivityIndicatorUtil.getInstance().hide()
        resetOneTimePwdErrorTextView.visibility = View.VISIBLE
        oneTimePasswordEditText.setState(EState.ERROR)

    }

    override fun goBackToForgetLoginPassword() {
        finish()
    }

    override fun gotoSetPassword(resetPasswordModule: ResetPasswordModule) {
        ActivityIndicatorUtil.getInstance().hide()
        resetOneTimePwdErrorTextView.visibility = View.GONE
        oneTimePasswordEditText.setState(EState.NORMAL)
        // Overwrites this activity's own intent with the new one before starting it. finish is not
        // called, so this screen stays underneath.
        intent = ResetPasswordActivity.createIntent(this, resetPasswordModule)

        startActivity(intent)
    }


    override fun gotoOneTimePasswordNotMatchOrFailedError() {
        ActivityIndicatorUtil.getInstance().hide()

        intent = ResetPasswordOneTimePasswordErrorActivity.createIntent(this)
        startActivity(intent)

    }

    // Joins the messages for all codes into one popup text, each followed by CRLF; one code gives
    // its message plus a trailing line break.
    override fun oneTimePasswordCheckFailed(errorCodeList: List<OneTimePasswordErrorCode>) {
        ActivityIndicatorUtil.getInstance().hide()
        var baseErrorMessage = ""
        for (errorCode in errorCodeList) {
            baseErrorMessage += messageMap[errorCode] + "\r\n"
        }
        PopupUtil.getInstance().showMessage(this, baseErrorMessage)
    }

    override fun sendMessageSuccess() {
        ActivityIndicatorUtil.getInstance().hide()
        PopupUtil.getInstance().showMessage(this, getString(R.string.onetimepassword_dialog_success))
    }

    override fun inputConfirmButtonClickable() {
        nextButton.setActive(true)
    }

    override fun inputConfirmButtonUnclickable() {
        nextButton.setActive(false)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // Runs on every edit, so the Next button state follows each keystroke.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        checkButtonClickable()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    companion object {

        /**
         * Puts the module under the same key that onCreate reads back with getSerializableExtra.
         */
        fun createIntent(context: Context, resetPasswordModule: ResetPasswordModule): Intent {
            val intent =  Intent(context, ResetPasswordOneTimePasswordActivity::class.java).apply {
                putExtra("resetPasswordModule", resetPasswordModule)
            }
            return intent
        }
    }

    override fun doRetry() {

    }
}

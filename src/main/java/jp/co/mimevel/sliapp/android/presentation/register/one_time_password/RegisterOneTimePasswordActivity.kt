/*
 * Screen for entering the one-time password during registration. onCreate builds the inline error
 * label, reads the RegisterModule passed in, wires data sources through use cases into the
 * presenter, and hooks up the buttons. Text changes, key presses and retries are forwarded to the
 * presenter with the current text of the edit field. The presenter answers through the view
 * callbacks. These hide the activity indicator, then show a popup or the inline error, or move to
 * another screen.
 */
package jp.co.mimevel.sliapp.android.presentation.register.one_time_password

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.mimevel.sliapp.android.R
import app.domain.datasource.auth.OneTimePasswordAuthUseCase as OneTimePasswordAuthRepository
import app.domain.datasource.auth.SendMessageUseCase
import auth.register.RegisterModule
import app.auth.usecase.OneTimePasswordAuthUseCase
import app.auth.usecase.OneTimePasswordSendUseCase
import jp.co.mimevel.sliapp.android.framework.login.CheckByInvitationCodeApi
import jp.co.mimevel.sliapp.android.framework.login.SendMessageDataSource
import jp.co.mimevel.sliapp.android.presentation.base.FullScreenActivity
import jp.co.mimevel.sliapp.android.presentation.register.id_password.RegisterIdPasswordActivity
import jp.co.mimevel.sliapp.android.presentation.register.onetime_password_authen_error.OneTimePasswordAuthenticationErrorActivity
import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton
import jp.co.mimevel.sliapp.android.ui.view.EState
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon
import app.util.ActivityIndicatorUtil
import app.util.PopupUtil

class RegisterOneTimePasswordActivity : FullScreenActivity(),
    RegisterOneTimePasswordPresenter.RegisterOneTimePasswordView,
    TextWatcher {
    /**
     * Assigned in onCreate. onKeyDown, onTextChanged, doRetryWithTag and getPresenter all read it,
     * so they must not run before onCreate has set it.
     */
    private lateinit var registerOneTimePasswordPresenter: RegisterOneTimePasswordPresenter
    /**
     * Built in onCreate with a single entry, for REGISTER_ONETIMEPASSWORD.
     */
    private lateinit var messageMap: Map<RegisterOneTimePasswordStep, String>

    override fun getLayoutResId(): Int =
        R.layout.activity_register_one_time_password

    override fun nextButtonClickable() {
        findViewById<NavigationButton>(R.id.nextButton).isActive = true
    }

    override fun nextButtonUnclickable() {
        findViewById<NavigationButton>(R.id.nextButton).isActive = false
    }

    override val context: Context
        get() = this

    override fun backToUserInfo(
        registerModule: RegisterModule
    ) {
        // Replaces the activity's own intent property with a fresh Intent that carries the updated
        // module back to the caller.
        intent = Intent()
        intent.putExtra("registerModule", registerModule)
        // Result code 101 tells the launching screen to take the returned registerModule.
        setResult(101, intent)
        finish()
    }

    override fun registerOneTimePasswordCheckFailed(
        errorCodeList: List<RegisterOneTimePasswordStep>
    ) {
        ActivityIndicatorUtil.getInstance().hide()
        // Each failed step adds its message plus CRLF. For example, [REGISTER_ONETIMEPASSWORD]
        // yields that one message and a trailing line break, and an empty list shows an empty
        // popup.
        var errorMessage = ""
        for (errorCode in errorCodeList) {
            errorMessage += messageMap[errorCode] + "\r\n"
        }
        PopupUtil.getInstance().showMessage(this, errorMessage)
    }

    /**
     * Stays on this screen and marks the field as an error. The registerModule argument is not
     * used here.
     */
    override fun gotoOneTimePasswordNotMatchOrFailedError(registerModule: RegisterModule) {
        ActivityIndicatorUtil.getInstance().hide()

        // ワンタイムパスワードが不一致、または、発行失敗の場合。
        findViewById<TextView>(R.id.oneTimePwdErrorTextView).visibility = View.VISIBLE
        findViewById<EditTextCommon>(R.id.oneTimePwdEditText).state = EState.ERROR
    }

    override fun gotoOneTimePasswordCheckOverError(registerModule: RegisterModule) {
        ActivityIndicatorUtil.getInstance().hide()

        // Opens the error screen without finishing this activity, so it remains on the back stack.
        intent = OneTimePasswordAuthenticationErrorActivity.createIntent(this, registerModule)
        startActivity(intent)
    }

    override fun oneTimePasswordSucceed(
        registerModule: RegisterModule
    ) {
        ActivityIndicatorUtil.getInstance().hide()

        // 入力されたワンタイムパスワードが一致の場合。（本人確認完了）
        findViewById<View>(R.id.oneTimePwdErrorTextView).visibility = View.GONE
        // Clears any error shown earlier by gotoOneTimePasswordNotMatchOrFailedError before moving
        // on.
        findViewById<EditTextCommon>(R.id.oneTimePwdEditText).state = EState.NORMAL

        intent = RegisterIdPasswordActivity.createIntent(
            this,
            registerModule,
            getString(R.string.focus_tag_no_tag)
        )
        // Request code 100 identifies the ID/password screen when its result comes back.
        startActivityForResult(intent, 100)
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.appBarTitle).text = getString(R.string.one_time_password_message)
        // 先頭の "X" をエラーアイコンで置き換える
        val ssb = SpannableStringBuilder("X")
        val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_icon_error)
        if (drawable != null) {
            // Uses the label's line height for both sides of the bounds, so the icon is a square
            // as tall as one line of text.
            val size = findViewById<TextView>(R.id.oneTimePwdErrorTextView).lineHeight
            drawable.setBounds(0, 0, size, findViewById<TextView>(R.id.oneTimePwdErrorTextView).lineHeight)
        }
        val span = drawable?.let { ImageSpan(it, ImageSpan.ALIGN_CENTER) }
        // The span covers the single placeholder character, so the icon takes its place. The
        // message is then appended after a space.
        ssb.setSpan(span, 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(" " + resources.getString(R.string.one_time_password_not_match_or_failed_error))
        findViewById<TextView>(R.id.oneTimePwdErrorTextView).text = ssb
        // The text is built by inserting the field-name string into the validation_not_number
        // format.
        messageMap = mapOf(
            RegisterOneTimePasswordStep.REGISTER_ONETIMEPASSWORD to getString(
                R.string.validation_not_number,
                getString(R.string.validation_onetimepassword_number)
            )
        )
        // The cast fails if the launching intent has no registerModule extra. createIntent stores
        // it under this same key.
        val registerModule = intent.getSerializableExtra("registerModule") as RegisterModule
        findViewById<EditTextCommon>(R.id.oneTimePwdEditText).addTextChangedListener(this)
        // Dependency chain: SendMessageDataSource feeds SendMessageUseCase, which feeds
        // OneTimePasswordSendUseCase. In parallel, CheckByInvitationCodeApi feeds the repository,
        // which feeds OneTimePasswordAuthUseCase. Both use cases go into the presenter.
        val sendMessageDataSource = SendMessageDataSource(applicationContext)
        val sendMessageUseCase = SendMessageUseCase(sendMessageDataSource)
        val checkByInvitationCodeApi = CheckByInvitationCodeApi(this)
        val oneTimePasswordAuthRepository =
            OneTimePasswordAuthRepository(checkByInvitationCodeApi)
        val oneTimePasswordAuthUseCase =
            OneTimePasswordAuthUseCase(oneTimePasswordAuthRepository)
        val oneTimePasswordSendUseCase =
            OneTimePasswordSendUseCase(sendMessageUseCase)
        registerOneTimePasswordPresenter = RegisterOneTimePasswordPresenter(
            this,
            registerModule,
            oneTimePasswordAuthUseCase,
            oneTimePasswordSendUseCase
        )
        // Runs once with the field's current text so the next button's state matches it from the
        // start, before any typing.
        registerOneTimePasswordPresenter.onPasswordChanged(
            findViewById<EditTextCommon>(R.id.oneTimePwdEditText).text.toString()
        )
        /*-------------------------------------------------
            点击发送按钮按钮
            -------------------------------------------------*/findViewById<View>(R.id.sendButton).setOnClickListener(
            SendButtonClickListener(this)
        )
        /*-------------------------------------------------
            点击下一步按钮
            -------------------------------------------------*/findViewById<View>(R.id.nextButton).setOnClickListener(
            PasswordSubmitListener(this)
        )
        /*-------------------------------------------------
            点击返回按钮
            -------------------------------------------------*/findViewById<View>(R.id.backButton).setOnClickListener(
            PasswordLengthSubmitListener(this)
        )
        /*-------------------------------------------------
            点击返回按钮
            -------------------------------------------------*/findViewById<View>(R.id.backButton).setOnClickListener(
            BackClickListener(this)
        )
    }

    /*-------------------------------------------------
	        画面控件事件监听
    	-------------------------------------------------*/

    /**
     * 监听返回键
     */
    override fun onKeyDown(
        keyCode: Int, event: KeyEvent?
    ): Boolean {
        // Hands the presenter both the pressed code and KEYCODE_BACK so that it does the
        // comparison itself.
        registerOneTimePasswordPresenter.onKeyDown(
            keyCode,
            KeyEvent.KEYCODE_BACK,
            findViewById<EditTextCommon>(R.id.oneTimePwdEditText).text.toString()
        )
        // Returning true for every key consumes the event, so the default back handling in the
        // superclass never runs.
        return true
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Reads the edit field directly instead of using s, so the presenter always gets the whole
        // current text.
        registerOneTimePasswordPresenter.onPasswordChanged(
            findViewById<EditTextCommon>(R.id.oneTimePwdEditText).text.toString()
        )
    }

    override fun afterTextChanged(
        s: Editable?
    ) {
    }

    override fun backToPrevious() {
        // Finishes without calling setResult, unlike backToUserInfo.
        finish()
    }

    override fun sendMessageSuccess() {
        ActivityIndicatorUtil.getInstance().hide()
        // Confirms that the password message was sent after the indicator is hidden.
        PopupUtil.getInstance().showMessage(this, getString(R.string.onetimepassword_dialog_success))
    }

    override fun doRetryWithTag(tag: String?) {
        // Retries the action named by tag, passing the password currently typed in.
        registerOneTimePasswordPresenter.retry(
            tag,
            findViewById<EditTextCommon>(R.id.oneTimePwdEditText).text.toString()
        )
    }

    override fun doRetry() {}

    companion object {
        /**
         * Lets the click listeners reach the presenter. It throws if called before onCreate has
         * assigned it.
         */
        @JvmStatic
        fun getPresenter(
            activity: RegisterOneTimePasswordActivity
        ): RegisterOneTimePasswordPresenter {
            return activity.registerOneTimePasswordPresenter
        }

        fun createIntent(
            context: Context, registerModule: RegisterModule
        ): Intent {
            // Every launch should go through here so that onCreate finds the registerModule extra
            // it requires.
            val intent = Intent(context, RegisterOneTimePasswordActivity::class.java)
            intent.putExtra("registerModule", registerModule)
            return intent
        }
    }
}

/*
 * This screen is the customer check step of password reset: the user enters a login ID and a kana
 * name, and a presenter validates them and decides where to go next. Every text change in either
 * field runs checkInput, and the presenter answers through inputConfirmButtonClickable or
 * inputConfirmButtonUnclickable to enable or disable the next button. The next button listener and
 * doRetry both show the loading indicator and call checkCustomer. The presenter then calls back
 * one of the goto methods or an error method, which hides the indicator, resets field error
 * states, and then navigates or shows a popup. onCreate must build the presenter before it
 * registers listeners or runs the first checkInput, because all of them use it.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_customer_check

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.mimevel.sliapp.android.R
import auth.resetpassword.ResetPasswordModule
import app.domain.datasource.EventTrackUseCase as EventTrackUseCaseImpl
import app.domain.datasource.UserInfoUseCase as UserInfoUseCaseImpl
import app.data.identification.ResetPasswordCustomerCheckRepository as ResetPasswordCustomerCheckRepositoryImpl
import app.domain.usecase.EventTrackUseCase
import app.domain.usecase.UserInfoUseCase
import app.domain.usecase.password.IdentificationUseCase
import jp.co.mimevel.sliapp.android.framework.network.EventTrackRemoteDataSource
import jp.co.mimevel.sliapp.android.framework.passwordreset.ResetPasswordCustomerCheckApi
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import jp.co.mimevel.sliapp.android.presentation.register.user.infor.RegisterUserInfoErrorType as UserInfoErrorCode
import jp.co.mimevel.sliapp.android.presentation.reset_password.password.ResetPasswordActivity
import jp.co.mimevel.sliapp.android.presentation.reset_password.password_auth_error.ResetPasswordAuthErrorActivity
import jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time.ResetPasswordOneTimePasswordActivity
import jp.co.mimevel.sliapp.android.presentation.reset_password.web_id_password.ResetWebIDPasswordActivity
import jp.co.mimevel.sliapp.android.presentation.view.NameKanaFormatter
import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton
import jp.co.mimevel.sliapp.android.ui.view.EState
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon
import jp.co.mimevel.sliapp.android.ui.view.TitleErrorCommon
import app.util.ActivityIndicatorUtil
import app.util.PopupUtil
import app.util.TextUtil
import app.util.WhitespaceRemover

class ResetPasswordCustomerCheckActivity : BaseActivityColorAppBar(), ResetPasswordCustomerCheckPresenter.View, TextWatcher {
    /**
     * This lateinit property is assigned only in onCreate; reading it earlier, including through
     * getPresenter, throws.
     */
    private lateinit var presenter: ResetPasswordCustomerCheckPresenter
    /**
     * Maps each validation error code to its message text. It is filled in onCreate; the
     * SURNAME_KANA_SPECIAL entry is added later in userInfoCheckFailed, because its text depends
     * on the rejected characters.
     */
    private lateinit var messageMap: MutableMap<UserInfoErrorCode, String>

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ResetPasswordCustomerCheckActivity::class.java)
        // Exposes the private presenter to listener classes in this package, such as
        // NextButtonClickListener.
        fun getPresenter(context: ResetPasswordCustomerCheckActivity) = context.presenter
    }

    override fun getLayoutRes(): Int = R.layout.activity_reset_password_customer_check

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // HideReturnsTransformationMethod shows the login ID as typed rather than masked.
        findViewById<EditText>(R.id.registerLoginIdEditText).transformationMethod =
            HideReturnsTransformationMethod.getInstance()
        messageMap = mutableMapOf(
            UserInfoErrorCode.FULL_NAME_KANA to
                getString(R.string.validation_not_katakana, getString(R.string.validation_param_full_name)),
            UserInfoErrorCode.FULL_NAME_LENGTH to
                getString(R.string.validation_name_incorrect_length),
            UserInfoErrorCode.REGISTER_ID_HANKAKU to
                getString(R.string.error_register_id_hankaku),
            UserInfoErrorCode.REGISTER_ID to getString(R.string.error_register_id),
        )
        TextUtil.setMaxInputLength(findViewById(R.id.registerLoginIdEditText), 50)
        // Both fields share this activity as their TextWatcher; only onTextChanged does anything,
        // and it re-checks both fields together.
        findViewById<EditTextCommon>(R.id.registerLoginIdEditText).addTextChangedListener(this)
        findViewById<EditTextCommon>(R.id.registerNameKanaEditText).addTextChangedListener(this)
        // Each use case wraps a data source that takes this activity as its context; the view
        // callbacks come back to this activity.
        presenter = ResetPasswordCustomerCheckPresenter(
            this,
            EventTrackUseCase(
                EventTrackUseCaseImpl(
                    EventTrackRemoteDataSource(this),
                ),
            ),
            IdentificationUseCase(
                ResetPasswordCustomerCheckRepositoryImpl(
                    ResetPasswordCustomerCheckApi(this),
                ),
            ),
            UserInfoUseCase(
                UserInfoUseCaseImpl(
                    LoginSessionStore(this),
                ),
            ),
        )
        findViewById<LinearLayout>(R.id.layoutResetWebIDPasswordLink).setOnClickListener(
            CustomerCheckProceedListener(
                this,
            ),
        )
        findViewById<NavigationButton>(R.id.nextButton).setOnClickListener(NextButtonClickListener(this))
        findViewById<ShadowButton>(R.id.backButton).setOnClickListener(CustomerCheckCancelListener(this))
        // Runs once at start so the presenter can set the next button's state for the fields as
        // they are before any typing.
        this.checkInput()

        findViewById<TextView>(R.id.appBarTitle).text = getString(R.string.reset_password_sub_title)
    }

    private fun showLoginIdError() {
        findViewById<TitleErrorCommon>(R.id.layout_error_login_id).setState(EState.ERROR)
        findViewById<EditTextCommon>(R.id.registerLoginIdEditText).setState(EState.ERROR)
    }

    /**
     * Unlike the submit paths, which trim and format the name, this passes the name with
     * whitespace removed by WhitespaceRemover.
     */
    private fun checkInput() {
        val loginId = findViewById<EditTextCommon>(R.id.registerLoginIdEditText).text.toString()
        val nameKana = findViewById<EditTextCommon>(R.id.registerNameKanaEditText).text.toString()
        presenter.checkInput(loginId, WhitespaceRemover().trimWhitespace(nameKana))
    }

    /**
     * Resets both title and field pairs to NORMAL, so highlights from an earlier attempt do not
     * stay on screen when a new result arrives.
     */
    private fun clearInputErrors() {
        findViewById<TitleErrorCommon>(R.id.layout_error_login_id).setState(EState.NORMAL)
        findViewById<EditTextCommon>(R.id.registerLoginIdEditText).setState(EState.NORMAL)
        findViewById<TitleErrorCommon>(
            R.id.layout_error_register_user_info_name_title,
        ).setState(EState.NORMAL)
        findViewById<EditTextCommon>(R.id.registerNameKanaEditText).setState(EState.NORMAL)
    }

    private fun showNameKanaError() {
        findViewById<TitleErrorCommon>(
            R.id.layout_error_register_user_info_name_title,
        ).setState(EState.ERROR)
        findViewById<EditTextCommon>(R.id.registerNameKanaEditText).setState(EState.ERROR)
    }

    override fun backButtonClicked() {
        finish()
    }

    // 常にこの Activity 自身を返し、設定された値は使わない
    override var context: Context
        get() = this
        set(value) {}

    override fun afterTextChanged(s: Editable?) {}
    override fun inputConfirmButtonUnclickable() {
        findViewById<NavigationButton>(R.id.nextButton).setActive(false)
    }

    override fun inputConfirmButtonClickable() {
        findViewById<NavigationButton>(R.id.nextButton).setActive(true)
    }

    /**
     * Repeats the next-button flow, but first clears any error highlights left from the previous
     * attempt.
     */
    override fun doRetry() {
        ActivityIndicatorUtil.getInstance().show(this)
        clearInputErrors()
        val loginId = findViewById<EditTextCommon>(R.id.registerLoginIdEditText).text.toString()
        val nameKana = findViewById<EditTextCommon>(R.id.registerNameKanaEditText).text.toString()

        val nameKanaMap = NameKanaFormatter().format(nameKana.trim())
        presenter.checkCustomer(loginId, nameKanaMap)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Fires on every edit in either field, so the button state follows each keystroke.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        checkInput()
    }

    override fun gotoResetPassword(resetPasswordModule: ResetPasswordModule) {
        ActivityIndicatorUtil.getInstance().hide()
        clearInputErrors()
        // Assigning intent replaces this activity's own intent through setIntent before starting
        // the next screen; later reads of intent return the new one.
        intent = ResetPasswordActivity.createIntent(this, resetPasswordModule)
        startActivity(intent)
    }

    override fun gotoOneTimePassword(resetPasswordModule: ResetPasswordModule) {
        ActivityIndicatorUtil.getInstance().hide()
        clearInputErrors()
        intent = ResetPasswordOneTimePasswordActivity.createIntent(this, resetPasswordModule)
        startActivity(intent)
    }

    override fun gotoCustomerCheckError() {
        ActivityIndicatorUtil.getInstance().hide()
        clearInputErrors()
        intent = ResetPasswordAuthErrorActivity.createIntent(this)
        startActivity(intent)
    }

    /**
     * This is the only navigation that also finishes this screen, so Back from the web ID screen
     * does not return here.
     */
    override fun gotoWebIdPassword() {
        ActivityIndicatorUtil.getInstance().hide()
        clearInputErrors()
        intent = ResetWebIDPasswordActivity.createIntent(this)
        startActivity(intent)
        finish()
    }

    /**
     * This callback neither hides the loading indicator nor clears the field error states.
     */
    override fun gotoResetWebLink() {
        // イベントログ送信用のデータ
        val redirectUrl = "https://cs.insurer.example/lpv/pcms/sca/ct/app/reissue/index.html"
        val activityName = ResetPasswordCustomerCheckActivity::class.java.simpleName
        // イベントログ送信
        presenter.trackEvent(redirectUrl, activityName)
        // リダイレクトさせる
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(redirectUrl)
        startActivity(intent)
    }

    override fun userInfoCheckFailed(
        errorCodeList: List<UserInfoErrorCode>,
        nameUnusableKana: String,
    ) {
        ActivityIndicatorUtil.getInstance().hide()
        // This entry is rewritten on each failure, so the message names the characters rejected in
        // this attempt.
        messageMap[UserInfoErrorCode.SURNAME_KANA_SPECIAL] =
            getString(
                R.string.validation_with_special_zenkaku_kana,
                getString(R.string.validation_param_full_name_kana),
                nameUnusableKana,
            )
        clearInputErrors()
        var errorMessage = ""
        val popUpUtil = PopupUtil.getInstance()
        // Each code adds one line to the popup. Login ID codes also highlight the ID field, and
        // the two full-name codes highlight the name field. For example, [REGISTER_ID,
        // FULL_NAME_LENGTH] marks both fields and shows two lines, each ending in CRLF.
        for (errorCode in errorCodeList) {
            if (errorCode == UserInfoErrorCode.REGISTER_ID_HANKAKU ||
                errorCode == UserInfoErrorCode.REGISTER_ID
            ) {
                this.showLoginIdError()
            }
            if (errorCode == UserInfoErrorCode.FULL_NAME_KANA ||
                errorCode == UserInfoErrorCode.FULL_NAME_LENGTH
            ) {
                this.showNameKanaError()
            }
            errorMessage += messageMap[errorCode] + "\r\n"
        }
        popUpUtil.showMessage(this, errorMessage)
    }

    /**
     * Only the login ID field is marked here, and the popup shows one fixed business error
     * message, whatever the input was.
     */
    override fun showIdUselessErrorDialog() {
        ActivityIndicatorUtil.getInstance().hide()
        clearInputErrors()

        this.showLoginIdError()

        val popUpUtil = PopupUtil.getInstance()
        popUpUtil.showMessage(this, getString(R.string.business_error_message_E200014))
    }
}

/*
 * Registration screen where the user enters a name in kana and sends it on for identification,
 * with the RegisterUserInfoPresenter deciding what happens and calling back into this activity
 * through the view interface. onCreate builds the presenter from the RegisterModule passed in the
 * intent, fills the error message map, and wires the text watcher and both buttons. Each edit of
 * the kana field is trimmed and sent to the presenter, which answers by enabling or disabling the
 * confirm button, reporting validation errors, or asking to move to another screen. Results from
 * the one-time password screen come back through onActivityResult, which keeps the returned Intent
 * in idPasswordData for getRegisterModuleFromIntent to read.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.TextView
import jp.co.mimevel.sliapp.android.R
import app.domain.datasource.auth.InCodeIdentificationUseCase as InCodeIdentificationDataSourceUseCase
import auth.register.RegisterModule
import app.auth.usecase.InCodeIdentificationUseCase
import jp.co.mimevel.sliapp.android.framework.login.InCodeIdentificationRepository
import jp.co.mimevel.sliapp.android.presentation.base.FullScreenActivity
import jp.co.mimevel.sliapp.android.presentation.base.invite_code_check_error.InviteCodeCheckErrorActivity
import jp.co.mimevel.sliapp.android.presentation.register.one_time_password.RegisterOneTimePasswordActivity
import jp.co.mimevel.sliapp.android.presentation.view.NameKanaFormatter
import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton
import jp.co.mimevel.sliapp.android.ui.view.EState
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon
import jp.co.mimevel.sliapp.android.ui.view.TitleErrorCommon
import app.util.ActivityIndicatorUtil
import app.util.PopupUtil
import app.util.WhitespaceRemover

class RegisterUserInfoActivity : FullScreenActivity(), RegisterUserInfoPresenter.RegisterUserInfoView, TextWatcher {
    /**
     * Last result Intent received in onActivityResult; it stays null until the first result
     * arrives.
     */
    private var idPasswordData: Intent? = null
    private lateinit var registerUserInfoPresenter: RegisterUserInfoPresenter
    /**
     * Maps each validation error type to its display text; filled in onCreate, and the
     * SURNAME_KANA_SPECIAL entry is added only when a check fails.
     */
    private lateinit var messageMap: MutableMap<RegisterUserInfoErrorType, String>

    /**
     * The getter always returns this activity, and the setter ignores any value, so the presenter
     * cannot replace the context.
     */
    override var context: Context
        get() = this
        set(_) {}
    
    /**
     * Sends the field text with whitespace removed to the presenter; runs on every edit and once
     * at the end of onCreate so the initial state is checked too.
     */
    private fun validateRegisterNameKana() {
        registerUserInfoPresenter.onNameKanaTextChanged(
            WhitespaceRemover().trimWhitespace(
                findViewById<EditTextCommon>(R.id.registerNameKanaEditText).text.toString()
            )
        )
    }

    override fun afterTextChanged(s: Editable?) {
        // not process here
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // not process here
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        validateRegisterNameKana()
    }

    /**
     * Unlike validateRegisterNameKana, this passes the text through NameKanaFormatter instead of
     * the whitespace remover.
     */
    override fun checkButtonClickable() {
        registerUserInfoPresenter.onNameKanaInputChanged(
            NameKanaFormatter().format(findViewById<EditTextCommon>(R.id.registerNameKanaEditText).text.toString())
        )
    }

    override fun inputConfirmButtonClickable() {
        findViewById<NavigationButton>(R.id.registerIdPasswordConfirmButton).setActive(true)
    }

    override fun inputConfirmButtonUnclickable() {
        findViewById<NavigationButton>(R.id.registerIdPasswordConfirmButton).setActive(false)
    }

    override fun getRegisterModuleFromIntent() {
        // Requires onActivityResult to have stored an Intent carrying a "registerModule" extra; if
        // idPasswordData or the extra is null, the cast to the non-null RegisterModule throws.
        val registerModule = idPasswordData?.getSerializableExtra("registerModule")
        registerUserInfoPresenter.initializeWithRegisterModule(registerModule as RegisterModule)
    }

    override fun dataBinding(registerModule: RegisterModule) {
        findViewById<EditTextCommon>(R.id.registerNameKanaEditText)
            .setText(registerModule.registerUserInfoModule.nameKana)
    }

    private fun resetErrorState() {
        findViewById<TitleErrorCommon>(R.id.layout_error).changeState(EState.NORMAL)
    
        findViewById<EditTextCommon>(R.id.registerNameKanaEditText).setState(EState.NORMAL)
    }

    override fun gotoInviteCodeCheckError(overTimesFg: Boolean) {
        ActivityIndicatorUtil.getInstance().hide()
        resetErrorState()
        val beforeClassName = RegisterUserInfoActivity::class.java.simpleName
        // Assigning intent replaces this activity's own Intent, so later reads of intent return
        // the error-screen Intent, not the one that started this screen.
        intent = InviteCodeCheckErrorActivity.createIntent(this, beforeClassName, overTimesFg)
        startActivity(intent)
    }

    /**
     * Returns the module to the caller with result code 101 under the same "registerModule" key
     * that onCreate and createIntent use.
     */
    override fun backToIdentification(registerModule: RegisterModule) {
        intent = Intent()
        intent.putExtra("registerModule", registerModule)
        setResult(101, intent)
        finish()
    }

    override fun gotoOneTimePassword(registerModule: RegisterModule) {
        ActivityIndicatorUtil.getInstance().hide()
        // Clears the error styling before leaving, so the fields look normal if the user returns
        // here.
        resetErrorState()
        intent =
            RegisterOneTimePasswordActivity.createIntent(
                this@RegisterUserInfoActivity, registerModule
            )
        // Request code 100 identifies this launch when its result comes back through
        // onActivityResult.
        startActivityForResult(intent, 100)
    }

    override fun registerUserInfoCheckFailed(
        errorCodeList: List<RegisterUserInfoErrorType>,
        nameUnusableKana: String
    ) {
        findViewById<TitleErrorCommon>(R.id.layout_error).changeState(EState.ERROR)
        
        findViewById<EditTextCommon>(R.id.registerNameKanaEditText).setState(EState.ERROR)
        
        ActivityIndicatorUtil.getInstance().hide()
        // Rebuilt on every failure because the text embeds the characters that could not be used,
        // which differ with each input.
        messageMap[RegisterUserInfoErrorType.SURNAME_KANA_SPECIAL] =
            getString(
                R.string.validation_with_special_zenkaku_kana,
                getString(R.string.validation_param_full_name_kana),
                nameUnusableKana
            )
        // Each error's message is followed by "\r\n", so for two codes the popup shows
        // "A\r\nB\r\n".
        var message = ""
        for (errorCode in errorCodeList) {
            message = message + messageMap[errorCode] + "\r\n"
        }
        PopupUtil.getInstance().showMessage(this@RegisterUserInfoActivity, message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stored before the presenter is told, so that getRegisterModuleFromIntent sees this
        // result if the presenter calls it while handling the result.
        idPasswordData = data
        registerUserInfoPresenter.onActivityResult(requestCode, resultCode)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key press goes to the presenter together with the back key code and the current
        // text, so the presenter decides whether the key means back.
        registerUserInfoPresenter.onKeyDown(
            keyCode,
            KeyEvent.KEYCODE_BACK,
            findViewById<EditTextCommon>(R.id.registerNameKanaEditText).text.toString()
        )
        // Returning true without calling super consumes every key, so the system's default back
        // handling never runs here.
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_register_user_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra must be present; a missing one makes the non-null cast throw before the
        // presenter exists.
        val registerModule = intent.getSerializableExtra("registerModule") as RegisterModule
        registerUserInfoPresenter = RegisterUserInfoPresenter(
            this,
            registerModule,
            InCodeIdentificationUseCase(
                InCodeIdentificationDataSourceUseCase(
                    InCodeIdentificationRepository(
                        this
                    )
                )
            )
        )
        // Called before messageMap and the listeners are set up, so presenter callbacks made
        // during initialize must not rely on them.
        registerUserInfoPresenter.initialize()

        messageMap = mutableMapOf(
            Pair(
                RegisterUserInfoErrorType.SURNAME, getString(
                    R.string.validation_not_zenkaku,
                    getString(R.string.validation_param_surname_kanji)
                )
            ),
            Pair(
                RegisterUserInfoErrorType.NAME, getString(
                    R.string.validation_not_zenkaku,
                    getString(R.string.validation_param_name_kanji)
                )
            ),
            Pair(
                RegisterUserInfoErrorType.SURNAME_AND_NAME, getString(
                    R.string.validation_over_size,
                    getString(R.string.validation_param_full_name_kanji), "30"
                )
            ),
            Pair(
                RegisterUserInfoErrorType.SURNAME_KANA, getString(
                    R.string.validation_not_katakana,
                    getString(R.string.validation_param_full_name)
                )
            ),
            Pair(
                RegisterUserInfoErrorType.NAME_KANA, getString(
                    R.string.validation_not_katakana,
                    getString(R.string.validation_param_full_name)
                )
            ),
            Pair(
                RegisterUserInfoErrorType.SURNAME_KANA_AND_NAME_KANA, getString(
                    R.string.validation_name_incorrect_length
                )
            ),
            Pair(
                RegisterUserInfoErrorType.PHONE, getString(
                    R.string.validation_not_number,
                    getString(R.string.validation_param_telephone_number)
                )
            ),
            Pair(
                RegisterUserInfoErrorType.MAIL, getString(
                    R.string.validation_not_hankaku,
                    getString(R.string.validation_param_mail_address)
                )
            ),
            Pair(
                RegisterUserInfoErrorType.MAIL_FORMAT, getString(
                    R.string.validation_without_mark,
                    getString(R.string.validation_param_mail_address),
                    getString(R.string.validation_param_special_character)
                )
            ),
            Pair(
                RegisterUserInfoErrorType.FULL_NAME_KANA, getString(
                    R.string.validation_not_katakana,
                    getString(R.string.validation_param_full_name)
                )
            ),
            Pair(
                RegisterUserInfoErrorType.FULL_NAME_LENGTH, getString(
                    R.string.validation_name_incorrect_length
                )
            )
        )

        findViewById<TextView>(R.id.appBarTitle).text =
            resources.getText(R.string.register_user_information_sub_title)

        // The activity itself is the watcher, so onTextChanged runs on each edit of this field.
        findViewById<EditTextCommon>(R.id.registerNameKanaEditText).addTextChangedListener(this)

        val registerIdPasswordConfirmButton =
            findViewById<NavigationButton>(R.id.registerIdPasswordConfirmButton)
        registerIdPasswordConfirmButton.setOnClickListener(
            RegisterNameKanaClickListener(
                this
            )
        )

        val registerIdPasswordBackButton =
            findViewById<ShadowButton>(R.id.registerIdPasswordConfirmBackButton)
        registerIdPasswordBackButton.setOnClickListener(
            RegisterNameKanaCheckClickListener(this)
        )

        validateRegisterNameKana()
    }

    companion object {
        /**
         * Gives outside code, such as the button listeners built with this activity, access to the
         * private presenter; it throws if called before onCreate assigns the lateinit field.
         */
        @JvmStatic
        fun getPresenter(activity: RegisterUserInfoActivity): RegisterUserInfoPresenter {
            return activity.registerUserInfoPresenter
        }

        fun createIntent(context: Context, registerModule: RegisterModule): Intent {
            val intent = Intent(context, RegisterUserInfoActivity::class.java)
            // Uses the key that onCreate reads back.
            intent.putExtra("registerModule", registerModule)
            return intent
        }
    }
}

/*
 * Runs the registration step where the user proves identity with either an invitation code or a
 * web-service ID and password. onCreate builds the presenter from the RegisterModule in the
 * launching intent and wires the click and text-change listeners. Each edit, mode switch and key
 * press goes to the presenter with the current field values. The presenter answers through the
 * View methods: it enables the next button, marks fields as errored, opens tip dialogs or moves to
 * other registration screens. Results from the user-info screen return through onActivityResult,
 * and the companion's currentStatus carries the chosen mode into dataBinding.
 */
package jp.co.mimevel.sliapp.android.presentation.register.indentification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import app.domain.datasource.EventTrackUseCase as EventTrackDataSourceUseCase
import app.domain.datasource.UserInfoUseCase as UserInfoDataSourceUseCase
import app.customer.CustomerInvitedCodeRegisterStatusCheckUseCase
import app.domain.datasource.auth.LoginUseCase as LoginDataSourceUseCase
import auth.register.RegisterModule
import app.domain.usecase.EventTrackUseCase
import app.domain.usecase.UserInfoUseCase
import app.usecase.customer.InvitationCodeCheckUseCase
import app.auth.usecase.LoginUseCase
import app.presentation.click.setSafeOnClickListener
import app.presentation.identification.IdentificationTipsDialog
import app.util.ActivityIndicatorUtil
import app.util.TextUtil
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import jp.co.mimevel.sliapp.android.framework.network.EventTrackRemoteDataSource
import jp.co.mimevel.sliapp.android.framework.customer.InvitedCodeStatusDataSource
import jp.co.mimevel.sliapp.android.framework.login.LoginRemoteDataSource
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import jp.co.mimevel.sliapp.android.presentation.register.terms.RegisterTermsActivity
import jp.co.mimevel.sliapp.android.presentation.register.user.infor.RegisterUserInfoActivity
import jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_confirm.RegisterUserInfoConfirmActivity
import jp.co.mimevel.sliapp.android.presentation.register.web_id_error.RegisterWebIdErrorActivity
import jp.co.mimevel.sliapp.android.ui.view.EState
import kotlinx.android.synthetic.main.activity_register_identification.*

class RegisterIdentificationActivity : BaseActivityColorAppBar(), RegisterIdentificationPresenter.View, TextWatcher {

    // Created in onCreate; any View callback or presenterOf call before that throws
    // UninitializedPropertyAccessException.
    private lateinit var registerIdentificationPresenter: RegisterIdentificationPresenter

    // Read from the launching intent's "registerModule" extra in onCreate and handed to the
    // presenter constructor.
    lateinit var registerModule: RegisterModule

    // Holds the data Intent from the most recent onActivityResult, so getRegisterModule can read
    // the module that the user-info screen sent back.
    private var userInfoData: Intent? = null

    companion object {

        // Identification method last selected; shared by all instances of this screen
        var currentStatus = "none"

        /**
         * The extra key "registerModule" must match the key onCreate reads. RegisterModule travels
         * as a Serializable extra.
         */
        fun createIntent(context: Context, registerModule: RegisterModule): Intent {
            return Intent(context, RegisterIdentificationActivity::class.java).also {
                it.putExtra("registerModule", registerModule)
            }
        }

        /**
         * Static accessor for the activity's presenter. Because the property is lateinit, this is
         * usable only after that activity's onCreate has run.
         */
        @JvmStatic
        fun presenterOf(activity: RegisterIdentificationActivity): RegisterIdentificationPresenter =
            activity.registerIdentificationPresenter
    }

    override fun getLayoutRes() = R.layout.activity_register_identification

    override fun disableNextButton() {
        registerIdentificationNextButton.setActive(false)
    }

    override fun enableNextButton() {
        registerIdentificationNextButton.setActive(true)
    }

    // Each goto method hides the shared progress indicator before leaving. Assigning to intent
    // replaces what this activity's getIntent returns from then on.
    override fun gotoWebIdError() {
        ActivityIndicatorUtil.getInstance().hide()
        intent = RegisterWebIdErrorActivity.createIntent(this)
        startActivity(intent)
    }

    override fun gotoUserInfoConfirm(registerModule: RegisterModule) {
        ActivityIndicatorUtil.getInstance().hide()
        intent = RegisterUserInfoConfirmActivity.createIntent(this, registerModule)
        startActivity(intent)
    }

    // Request code 100 comes back through onActivityResult, which forwards it to the presenter.
    override fun gotoUserInfo(registerModule: RegisterModule) {
        ActivityIndicatorUtil.getInstance().hide()
        intent = RegisterUserInfoActivity.createIntent(this, registerModule)
        startActivityForResult(intent, 100)
    }

    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing terms activity instance forward instead of
    // stacking a new one. finish then takes this screen off the back stack.
    override fun setResultOrNot(registerModule: RegisterModule) {
        intent = RegisterTermsActivity.createIntent(this, registerModule)
        intent.putExtra("registerModule", registerModule)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        finish()
    }

    override fun gotoForgetIdPasswordPage() {
        val screenName = RegisterIdentificationActivity::class.java.simpleName
        val url = "https://cs.insurer.example/lpv/pcms/sca/ct/app/reissue/index.html"
        // The event is tracked before the browser is launched, with this class's simple name as
        // the screen name.
        registerIdentificationPresenter.trackEvent(url, screenName)
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override val context: Context
        get() = this

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The data is stored before the presenter is notified, so it is already in place if the
        // presenter then calls getRegisterModule.
        userInfoData = data
        registerIdentificationPresenter.onActivityResult(requestCode, resultCode)
    }

    override fun getRegisterModule() {
        // Expects the stored result Intent to carry a RegisterModule under "registerModule". If
        // the data is null or the extra is missing, the cast to the non-null type throws.
        registerIdentificationPresenter.setRegisterModule(userInfoData?.getSerializableExtra("registerModule") as RegisterModule)
    }

    override fun showInviteDialog() {
        val title = getString(R.string.register_identification_invite_tips_title)
        val content = getString(R.string.register_identification_invite_tips_content)
        val url = "https://www.insurer.example/"
        showDialog(title, content, url)
    }

    override fun showWebserviceDialog() {
        var title = getString(R.string.register_identification_webservice_tips_title)
        var content = getString(R.string.register_identification_webservice_tips_content)
        val url = "https://www.insurer.example/contractor/cs/signup/"
        showDialog(title, content, url)
    }

    private fun showDialog(title: String, content: String, url: String) {
        // Both tip dialogs go through here. The log action gets the same URL the dialog shows, and
        // the dialog is added under the tag "tips_dialog".
        val dialog = IdentificationTipsDialog.factory.newInstance(title, content, url, RegisterIdentificationLogAction(this, url))
        dialog.show(this.supportFragmentManager, "tips_dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerModule = intent.getSerializableExtra("registerModule") as RegisterModule

        registerIdentificationPresenter = RegisterIdentificationPresenter(this, registerModule,
            EventTrackUseCase(EventTrackDataSourceUseCase(EventTrackRemoteDataSource(this))),
            LoginUseCase(LoginDataSourceUseCase(LoginRemoteDataSource(this))), InvitationCodeCheckUseCase(
            CustomerInvitedCodeRegisterStatusCheckUseCase(InvitedCodeStatusDataSource(this))
        ), UserInfoUseCase(UserInfoDataSourceUseCase(LoginSessionStore(this.applicationContext)))
        )
        // The next button starts disabled, so it only turns on once the presenter calls
        // enableNextButton or dataBinding passes a true inputtedFlag.
        registerIdentificationNextButton.isEnabled = false
        registerIdentificationPresenter.initialize()

        // Click handlers are built around this activity; each one is a separate class that
        // receives the activity as its argument.
        registerIdentificationNextButton.setSafeOnClickListener(RegisterIdentificationSubmitAction(this))

        registerIdentificationBackButton.setSafeOnClickListener(RegisterIdentificationSubmitWithCodeAction(this))
        registerIdentificationWebserviceForgetTextView.setSafeOnClickListener(RegisterIdentificationCancelAction(this))
        findViewById<RadioButton>(R.id.registerIdentificationIvCodeRadioButton).setOnClickListener(RegisterIdentificationResendListener(this))
        findViewById<RadioButton>(R.id.registerIdentificationWebRadioButton).setOnClickListener(RegisterIdentificationRetryListener(this))
        findViewById<ImageView>(R.id.registerIdentificationInviteTipsImageView).setSafeOnClickListener(
            RegisterIdentificationNextAction(this)
        )
        findViewById<ImageView>(R.id.registerIdentificationWebserviceTipsImageView).setSafeOnClickListener(
            RegisterIdentificationBackAction(this)
        )

        // The toggle's enabled state is kept in step with the password field by onTextChanged,
        // showWebArea, showIvCodeArea and dataBinding.
        findViewById<ToggleButton>(R.id.passToggle).setOnClickListener(IdentificationPasswordToggleListener(this))

        val layoutSelectIvCode = findViewById(R.id.layoutSelectIvCode) as LinearLayout
        val layoutSelectWebId = findViewById(R.id.layoutSelectWebId) as LinearLayout

        layoutSelectIvCode.setOnClickListener(RegisterIdentificationDismissListener(this))
        layoutSelectWebId.setOnClickListener(RegisterIdentificationInviteListener(this))
        // One TextWatcher (this activity) serves all three inputs, so an edit in any of them
        // re-runs the full validation.
        registerIdentificationInviteEditText.addTextChangedListener(this)
        registerIdentificationWebServiceIdEditText.addTextChangedListener(this)
        registerIdentificationWebServicePwdEditText.addTextChangedListener(this)
        // Both web-service fields are capped at 254 characters; the invitation code field gets no
        // cap here.
        TextUtil.setMaxInputLength(registerIdentificationWebServicePwdEditText, 254)
        TextUtil.setMaxInputLength(registerIdentificationWebServiceIdEditText, 254)

        appBarTitle.text = getString(R.string.register_identification_select)
    }

    override fun onResume() {
        super.onResume()
        // Error styling on both areas is cleared on each return to this screen, for example after
        // coming back from the web ID error screen.
        showInputWebId()
        showInputCode()
    }

    override fun showWebArea() {
        currentStatus = getString(R.string.status_check_radio_web)
        val pwd = registerIdentificationWebServicePwdEditText.getText()!!
        // The toggle is enabled and unchecked only when a password is present. With an empty
        // password its previous state is left as is.
        if (pwd.length > 0) {
            passToggle.setEnabled(true)
            passToggle.setChecked(false)
        }
        registerIdentificationInviteEditText.setEnabled(false)
        registerIdentificationWebServiceIdEditText.setEnabled(true)
        registerIdentificationWebServicePwdEditText.setEnabled(true)
        registerIdentificationWebIdArea.setBackgroundResource(R.color.normalBackgroudRegister)
        registerIdentificationCodeArea.setBackgroundResource(R.color.unselectBackgroudRegister)
        // Switching to web mode clears any error styling left on the invitation code area.
        showInputCode()
        registerIdentificationIvCodeRadioButton.setChecked(false)
        registerIdentificationWebRadioButton.setChecked(true)

        registerIdentificationInviteEditText.setEnabled(false)

        // At this point the radio buttons read isCodeMode false and isWebIdMode true, so the
        // presenter validates the ID and password.
        registerIdentificationPresenter.validateInputs(
            isCodeMode =  registerIdentificationIvCodeRadioButton.isChecked,
            isWebIdMode =  registerIdentificationWebRadioButton.isChecked,
            inviteCode =  registerIdentificationInviteEditText.text.toString(),
            webServiceId =  registerIdentificationWebServiceIdEditText.text.toString(),
            webServicePassword =  registerIdentificationWebServicePwdEditText.text.toString()
        )
    }

    override fun showIvCodeArea() {
        currentStatus = getString(R.string.status_check_radio_id_code)

        // In code mode the password toggle and both web fields are disabled, and any web error
        // styling is cleared.
        passToggle.isEnabled = false
        registerIdentificationInviteEditText.isEnabled = true
        registerIdentificationWebServiceIdEditText.isEnabled = false
        registerIdentificationWebServicePwdEditText.isEnabled = false
        showInputWebId()
        registerIdentificationWebIdArea.setBackgroundResource(R.color.unselectBackgroudRegister)
        registerIdentificationCodeArea.setBackgroundResource(R.color.normalBackgroudRegister)
        registerIdentificationIvCodeRadioButton.isChecked = true
        registerIdentificationWebRadioButton.isChecked = false

        // Here isCodeMode is true and isWebIdMode is false, so only the invitation code decides
        // validity.
        registerIdentificationPresenter.validateInputs(
            isCodeMode =  registerIdentificationIvCodeRadioButton.isChecked,
            isWebIdMode =  registerIdentificationWebRadioButton.isChecked,
            inviteCode =  registerIdentificationInviteEditText.text.toString(),
            webServiceId =  registerIdentificationWebServiceIdEditText.text.toString(),
            webServicePassword =  registerIdentificationWebServicePwdEditText.text.toString()
        )
    }


    override fun showError() {
        // The error goes to whichever area is selected. Any state other than web mode is treated
        // as code mode.
        if (registerIdentificationWebRadioButton.isChecked) {
            showErrorInputWebId()
        } else {
            showErrorInputCode()
        }
    }

    fun showErrorInputCode() {
        registerIdentificationInviteEditText.setState(EState.ERROR)
        registerIdentificationInviteTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.textColorTitleRegisterIdentification))
        imgErrorCode.visibility = View.VISIBLE
    }

    fun showErrorInputWebId() {
        registerWebIdTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.textColorTitleRegisterIdentification))
        registerIdentificationWebServiceIdEditText.setState(EState.ERROR)
        registerIdentificationWebServicePwdEditText.setState(EState.ERROR)
        imgErrorWeb.visibility = View.VISIBLE
    }

    fun showInputCode() {
        registerIdentificationInviteEditText.setState(EState.NORMAL)
        registerIdentificationInviteTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.baseColorBlack))
        imgErrorCode.visibility = View.GONE
    }

    fun showInputWebId() {
        registerIdentificationWebServiceIdEditText.setState(EState.NORMAL)
        registerIdentificationWebServicePwdEditText.setState(EState.NORMAL)
        registerWebIdTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.baseColorBlack))
        imgErrorWeb.visibility = View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The password toggle follows the password field, whichever field changed
        val pwd = registerIdentificationWebServicePwdEditText.text
        // Example: password "ab" in web mode enables the toggle. The same password with the code
        // radio checked, or an empty password, disables it.
        passToggle.isEnabled = (pwd != null && pwd.length != 0 && !registerIdentificationIvCodeRadioButton.isChecked)
        registerIdentificationPresenter.validateInputs(
            isCodeMode =  registerIdentificationIvCodeRadioButton.isChecked,
            isWebIdMode =  registerIdentificationWebRadioButton.isChecked,
            inviteCode =  registerIdentificationInviteEditText.text.toString(),
            webServiceId =  registerIdentificationWebServiceIdEditText.text.toString(),
            webServicePassword =  registerIdentificationWebServicePwdEditText.text.toString()
        )
    }

    override fun afterTextChanged(s: Editable?) {
    }

    // Key events are passed to the presenter and always consumed
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // KEYCODE_BACK is passed in as the reference value for the presenter to compare keyCode
        // against, together with the current field texts.
        registerIdentificationPresenter.handleKeyDown(keyCode, KeyEvent.KEYCODE_BACK,
            inviteCode =  registerIdentificationInviteEditText.text.toString(),
            webServiceId =  registerIdentificationWebServiceIdEditText.text.toString(),
            webServicePassword =  registerIdentificationWebServicePwdEditText.text.toString())

        return true
    }

    // Marks the web ID area as errored and resets the invitation code area to normal, whichever
    // mode is selected.
    override fun showErrorWebIdOnly() {
        showErrorInputWebId()
        showInputCode()
    }

    override fun dataBinding(registerModule: RegisterModule, inputtedFlag: Boolean) {
        // The ID and password are restored together when either one is non-empty. Example: id
        // "abc" with password "" writes both, which empties the password field. Each setText fires
        // onTextChanged, so validation already runs during the restore.
        if (registerModule.registerIdentificationModule.webServiceId.isNotEmpty() || registerModule.registerIdentificationModule.webServicePwd.isNotEmpty()) {
            registerIdentificationWebServiceIdEditText.setText(registerModule.registerIdentificationModule.webServiceId)
            registerIdentificationWebServicePwdEditText.setText(registerModule.registerIdentificationModule.webServicePwd)
        }

        if (registerModule.registerIdentificationModule.invitationCode.isNotEmpty()) {
            registerIdentificationInviteEditText.setText(registerModule.registerIdentificationModule.invitationCode)
        }
        // The mode is reapplied from the shared currentStatus. If it matches neither status
        // string, neither mode is applied here.
        if (currentStatus == getString(R.string.status_check_radio_id_code)) {
            registerIdentificationPresenter.applyInviteCodeMode()
        }

        if (currentStatus == getString(R.string.status_check_radio_web)) {
            registerIdentificationPresenter.applyWebIdMode()
        }

        // The toggle is enabled whenever a password is present, without checking the mode here.
        passToggle.isEnabled = registerIdentificationWebServicePwdEditText.getText()!!.length > 0
        // inputtedFlag sets both the enabled state and the text color: white when enabled, the
        // register button color otherwise.
        registerIdentificationNextButton.setEnabled(inputtedFlag)
        if (inputtedFlag) {
            registerIdentificationNextButton.setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.colorWhite
                )
            )
        } else {
            registerIdentificationNextButton.setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.textColorButtonRegister
                )
            )
        }
        // This final validation runs with the restored values and the mode now applied, so the
        // presenter can override the button state chosen from inputtedFlag.
        registerIdentificationPresenter.validateInputs(
            isCodeMode =  registerIdentificationIvCodeRadioButton.isChecked,
            isWebIdMode =  registerIdentificationWebRadioButton.isChecked,
            inviteCode =  registerIdentificationInviteEditText.text.toString(),
            webServiceId =  registerIdentificationWebServiceIdEditText.text.toString(),
            webServicePassword =  registerIdentificationWebServicePwdEditText.text.toString()
        )
    }

    override fun doRetry() {
        // Unlike validateInputs, this passes no web-mode flag; only the code radio state and the
        // three field texts reach the presenter.
        registerIdentificationPresenter.validateInviteInputs(
            isCodeMode =  registerIdentificationIvCodeRadioButton.isChecked,
            inviteCode =  registerIdentificationInviteEditText.text.toString(),
            webServiceId =  registerIdentificationWebServiceIdEditText.text.toString(),
            webServicePassword =  registerIdentificationWebServicePwdEditText.text.toString()
        )
    }
}

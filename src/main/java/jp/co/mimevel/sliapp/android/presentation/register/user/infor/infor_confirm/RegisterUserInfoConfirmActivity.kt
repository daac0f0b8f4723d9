/*
 * Shows a read-only confirmation of the customer's registration data and sends the user on to the
 * next screen. onCreate reads a serialized RegisterModule from the launching Intent, wires data
 * sources into repositories and use cases, and passes them with the module to the presenter. It
 * then asks the presenter to bind data before wiring the buttons. The presenter calls back into
 * one of two binding methods: one shows name and PC mail, the other shows login ID and masked
 * password rows. Later the presenter calls the navigation methods that open the ID/password,
 * biometric or top screen.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_confirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.mimevel.sliapp.android.R
import app.resources.ViewIds
import app.domain.datasource.UserInfoUseCase as UserInfoRepository
import app.customer.UserInfoConfirmUseCase
import app.calrovia.CalroviaRepository
import app.domain.datasource.auth.LoginUseCase as LoginRepository
import app.biometric.BiometricAvailabilityUseCase as BiometricAvailabilityRepository
import app.messenger.UnreadMessageRepository
import auth.register.RegisterModule
import app.domain.usecase.UserInfoUseCase
import app.usecase.customer.CustomerRegisterUseCase
import app.usecase.calrovia.CalroviaUseCase
import app.auth.usecase.LoginUseCase
import app.auth.usecase.biometric.BiometricAvailabilityUseCase
import app.message.UnreadMessageUseCase
import app.presentation.click.setSafeOnClickListener
import jp.co.mimevel.sliapp.android.framework.customer.CustomerRegisterClient
import jp.co.mimevel.sliapp.android.framework.calrovia.CalroviaRepository as CalroviaRepositoryDataSource
import jp.co.mimevel.sliapp.android.framework.login.LoginRemoteDataSource as LoginDataSource
import jp.co.mimevel.sliapp.android.framework.chat.ContactRepository
import jp.co.mimevel.sliapp.android.framework.prefs.BiometricChecker
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import jp.co.mimevel.sliapp.android.presentation.register.id_password.RegisterIdPasswordActivity
import jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric.RegisterUserInfoBiometricActivity
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity
import jp.co.mimevel.sliapp.android.presentation.view.PasswordMaskTransformation
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton
import jp.co.mimevel.sliapp.android.presentation.view.WeakDrawableSpan
import app.util.ActivityIndicatorUtil
import app.util.DensityConverter

/**
 * Acts as the presenter's View, so all display and navigation decisions come from
 * RegisterUserInfoConfirmPresenter calling the overrides below.
 */
class RegisterUserInfoConfirmActivity : BaseActivityColorAppBar(), RegisterUserInfoConfirmPresenter.View {

    /**
     * Assigned in onCreate; doRetryWithTag and getPresenter read it, so calling either before
     * onCreate finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: RegisterUserInfoConfirmPresenter

    /**
     * The getter always returns this activity and the setter discards its argument, so the
     * presenter cannot redirect the context elsewhere.
     */
    override var context: Context
        get() = this
        set(value) {}

    /**
     * Passes the retry tag straight through; the presenter decides which request to repeat.
     */
    override fun doRetryWithTag(tagName: String?) {
        presenter.retryWithTag(tagName)
    }

    override fun doRetry() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_register_user_info_confirm
    }

    /**
     * Read from the Intent extra in onCreate and handed back to RegisterIdPasswordActivity in
     * backToIdPassword, so entered values travel with the navigation.
     */
    private lateinit var registerModule: RegisterModule

    /**
     * Must run after the text is set: a zero-length text gives GONE and overrides any visibility
     * set earlier, e.g. an empty email hides its row.
     */
    private fun setTextVisible(textView: TextView) {
        if (textView.text.isEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Invite mode shows the name and PC mail, hides the ID and password rows and both divider
     * images, then fills the fields.
     */
    override fun dataBindingInvite(registerModule: RegisterModule) {

        findViewById<TextView>(ViewIds.registerUserInfoConfirmNameContent).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.registerUserInfoConfirmPCMailContent).visibility =
            View.VISIBLE
        findViewById<RelativeLayout>(ViewIds.registerUserInfoConfirmIdRelativeLayout).visibility =
            View.GONE
        findViewById<TextView>(ViewIds.registerUserInfoConfirmIdContent).visibility = View.GONE
        findViewById<RelativeLayout>(ViewIds.registerUserInfoConfirmPasswordRelativeLayout).visibility =
            View.GONE
        findViewById<TextView>(ViewIds.registerUserInfoConfirmPasswordContent).visibility = View.GONE
        findViewById<ImageView>(ViewIds.idLineImageView).visibility = View.GONE
        findViewById<ImageView>(ViewIds.mailLineImageView).visibility = View.GONE

        // lastName is nullable; with null, run is skipped and the TextView receives null, which it
        // shows as empty text, so setTextVisible at the end hides it.
        findViewById<TextView>(ViewIds.registerUserInfoConfirmNameContent).text =
            registerModule.registerUserInfoConfirmModule.lastName?.run { addCustomerPostfix(this) }
        // Only the last-name kana is shown here, with the postfix, unlike the web-ID mode, which
        // also shows the first name.
        findViewById<TextView>(ViewIds.registerUserInfoConfirmKanaNameContent).text =
            addCustomerPostfix(registerModule.registerUserInfoConfirmModule.lastNameKana)
        findViewById<TextView>(ViewIds.registerUserInfoConfirmMailContent).text =
            registerModule.registerUserInfoConfirmModule.email
        findViewById<TextView>(ViewIds.registerUserInfoConfirmPCMailContent).text =
            registerModule.registerUserInfoConfirmModule.pcm

        // These checks can turn the name and PC mail views back to GONE despite the VISIBLE set
        // above when their text is empty.
        setTextVisible(findViewById<TextView>(ViewIds.registerUserInfoConfirmNameContent))
        setTextVisible(findViewById<TextView>(ViewIds.registerUserInfoConfirmKanaNameContent))
        setTextVisible(findViewById<TextView>(ViewIds.registerUserInfoConfirmMailContent))
        setTextVisible(findViewById<TextView>(ViewIds.registerUserInfoConfirmPCMailContent))
    }

    /**
     * Web-ID mode is the mirror of dataBindingInvite: name and PC mail are hidden, and the ID and
     * password rows and their dividers are shown.
     */
    override fun dataBindingWebId(registerModule: RegisterModule) {

        findViewById<TextView>(ViewIds.registerUserInfoConfirmNameContent).visibility = View.GONE
        findViewById<TextView>(ViewIds.registerUserInfoConfirmPCMailContent).visibility = View.GONE
        findViewById<RelativeLayout>(ViewIds.registerUserInfoConfirmIdRelativeLayout).visibility =
            View.VISIBLE
        findViewById<TextView>(ViewIds.registerUserInfoConfirmIdContent).visibility = View.VISIBLE
        findViewById<RelativeLayout>(ViewIds.registerUserInfoConfirmPasswordRelativeLayout).visibility =
            View.VISIBLE
        findViewById<TextView>(ViewIds.registerUserInfoConfirmPasswordContent).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.idLineImageView).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.mailLineImageView).visibility = View.VISIBLE

        findViewById<TextView>(ViewIds.registerUserInfoConfirmIdContent).text =
            registerModule.registerIdPasswordModule.loginId
        findViewById<TextView>(ViewIds.registerUserInfoConfirmPasswordContent).text =
            registerModule.registerIdPasswordModule.password
        // The raw password stays the view's text while the transformation changes only what is
        // drawn; letterSpacing is in ems and spreads the mask characters apart.
        findViewById<TextView>(ViewIds.registerUserInfoConfirmPasswordContent).transformationMethod =
            PasswordMaskTransformation
        findViewById<TextView>(ViewIds.registerUserInfoConfirmPasswordContent).letterSpacing = 1.33f

        val nameKanaString = getString(
            R.string.register_user_info_confirm_name_kana,
            registerModule.registerUserInfoConfirmModule.lastNameKana,
            registerModule.registerUserInfoConfirmModule.firstNameKana
        )
        findViewById<TextView>(ViewIds.registerUserInfoConfirmKanaNameContent).text =
            addCustomerPostfix(nameKanaString)
        findViewById<TextView>(ViewIds.registerUserInfoConfirmMailContent).text =
            registerModule.registerUserInfoConfirmModule.email

        // Only the kana and mail views are checked; name and PC mail stay GONE from the top of
        // this method.
        setTextVisible(findViewById<TextView>(ViewIds.registerUserInfoConfirmKanaNameContent))
        setTextVisible(findViewById<TextView>(ViewIds.registerUserInfoConfirmMailContent))
    }

    /**
     * Called after presenter.dataBinding() in onCreate. The ID and password edit buttons use
     * setSafeOnClickListener, while confirm and back use plain listeners.
     */
    private fun initView() {
        findViewById<TextView>(ViewIds.appBarTitle).text =
            getString(R.string.register_user_info_confirm_content)
        findViewById<ShadowButton>(ViewIds.registerUserInfoConfirmButton).setOnClickListener(
            ConfirmClickListener(this)
        )
        findViewById<ShadowButton>(ViewIds.registerUserInfoBackButton).setOnClickListener(
            CancelClickListener(this)
        )
        findViewById<ShadowButton>(ViewIds.registerUserInfoIdSet).setSafeOnClickListener(
            IdClickListener(this)
        )
        findViewById<ShadowButton>(ViewIds.registerUserInfoPasswordSet).setSafeOnClickListener(
            PasswordClickListener(this)
        )
    }

    /**
     * Assigning intent replaces this activity's stored Intent. CLEAR_TOP removes activities above
     * an existing RegisterIdPasswordActivity in the task. focusTag tells that screen which field
     * to focus.
     */
    override fun backToIdPassword(focusTag: String) {
        intent = RegisterIdPasswordActivity.createIntent(this, registerModule, focusTag)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * The loading indicator is hidden first. NEW_TASK with CLEAR_TASK empties the task, so Back
     * cannot return to the registration screens.
     */
    override fun gotoBiometricSetting() {
        ActivityIndicatorUtil.getInstance().hide()
        intent = RegisterUserInfoBiometricActivity.createIntent(this, false)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Same exit pattern as gotoBiometricSetting, but it lands on the top screen.
     */
    override fun gotoTop() {
        ActivityIndicatorUtil.getInstance().hide()
        intent = TopActivity.createIntent(context)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Order matters: dependencies and registerModule must exist before the presenter is built, and
     * the presenter must exist before dataBinding and initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val registerUserInfoConfirmDataSource = CustomerRegisterClient(this)
        val myUseInfoDataSource = LoginSessionStore(this)
        val biometricChecker = BiometricChecker(this)
        val userInfoUseCase: UserInfoConfirmUseCase =
            UserInfoConfirmUseCase(registerUserInfoConfirmDataSource)
        val userInfoRepository = UserInfoRepository(myUseInfoDataSource)
        val biometricAvailabilityRepository = BiometricAvailabilityRepository(biometricChecker)
        // context here is this activity through the override above, while the Calrovia source gets
        // applicationContext.
        val message = ContactRepository(context)
        val showMessageNumberRepository = UnreadMessageRepository(message)
        val dataSourceCalrovia = CalroviaRepositoryDataSource(applicationContext)
        val calroviaRepository = CalroviaRepository(dataSourceCalrovia)
        val loginDataSource = LoginDataSource(this)
        val loginRepository = LoginRepository(loginDataSource)
        // Casting to a non-null RegisterModule throws NullPointerException if the extra is absent,
        // so this activity must be started through createIntent.
        registerModule = intent.getSerializableExtra(REGISTER_MODULE) as RegisterModule

        presenter = RegisterUserInfoConfirmPresenter(
            this@RegisterUserInfoConfirmActivity,
            CustomerRegisterUseCase(userInfoUseCase),
            BiometricAvailabilityUseCase(biometricAvailabilityRepository),
            registerModule,
            UnreadMessageUseCase(showMessageNumberRepository),
            CalroviaUseCase(calroviaRepository),
            LoginUseCase(loginRepository),
            UserInfoUseCase(userInfoRepository)
        )
        presenter.dataBinding()
        initView()
    }

    companion object {
        /**
         * The same key is used to write the extra in createIntent and to read it in onCreate.
         */
        private const val REGISTER_MODULE = "registerModule"
        @JvmStatic
        fun getPresenter(self: RegisterUserInfoConfirmActivity): RegisterUserInfoConfirmPresenter {
            return self.presenter
        }

        /**
         * RegisterModule is stored as a Serializable extra, matching the getSerializableExtra read
         * in onCreate.
         */
        fun createIntent(context: Context, registerModule: RegisterModule): Intent {
            val intent = Intent(context, RegisterUserInfoConfirmActivity::class.java)
            intent.putExtra(REGISTER_MODULE, registerModule)
            return intent
        }
    }

    /**
     * With an empty name it returns an empty string without the postfix, so setTextVisible hides
     * the view. Otherwise the result is the name, one space, then the postfix string.
     */
    private fun addCustomerPostfix(name: String): SpannableString {
        if (name.isEmpty()) {
            return SpannableString("")
        }
        val postfix = getString(R.string.mr_postfix)
        val string: SpannableString = SpannableString("$name $postfix")
        // The space between the name and the postfix is drawn as a fixed-size spacer drawable
        ContextCompat.getDrawable(this@RegisterUserInfoConfirmActivity, R.drawable.icon_margin_in_text)?.also {
            // Bounds are 8dp wide and 6dp tall, converted to pixels for this device's density and
            // truncated to whole pixels.
            it.setBounds(
                0, 0,
                DensityConverter.instance.dpToPx(8F, this).toInt(),
                DensityConverter.instance.dpToPx(6F, this).toInt()
            )
            val weakDrawableSpan = WeakDrawableSpan(it)
            // The span covers exactly the space character. For "Tanaka" (length 6) it spans index
            // 6 to 7, so the drawable is drawn instead of the space. EXCLUSIVE_EXCLUSIVE keeps
            // text inserted at either edge outside the span.
            string.setSpan(weakDrawableSpan, name.length, name.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } ?: throw NullPointerException()
        return string
    }

}

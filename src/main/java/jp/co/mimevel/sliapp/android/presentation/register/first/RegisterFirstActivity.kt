/*
 * Shows the first registration screen and acts as the presenter's view. onCreate builds the
 * presenter around an AdAuthUseCase assembled from a session store and an auth client. It also
 * attaches RegisterButtonClickListener and GotoLoginClickListener to the two entry points. The
 * presenter calls back into gotoTerms, gotoLogin, serverMaintenance and
 * getRegisterModuleFromIntent. The terms screen's result returns through onActivityResult, which
 * stores the Intent in termsData before passing the codes to the presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.register.first

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.domain.datasource.UserInfoUseCase
import app.domain.datasource.auth.NAuthUseCase
import auth.register.RegisterModule
import app.auth.usecase.AdAuthUseCase
import app.presentation.click.setSafeOnClickListener
import app.util.ActivityIndicatorUtil
import app.util.ApiErrorType
import app.util.ErrorMessageBuilder
import app.util.PopupUtil
import androidx.core.view.ViewCompat
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.framework.login.AuthServiceClient
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivity
import jp.co.mimevel.sliapp.android.presentation.base.BaseApplication
import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity
import jp.co.mimevel.sliapp.android.presentation.register.terms.RegisterTermsActivity
import kotlinx.android.synthetic.main.activity_register_first.*

class RegisterFirstActivity : BaseActivity(), RegisterFirstPresenter.View {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RegisterFirstActivity::class.java)
        }

        /**
         * This reads a lateinit field, so calling it before onCreate has assigned the presenter
         * throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getPresenter(activity: RegisterFirstActivity): RegisterFirstPresenter {
            return activity.registerFirstPresenter
        }
    }

    private lateinit var registerFirstPresenter: RegisterFirstPresenter
    // This is replaced by the result Intent in onActivityResult, and getRegisterModuleFromIntent
    // reads the registerModule extra from it.
    private var termsData: Intent? = intent

    // The layout flags let the content draw behind the system bars. The scroll view's own padding
    // is captured first so the insets listener receives the layout's original values rather than
    // values it has already changed.
    private fun setScrollBarFullScreen() {
        this.scrollView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val left = this.scrollView.paddingStart
        val right = this.scrollView.paddingEnd
        val top = this.scrollView.paddingTop
        val bottom = this.scrollView.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(this.scrollView, PaddingInsetsListener(this, left, top, right, bottom))
    }

    // Both entry points are toggled together so neither can start a second navigation while one is
    // in progress. onResume turns them back on.
    private fun setButtonEnabled(enabled: Boolean) {
        this.registerFirstRegisterButton.isEnabled = enabled
        this.registerFirstLoginTextView.isEnabled = enabled
    }

    // Implement RegisterFirstPresenter.View
    override val context: Context
        get() = this

    override fun doRetry() {
        registerFirstPresenter.doRetry()
    }

    // The third argument carries the exception's detail text. The popup offers only a close button
    // with an empty action, and the loading indicator is hidden first.
    override fun serverMaintenance(errorCode: ApiErrorType, errorMessage: String?, code: String?) {
        ActivityIndicatorUtil.getInstance().hide()

        PopupUtil.getInstance().showWithOptionalNegative(
                context,
                ErrorMessageBuilder().build(context, errorCode, errorMessage, code),
                getString(R.string.register_identification_close),
                {},
                false
        )
    }

    // The terms screen is started with request code 100. Its result comes back through
    // onActivityResult to the presenter's checkActivityResult.
    override fun gotoTerms(registerModule: RegisterModule) {
        setButtonEnabled(false)

        ActivityIndicatorUtil.getInstance().hide()
        intent = RegisterTermsActivity.createIntent(context, registerModule)
        startActivityForResult(intent, 100)
    }

    // The non-nullable cast throws if termsData is null or has no registerModule extra, so this
    // must run only after a result carrying that extra has arrived.
    override fun getRegisterModuleFromIntent() {
        val registerModule = termsData?.getSerializableExtra("registerModule") as RegisterModule
        registerFirstPresenter.saveRegisterModule(registerModule)
    }

    override fun gotoLogin() {
        setButtonEnabled(false)

        ActivityIndicatorUtil.getInstance().hide()
        intent = LoginActivity.createIntent(context)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_first)

        // This must follow setContentView, because scrollView is looked up from the inflated
        // layout.
        setScrollBarFullScreen()

        val loginSessionStore = LoginSessionStore(applicationContext)
        val userInfoUseCase = UserInfoUseCase(loginSessionStore)
        val nAuthUseCase = NAuthUseCase(AuthServiceClient(this))

        registerFirstPresenter = RegisterFirstPresenter(
                this,
                AdAuthUseCase(
                        nAuthUseCase,
                        userInfoUseCase,
                        context
                )
        )

        this.registerFirstRegisterButton.setSafeOnClickListener(RegisterButtonClickListener(this))

        this.registerFirstLoginTextView.setSafeOnClickListener(GotoLoginClickListener(this))
    }

    // termsData is assigned before checkActivityResult, so any getRegisterModuleFromIntent call
    // the presenter makes while handling the result sees the new Intent.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        termsData = data
        registerFirstPresenter.checkActivityResult(requestCode, resultCode)
    }

    // This re-enables the buttons that gotoTerms or gotoLogin disabled, once the user comes back
    // to this screen.
    override fun onResume() {
        super.onResume()
        setButtonEnabled(true)
    }

    // Back first asks the application to finish its tracked activities, then falls through to the
    // default key handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            (application as BaseApplication).finishActivitiesSafely()
            super.onKeyDown(keyCode, event)
        }
        else -> super.onKeyDown(keyCode, event)
    }
}

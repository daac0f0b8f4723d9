/*
 * Runs the registration terms screen as the view side of RegisterTermsPresenter. onCreate locks
 * the checkbox, disables the next button and builds the presenter from a network-backed terms use
 * case and the RegisterModule passed in the launching Intent. Each onResume shows a loading
 * indicator and starts a terms load, and the presenter calls back into termsDataBinding, the
 * checkbox methods and the navigation methods. The presenter is lateinit, so onCreate must run
 * before any lifecycle or key callback that uses it. Results from the identification screen come
 * back through onActivityResult to the presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.register.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.mimevel.sliapp.android.R
import auth.register.RegisterModule
import auth.register.LabelWithCount as RegisterTermsModule
import app.domain.datasource.TermsUseCase as TermsRepository
import app.domain.datasource.UserInfoUseCase as UserInfoRepository
import app.domain.usecase.TermsUseCase
import jp.co.mimevel.sliapp.android.framework.network.TermsServiceClient
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import app.presentation.click.setSafeOnClickListener
import jp.co.mimevel.sliapp.android.presentation.register.indentification.RegisterIdentificationActivity
import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton
import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView
import app.util.ActivityIndicatorUtil
import app.util.TextUtil
import kotlinx.coroutines.Job

class RegisterTermsActivity : BaseActivityColorAppBar(), RegisterTermsPresenter.View {

    private lateinit var userInfoRepository: UserInfoRepository
    /**
     * Holds only the latest load; each onResume or doRetry overwrites it, so onDestroy cancels
     * just the most recent job.
     */
    private var job: Job? = null
    private lateinit var registerTermsPresenter: RegisterTermsPresenter
    /**
     * Replaced by the returned Intent in onActivityResult and read by getRegisterModuleFromIntent.
     */
    private var identificationData: Intent? = intent


    companion object {
        /**
         * The "registerModule" key must match the reads in onCreate, onNewIntent and
         * getRegisterModuleFromIntent.
         */
        fun createIntent(context: Context, registerModule: RegisterModule): Intent =
            Intent(context, RegisterTermsActivity::class.java).apply {
                putExtra("registerModule", registerModule)
            }

        @JvmStatic
        fun getPresenter(activity: RegisterTermsActivity): RegisterTermsPresenter = activity.registerTermsPresenter
    }

    override fun getLayoutRes(): Int = R.layout.activity_register_terms

    override fun backToFirst(registerModule: RegisterModule) {
        // A fresh Intent means the caller receives only the module extra under result code 101.
        setIntent(Intent())
        intent.putExtra("registerModule", registerModule)
        setResult(101, intent)
        finish()
    }

    override fun doRetry() {
        job = registerTermsPresenter.loadTermsData(userInfoRepository)
    }

    override fun checkBoxNotChedked() {
        findViewById<NavigationButton>(R.id.registerTermsNextButton).setActive(false)
    }

    override fun checkBoxChedked() {
        findViewById<NavigationButton>(R.id.registerTermsNextButton).setActive(true)
    }

    /**
     * Also replaces this activity's own intent; request code 100 is what the presenter later
     * receives through checkActivityResult.
     */
    override fun gotoIdentification(registerModule: RegisterModule) {
        setIntent(
            RegisterIdentificationActivity.createIntent(
                this,
                registerModule
            )
        )
        startActivityForResult(intent, 100)
    }

    /**
     * Undoes the lock set in onCreate: the checkbox becomes clickable, tapping the text toggles
     * it, and check changes now reach TermsCheckedChangeListener.
     */
    override fun setTermsCheckboxClickable() {
        findViewById<CheckBox>(R.id.registerTermsCheckbox).isClickable = true
        findViewById<TextView>(R.id.registerTermsTextView).setOnClickListener(
            TermsCheckboxToggleListener(this)
        )
        findViewById<RelativeLayout>(R.id.registerTermsCheckboxRelativeLayout)
            .setBackgroundResource(R.color.backgroudCheckboxTerms)
        findViewById<TextView>(R.id.registerTermsTextView).setTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.registerTermsClickable
            )
        )
        findViewById<CheckBox>(R.id.registerTermsCheckbox).setOnCheckedChangeListener(
            TermsCheckedChangeListener(this)
        )
    }

    /**
     * The setter ignores its value, so the getter always returns this activity.
     */
    override var context: Context
        get() = this
        set(_) {}

    override fun getRegisterModuleFromIntent() {
        // The cast throws if identificationData is null or lacks the extra.
        val registerModule= identificationData?.getSerializableExtra("registerModule") as RegisterModule
        registerTermsPresenter.saveRegisterModule(registerModule)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stored before the presenter check, so a presenter call to getRegisterModuleFromIntent
        // reads this result rather than the older Intent.
        identificationData=data
        registerTermsPresenter.checkActivityResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays unclickable until the presenter calls setTermsCheckboxClickable.
        findViewById<CheckBox>(R.id.registerTermsCheckbox).isClickable = false

        findViewById<NavigationButton>(R.id.registerTermsNextButton).setSafeOnClickListener(
            NextButtonClickHandler(this)
        )
        findViewById<ShadowButton>(R.id.registerTermsBackButton).setOnClickListener(
            BackButtonClickListener(
                this
            )
        )
        // The next button starts inactive; only checkBoxChedked turns it on.
        findViewById<NavigationButton>(R.id.registerTermsNextButton).setActive(false)

        val loginSessionStore = LoginSessionStore(applicationContext)
        userInfoRepository = UserInfoRepository(loginSessionStore)

        // Throws during creation if the launching Intent has no RegisterModule under
        // "registerModule".
        registerTermsPresenter = RegisterTermsPresenter(
            TermsUseCase(
                TermsRepository(
                    TermsServiceClient(
                        this
                    )
                )
            ),
            intent.getSerializableExtra("registerModule") as RegisterModule,
            this
        )

        // The safe call skips the title when the layout has no appBarTitle view.
        findViewById<TextView?>(R.id.appBarTitle)?.text =
            getString(R.string.register_terms_title)
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    // Every key is consumed; the presenter decides what to do with the back key.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Both key codes go to the presenter, which compares them; since true is returned
        // regardless, the system never handles back itself.
        registerTermsPresenter.backKeyButtonClicked(keyCode, KeyEvent.KEYCODE_BACK)
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The cast throws if the new Intent carries no module.
        registerTermsPresenter.saveRegisterModule(intent?.getSerializableExtra("registerModule") as RegisterModule)
    }

    override fun onResume() {
        super.onResume()
        ActivityIndicatorUtil.getInstance().show(this)
        // Runs on every resume, including after returning from identification, so the terms reload
        // each time.
        job = registerTermsPresenter.loadTermsData(userInfoRepository)
    }

    override fun termsDataBinding(registerTermsModule: RegisterTermsModule) {
        // Closes the indicator that onResume opened.
        ActivityIndicatorUtil.getInstance().hide()

        findViewById<TermsScrollView>(R.id.registerTermsContentScrollView).setScrollViewListener(
            TermsScrollListener(this)
        )

        // When label is null the content text and its link handling are left unchanged.
        registerTermsModule.label?.let { note ->
            findViewById<TextView>(R.id.registerTermsContentTextView).movementMethod =
                LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.registerTermsContentTextView).text =
                TextUtil.highlightText(note, this)
        }

        // ScrollTouchRunnable runs on a separate plain thread, not the UI thread, after the
        // content is bound.
        Thread(ScrollTouchRunnable(this)).start()
    }
}

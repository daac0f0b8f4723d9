/*
 * Shows a screen with two buttons. Each button asks the presenter for a site URL and opens it with
 * an ACTION_VIEW intent. onCreate builds the presenter over AskDoctorsUseCase and
 * AskDoctorsRepository, sets the title and back navigation, and binds each button to loadUrlInfo
 * with its own type code. As the presenter's View, the activity drives the shared loading
 * indicator, opens the site, and hides the indicator before showing an error. The job of the last
 * tap is kept so that onDestroy can cancel it.
 */
package jp.co.mimevel.sliapp.android.presentation.ask_doctors

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.presentation.click.setSafeOnClickListener
import app.usecase.line.AskDoctorsUseCase
import app.util.ActivityIndicatorUtil
import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.framework.line.agreement.AskDoctorsRepository
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import kotlinx.coroutines.Job

/**
 * Ask Doctors画面
 * Each of the two buttons fetches its site's URL for this user and opens it in the browser.
 */
class AskDoctorsActivity : BaseActivityColorAppBar(), AskDoctorsPresenter.View {

    companion object {
        /**
         * These are the button type codes given to the presenter: "1" for the first button and "2"
         * for the second.
         */
        const val BUTTON_TYPE_01 = "1"
        const val BUTTON_TYPE_02 = "2"

        fun createIntent(context: Context): Intent = Intent(context, AskDoctorsActivity::class.java)
    }

    private lateinit var presenter: AskDoctorsPresenter
    /**
     * Only the latest job is held. A second tap replaces the reference, so onDestroy cancels just
     * that one.
     */
    private var job: Job? = null

    override fun getLayoutRes(): Int = R.layout.activity_ask_doctors

    override val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets the domain use case, which wraps the app-layer use case, which in
        // turn wraps a repository built on this activity.
        presenter = AskDoctorsPresenter(AskDoctorsUseCase(app.line.AskDoctorsUseCase(AskDoctorsRepository(this))), this)
        findViewById<TextView>(R.id.appBarTitle).text = getString(R.string.ask_doctors_title)
        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow)
        toolbar.setNavigationOnClickListener(AskDoctorsBackClickListener(this))
        findViewById<View>(R.id.askDoctorsButtonsLayout01).setSafeOnClickListener { loadUrlInfo(BUTTON_TYPE_01) }
        findViewById<View>(R.id.askDoctorsButtonsLayout02).setSafeOnClickListener { loadUrlInfo(BUTTON_TYPE_02) }
    }

    private fun loadUrlInfo(buttonType: String) {
        job = presenter.loadUrlInfo(buttonType)
    }

    override fun onDestroy() {
        // The last tap's coroutine is cancelled before the presenter and the activity are torn
        // down.
        job?.cancel()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showLoading() {
        ActivityIndicatorUtil.getInstance().show(this)
    }

    override fun hideLoading() {
        ActivityIndicatorUtil.getInstance().hide()
    }

    override fun goToSite(url: String) {
        // Uri.parse does not check the URL. The intent goes to whichever app handles ACTION_VIEW
        // for it, and startActivity throws ActivityNotFoundException if no app does.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun dispatchErrorCompleted(errorCode: ApiErrorType, title: String?, message: String?) {
        // The indicator is hidden before the popup appears. The false argument is isLogin, and the
        // empty lambda means closing the popup does nothing more.
        hideLoading()
        doOnError(errorCode, title, message, false) {}
    }

    /**
     * Left empty, so a retry repeats no request.
     */
    override fun doRetry() {
    }
}

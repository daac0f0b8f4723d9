/*
 * Error screen of password reset, shown when the customer could not be confirmed. onCreate sets
 * the title, builds the presenter with an event-tracking use case over the remote data source, and
 * sends the link tap and the back tap to the presenter. The presenter answers through
 * gotoReissueLink and closeActivity. Opening the reissue page first records the link and this
 * screen's name, then starts a browser view intent.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_auth_error

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import app.domain.usecase.EventTrackUseCase
import app.presentation.click.setSafeOnClickListener
import app.resources.ViewIds
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.framework.network.EventTrackRemoteDataSource
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar

/**
 * パスワード再設定: 顧客を確認できなかった
 */
class ResetPasswordAuthErrorActivity : BaseActivityColorAppBar(), ResetPasswordAuthErrorPresenter.View {

    private lateinit var presenter: ResetPasswordAuthErrorPresenter

    override fun getLayoutRes(): Int = R.layout.activity_reset_password_auth_error

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(ViewIds.appBarTitle).text = getString(R.string.reset_password_auth_error_title)
        presenter = ResetPasswordAuthErrorPresenter(
            this,
            EventTrackUseCase(app.domain.datasource.EventTrackUseCase(EventTrackRemoteDataSource(this)))
        )
        // The link uses setSafeOnClickListener, while the back button uses a plain listener.
        findViewById<android.view.View>(R.id.resetPasswordAuthErrorLink).setSafeOnClickListener { presenter.reissueLinkClicked() }
        findViewById<android.view.View>(ViewIds.backButton).setOnClickListener { presenter.backButtonClicked() }
    }

    /**
     * 記録してから再発行ページを開く
     */
    override fun gotoReissueLink() {
        // trackEvent only launches a coroutine and returns, so the browser opens without waiting
        // for the record to be sent.
        presenter.trackEvent(REISSUE_URL, ResetPasswordAuthErrorActivity::class.java.simpleName)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(REISSUE_URL)))
    }

    override fun closeActivity() {
        finish()
    }

    override fun onDestroy() {
        // The presenter's view is cleared before the activity's own teardown.
        presenter.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val REISSUE_URL = "https://cs.insurer.example/lpv/pcms/sca/ct/app/reissue/index.html"

        fun createIntent(context: Context): Intent = Intent(context, ResetPasswordAuthErrorActivity::class.java)
    }
}

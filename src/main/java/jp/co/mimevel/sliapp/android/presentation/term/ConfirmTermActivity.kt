/*
 * Shows the terms of use fetched over the network. onCreate builds the presenter over
 * TermsServiceClient, shows the activity indicator and starts loading at once. The presenter
 * answers either with showTermsContent, which hides the indicator and shows the text with
 * clickable links, or with an error through ErrorHanding; after an error, doRetry loads again. The
 * toolbar's arrow closes the screen through the presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.term

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.domain.usecase.TermsUseCase
import app.model.info.LinkTitle
import app.util.ActivityIndicatorUtil
import app.util.TextUtil
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.framework.network.TermsServiceClient
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar

/**
 * 利用規約表示画面 (その他メニューから開く)
 */
class ConfirmTermActivity : BaseActivityColorAppBar(), ConfirmTermPresenter.View {

    private lateinit var presenter: ConfirmTermPresenter

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ConfirmTermActivity::class.java)
    }

    override val context: Context
        get() = this

    override fun getLayoutRes(): Int = R.layout.activity_confirm_term

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Two classes are named TermsUseCase. The datasource one is written with its full package
        // name so it does not clash with the imported use case.
        presenter = ConfirmTermPresenter(this, TermsUseCase(app.domain.datasource.TermsUseCase(TermsServiceClient(this))))
        findViewById<TextView>(R.id.appBarTitle).text = getString(R.string.confirm_term_title)
        findViewById<Toolbar>(R.id.toolBar).setNavigationIcon(R.drawable.ic_arrow)
        findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener { presenter.backButtonClicked() }
        // The indicator is shown before the load starts and is hidden in showTermsContent.
        ActivityIndicatorUtil.getInstance().show(this)
        presenter.loadTermsData()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun doRetry() {
        presenter.loadTermsData()
    }

    override fun showTermsContent(termsContent: LinkTitle) {
        ActivityIndicatorUtil.getInstance().hide()
        val contentView = findViewById<TextView>(R.id.confirmTermsContentTextView)
        // The movement method is what makes links in the text respond to taps.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        // The terms text comes in the title field of LinkTitle.
        contentView.text = TextUtil.highlightText(termsContent.title, this)
    }

    override fun closeActivity() {
        finish()
    }
}

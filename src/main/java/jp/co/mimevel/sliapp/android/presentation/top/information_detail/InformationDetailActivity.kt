/*
 * Shows linked content in a WebView and tracks the links tapped inside it. onCreate builds an
 * event-tracking chain, hands it to the presenter, and then runs initView. initView sets up the
 * toolbar and WebView, reads the content from the intent, and starts the presenter. The presenter
 * drives the screen back through loadUrl2, evaluateScript, showEmpty and goBack2. The WebView
 * client sends tapped links to outside apps and reports each finished page back to the presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.top.information_detail

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import jp.co.mimevel.sliapp.android.R
import app.domain.datasource.EventTrackUseCase as EventTrackDataSourceUseCase
import app.model.info.LinkContents as Information
import app.domain.usecase.EventTrackUseCase
import jp.co.mimevel.sliapp.android.framework.network.EventTrackRemoteDataSource
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import app.util.ActivityIndicatorUtil

class InformationDetailActivity : BaseActivityColorAppBar(), InformationDetailPresenter.View {

    companion object {
        /**
         * The content is stored under the "information" key, and initView reads the same key back,
         * so the two must change together; getSerializableExtra requires the type to be
         * Serializable.
         */
        fun createIntent(context: Context, information: Information): Intent {
            return Intent(context, InformationDetailActivity::class.java).apply {
                putExtra("information", information)
            }
        }

        /**
         * Exposes the private lateinit presenter; calling this before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getPresenter(activity: InformationDetailActivity): InformationDetailPresenter = activity.presenter
    }

    override fun getLayoutRes(): Int = R.layout.activity_information_detail_webview

    private lateinit var presenter: InformationDetailPresenter

    private lateinit var information: Information

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The chain is built from the innermost source outward, and the presenter must exist
        // before initView because initView ends by calling presenter.initView.
        val remoteDataSource = EventTrackRemoteDataSource(this)
        val dataSourceUseCase = EventTrackDataSourceUseCase(remoteDataSource)
        val eventTrackUseCase = EventTrackUseCase(dataSourceUseCase)
        presenter = InformationDetailPresenter(this, eventTrackUseCase)

        initView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key first steps back through the WebView's history; only when there is nothing
        // to go back to does the default back handling apply.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.informationDetailWebView).canGoBack()) {
            findViewById<WebView>(R.id.informationDetailWebView).goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun goBack2() {
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        findViewById<TextView>(R.id.appBarTitle).text =
            getString(R.string.information_detail_title)
        findViewById<Toolbar>(R.id.toolBar).setNavigationIcon(R.drawable.ic_arrow)
        findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener(InformationDetailClickListener(this))
        // WebViewクライアントを設定
        findViewById<WebView>(R.id.informationDetailWebView).requestFocusFromTouch()

        // Remote inspection of WebView contents is turned on only when the app is built as
        // debuggable.
        if (0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        findViewById<WebView>(R.id.informationDetailWebView).webViewClient =
            InformationWebViewClient()
        // WebViewの各種設定
        findViewById<WebView>(R.id.informationDetailWebView).settings.apply {
            // With no cache, each load is fetched again; JavaScript must stay enabled for
            // evaluateScript to run scripts in the page.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            blockNetworkImage = false
            domStorageEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //レイアウトの設定
            loadWithOverviewMode = true //WebViewをOverviewモードにし、広い方の画面サイズに合わせる
            loadsImagesAutomatically = true
            builtInZoomControls = true //ズームを有効
            displayZoomControls = false //ズームボタンは非表示
        }

        // Read before presenter.initView so the lateinit field is set before onPageFinished uses
        // it; the cast throws if the extra is missing.
        information = intent.getSerializableExtra("information") as Information

        presenter.initView()
    }


    @SuppressLint("JavascriptInterface")
    private inner class InformationWebViewClient : WebViewClient() {
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Tracks the tapped URL with this client's simple class name, opens it in an outside
            // app with ACTION_VIEW, and returns true, so the WebView itself never follows tapped
            // links.
            presenter.doEventTrack(request?.url.toString(), this::class.java.simpleName)

            //リンク先に遷移する為のIntent生成
            val intent = Intent(Intent.ACTION_VIEW, request?.url)

            // When no app can handle the URL, the exception is ignored and the tap only records
            // the tracking event.
            try {
                findViewById<WebView>(R.id.informationDetailWebView).context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            // This is the older-API overload and does the same work, but it parses the raw URL
            // string itself.
            presenter.doEventTrack(url, this::class.java.simpleName)

            //リンク先のURIを開く
            val uri = Uri.parse(url)

            //リンク先に遷移する為のIntent生成
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                findViewById<WebView>(R.id.informationDetailWebView).context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The indicator shown here is hidden in onPageFinished or in showEmpty.
            ActivityIndicatorUtil.getInstance().show(this@InformationDetailActivity)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The presenter gets the content after every page finish, including reloads, not only
            // after the first load.
            presenter.loadFinish(information)
            ActivityIndicatorUtil.getInstance().hide()
        }
    }

    override fun evaluateScript(script: String) {
        // Runs the script in the current page and passes its result to
        // JavascriptResultLogger.INSTANCE as the callback.
        findViewById<WebView>(R.id.informationDetailWebView)?.evaluateJavascript(
            script,
            JavascriptResultLogger.INSTANCE
        )
    }


    override fun showEmpty() {
        Toast.makeText(
            this,
            getString(R.string.information_detail_content_empty_error),
            Toast.LENGTH_SHORT
        ).show()
        // The indicator is also hidden here, since otherwise only onPageFinished hides it.
        ActivityIndicatorUtil.getInstance().hide()
    }

    /**
     * The toolbar's back arrow closes the screen directly and does not go through the presenter.
     */
    private class InformationDetailClickListener(val activity: InformationDetailActivity) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            activity.finish()
        }
    }

    override fun loadUrl2(url: String) {
        findViewById<WebView>(R.id.informationDetailWebView).loadUrl(url)
    }
}

/*
 * Shows a plan detail page in a WebView with three tab buttons (life plan, yearly income,
 * balance), and serves as the View for CalroviaDetailPresenter. onCreate wires a server client,
 * repository, use case and presenter. Unless the requested orientation is sensor portrait, it then
 * configures the views and hands every saved-state value and intent extra to calroviaDetailInit,
 * reading the PDF ids back from the resulting module. The page calls back through the JavaScript
 * bridge "nextCustomerAndroid": requestJsonData asks the presenter for data, which comes back
 * through jsonStringLoadComplete into the page's setJsonData, and switchGraphType switches tabs.
 * The module's fields are written to the bundle in onSaveInstanceState under the same keys
 * onCreate reads on restore, and the back key is routed to the presenter together with the page's
 * popup flag.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.content.pm.ActivityInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import app.resources.ViewIds;
import app.plan.GraphType;
import app.plan.PlanGraph;
import app.calrovia.CalroviaDetailRepository;
import app.usecase.calrovia.CalroviaDetailUseCase;
import jp.co.mimevel.sliapp.android.framework.calrovia.CalroviaDetailServerClient;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.messenger.MessengerActivity;
import jp.co.mimevel.sliapp.android.presentation.view.footer.FooterView;
import app.util.ActivityIndicatorUtil;
import app.util.ApiErrorType;
import app.util.DensityConverter;
import app.util.DoubleClickGuard;
import app.util.TextUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

/**
 * Some View callbacks are implemented here, such as tab switching, the finger hint and navigation.
 * Indicator hiding, messages and error dialogs are forwarded to
 * CalroviaDetailPresenter.View.DefaultImpls.
 */
public final class CalroviaDetailActivity extends BaseActivityColorAppBar implements CalroviaDetailPresenter.View {

    /**
     * Single shared holder of createIntent, built through the constructor that takes a marker
     * argument, passing null.
     */
    public static final CalroviaDetailActivity.Companion Companion = new CalroviaDetailActivity.Companion(null);

    /**
     * Created in onCreate before initView runs. Every callback, bridge method and
     * onSaveInstanceState dereferences it without a null check.
     */
    private CalroviaDetailPresenter calroviaDetailPresenter;

    /**
     * Copied from the presenter's module at the end of onCreate. pdfLipseqNo is the sequence as
     * text, so a sequence of 3 becomes "3". All three stay "" when onCreate skips initialisation.
     */
    private String pdfOwnhdlclnId = "";
    private String pdfLipseqNo = "";
    private String pdfAppcopNo = "";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_calrovia_detail;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void doRetry() {
        ((WebView) findViewCached(ViewIds.calroviaDetailWebView)).reload();
    }


    /**
     * Filled only by getCalroviaDataFromState or getCalroviaDataFromIntent, and passed unchanged
     * to the presenter in requestJsonData. -1 means no sequence number.
     */
    private String loadOwnhdlclnId;
    private int loadLipseqNo = -1;
    private String loadAppcopNo;
    private boolean loadCnffnsFg;

    /**
     * Written by the page through activityPopupIsShow and read when the back key is pressed, so
     * the presenter knows whether back should close the popup.
     */
    private boolean isPopupShow;

    /**
     * Read from intent extras in initView. Companion.createIntent writes them, and each is false
     * when its extra is absent.
     */
    private boolean extyeablcFg;
    private boolean emgyeablcFg;
    private boolean extprpbalFg;
    private boolean emgprpbalFg;

    /**
     * hdlId comes from the "hdlid" extra in onCreate and is passed to the messenger screen.
     * loginid is set only by the getCalroviaDataFrom* methods.
     */
    private String hdlId = "";
    private String loginid = "";

    /**
     * Called once from onCreate, and only when the requested orientation is not sensor portrait.
     * The JavaScript bridge and the web view client therefore exist only on that path.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        ((LinearLayout) this.findViewCached(ViewIds.appBar)).setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent));
        ((Toolbar) this.findViewCached(ViewIds.toolBar)).setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent));
        ((Toolbar) this.findViewCached(ViewIds.toolBar)).setNavigationIcon(R.drawable.ic_arrow);
        ((Toolbar) this.findViewCached(ViewIds.toolBar)).setNavigationOnClickListener(new ActionClickListener(this));
        ((Toolbar) this.findViewCached(ViewIds.toolBar)).inflateMenu(R.menu.messager_icon);
        ((Toolbar) this.findViewCached(ViewIds.toolBar)).setOnMenuItemClickListener(new MenuItemClickListener(this));
        // The four flags are read here rather than in onCreate, so they keep their false defaults
        // whenever initView is skipped.
        this.extyeablcFg = this.getIntent().getBooleanExtra("extyeablcFg", false);
        this.emgyeablcFg = this.getIntent().getBooleanExtra("emgyeablcFg", false);
        this.extprpbalFg = this.getIntent().getBooleanExtra("extprpbalFg", false);
        this.emgprpbalFg = this.getIntent().getBooleanExtra("emgprpbalFg", false);

        ((WebView) this.findViewCached(ViewIds.calroviaDetailWebView)).requestFocusFromTouch();
        // Remote debugging of the page is switched on only for builds whose application flags
        // include FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        WebView webView = (WebView) this.findViewCached(ViewIds.calroviaDetailWebView);
        webView.setWebViewClient(new CalroviaDetailWebViewClient());
        // This second lookup returns the same cached view, so the settings below apply to the web
        // view whose client was just set.
        webView = (WebView) this.findViewCached(ViewIds.calroviaDetailWebView);
        WebSettings settings = webView.getSettings();
        // Without the cache every load of the detail page goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript is needed both for the page's own calls into the bridge and for
        // evaluateJavascript in jsonStringLoadComplete. DOM storage is enabled alongside it for
        // the page.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        // A single-column layout together with overview mode fits the page to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden by the next line.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A fixed 100 percent text zoom keeps the page's text size independent of the system
        // font-size setting.
        settings.setTextZoom(100);
        ((WebView) this.findViewCached(ViewIds.calroviaDetailWebView)).addJavascriptInterface(this, "nextCustomerAndroid");
        ((FrameLayout) this.findViewCached(ViewIds.calroviaDetailLifePlanButton)).setOnClickListener(new FingerHideClickListener(this));
        ((FrameLayout) this.findViewCached(ViewIds.calroviaDetailYearInComeButton)).setOnClickListener(new FingerHideRefreshClickListener(this));
        ((FrameLayout) this.findViewCached(ViewIds.calroviaDetailBalanceButton)).setOnClickListener(new FingerHideReloadClickListener(this));

    }

    /**
     * These static accessors expose private fields to code that holds an activity reference.
     * CalroviaDetailWebViewClient, for example, reaches the presenter through
     * getCalroviaDetailPresenter.
     */
    @NonNull
    public static final CalroviaDetailPresenter getCalroviaDetailPresenter(@NonNull CalroviaDetailActivity activity) {
        return activity.calroviaDetailPresenter;
    }

    @NonNull
    public static final String getPdfOwnhdlclnId(@NonNull CalroviaDetailActivity activity) {
        return activity.pdfOwnhdlclnId;
    }

    @NonNull
    public static final String getPdfLipseqNo(@NonNull CalroviaDetailActivity activity) {
        return activity.pdfLipseqNo;
    }

    @NonNull
    public static final String getPdfAppcopNo(@NonNull CalroviaDetailActivity activity) {
        return activity.pdfAppcopNo;
    }

    public static final boolean isExtyeablcFg(@NonNull CalroviaDetailActivity activity) {
        return activity.extyeablcFg;
    }

    public static final boolean isEmgyeablcFg(@NonNull CalroviaDetailActivity activity) {
        return activity.emgyeablcFg;
    }

    public static final boolean isExtprpbalFg(@NonNull CalroviaDetailActivity activity) {
        return activity.extprpbalFg;
    }

    public static final boolean isEmgprpbalFg(@NonNull CalroviaDetailActivity activity) {
        return activity.emgprpbalFg;
    }

    /**
     * Returns the popup flag most recently reported by the page, or false if the page has not
     * reported one yet.
     */
    public static final boolean isPopupShowed(@NonNull CalroviaDetailActivity activity) {
        return activity.isPopupShow;
    }

    /**
     * GONE removes the finger overlay from layout, not just from sight, so it takes no space until
     * showFingerSlide makes it visible again.
     */
    @Override
    public void hideFingerSlide() {
        RelativeLayout fingerLayout = (RelativeLayout) findViewCached(ViewIds.calroviaDetailFingerRelativeLayout);
        fingerLayout.setVisibility(View.GONE);
    }

    /**
     * The popup is hidden on a new thread; TouchSimulationRunnable posts a tap on the web view
     * to the UI thread.
     */
    @Override
    public void hidePopup() {
        new Thread(new TouchSimulationRunnable(this)).start();
    }

    @Override
    public void showIndicator() {
        // Hiding works differently. It goes through DefaultImpls here, while loadCompleted,
        // loadFailed and onDestroy call ActivityIndicatorUtil directly.
        ActivityIndicatorUtil.Companion.getInstance().show(this);
    }

    @Override
    public void hideIndicator() {
        CalroviaDetailPresenter.View.DefaultImpls.hideIndicator(this);
    }

    @Override
    public void showMessage(String message) {
        CalroviaDetailPresenter.View.DefaultImpls.showMessage(this, message);
    }

    @Override
    public void showError(@NonNull ApiErrorType errorCode, String title, String message) {
        CalroviaDetailPresenter.View.DefaultImpls.showError(this, errorCode, title, message);
    }

    @Override
    public void showErrorDialog(@NonNull ApiErrorType errorCode, String title, String message) {
        CalroviaDetailPresenter.View.DefaultImpls.showErrorDialog(this, errorCode, title, message);
    }

    @Override
    public void showErrorWithCloseAction(@NonNull ApiErrorType errorCode, String title, String message, boolean cancelable,
            @NonNull Function0<Unit> closeButtonClicked) {
        CalroviaDetailPresenter.View.DefaultImpls.showErrorWithCloseAction(this, errorCode, title, message, cancelable,
                closeButtonClicked);
    }

    @Override
    public void showErrorWithButtons(@NonNull ApiErrorType errorCode, String title, String message, String buttonText,
            boolean cancelable, boolean showRetryButton, @NonNull Function0<Unit> closeButtonClicked) {
        CalroviaDetailPresenter.View.DefaultImpls.showErrorWithButtons(this, errorCode, title, message, buttonText,
                cancelable, showRetryButton, closeButtonClicked);
    }

    /**
     * Example: a module JSON of {"a":1} runs setJsonData("{\"a\":1}") in the page. A null JSON
     * string becomes the text "null" through String.valueOf, so the page receives the string
     * "null" rather than a JS null. The evaluation result goes to NoOpValueCallback.INSTANCE.
     */
    @Override
    public void jsonStringLoadComplete(@NonNull PlanGraph calroviaDetailModule) {
        // Passed as a quoted JS string literal so the JSON text reaches the page unchanged.
        String jsonLiteral = JSONObject.quote(String.valueOf(calroviaDetailModule.getJsonString()));
        ((WebView) findViewCached(ViewIds.calroviaDetailWebView))
                .evaluateJavascript("setJsonData(" + jsonLiteral + ")", NoOpValueCallback.INSTANCE);
    }

    /**
     * Clears the module's locked flag, which onSaveInstanceState stores as balanceFingerShowTag.
     */
    @Override
    public void balanceShown(@NonNull PlanGraph calroviaDetailModule) {
        calroviaDetailModule.setLocked(false);
    }

    /**
     * Clears the module's visible flag, which onSaveInstanceState stores as inComeFingerShowTag.
     */
    @Override
    public void incomeShown(@NonNull PlanGraph calroviaDetailModule) {
        calroviaDetailModule.setVisible(false);
    }

    /**
     * Clears the module's pinned flag, which onSaveInstanceState stores as lifePlanFingerShowTag.
     */
    @Override
    public void lifePlanShown(@NonNull PlanGraph calroviaDetailModule) {
        calroviaDetailModule.setPinned(false);
    }

    /**
     * Shows the finger overlay and slides the finger image horizontally from a 62.16 dp offset to
     * a 10 dp offset. Both values are converted to pixels, so the distance scales with screen
     * density.
     */
    @Override
    public void showFingerSlide(@NonNull PlanGraph calroviaDetailModule) {
        RelativeLayout fingerLayout = (RelativeLayout) findViewCached(ViewIds.calroviaDetailFingerRelativeLayout);
        fingerLayout.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        // The start and end Y offsets are equal, so the image moves only along X, staying 1 px
        // below its laid-out position.
        float fixedY = 1;
        TranslateAnimation animation = new TranslateAnimation(DensityConverter.instance.dpToPx(62.160004F, this),
                DensityConverter.instance.dpToPx(10.0F, this), fixedY, fixedY);
        // With a 1000 ms duration, a repeat count of 1 and repeat mode 1 (RESTART), the slide
        // plays twice from the start, for about 2000 ms in all.
        animation.setDuration(1000L);
        animation.setRepeatCount(1);
        animation.setRepeatMode(1);
        set.addAnimation(animation);
        ImageView fingerImage = (ImageView) findViewCached(ViewIds.calroviaDetailFingerImageView);
        fingerImage.setAnimation(set);
        // The listener receives the module and this animation, so it can act on the module when
        // the animation reports its events.
        animation.setAnimationListener(new FingerAnimationListener(this, calroviaDetailModule, animation));
    }

    /**
     * The three show* methods share one pattern. The selected tab gets calrovia_detail_background and
     * is made unclickable, the other two get the line background and stay clickable, and then the
     * module's URL is loaded.
     */
    @Override
    public void showIncome(@NonNull PlanGraph calroviaDetailModule) {
        ((FrameLayout) findViewCached(ViewIds.calroviaDetailLifePlanButton))
                .setBackgroundResource(R.drawable.calrovia_detail_line_background);
        // The lookup repeats the cached view used on the previous line, so the background and
        // clickability both apply to the same button.
        FrameLayout lifePlanButton = (FrameLayout) findViewCached(ViewIds.calroviaDetailLifePlanButton);
        lifePlanButton.setClickable(true);
        ((FrameLayout) findViewCached(ViewIds.calroviaDetailYearInComeButton))
                .setBackgroundResource(R.drawable.calrovia_detail_background);
        FrameLayout yearInComeButton = (FrameLayout) findViewCached(ViewIds.calroviaDetailYearInComeButton);
        yearInComeButton.setClickable(false);
        ((FrameLayout) findViewCached(ViewIds.calroviaDetailBalanceButton))
                .setBackgroundResource(R.drawable.calrovia_detail_line_background);
        FrameLayout balanceButton = (FrameLayout) findViewCached(ViewIds.calroviaDetailBalanceButton);
        balanceButton.setClickable(true);
        ((WebView) findViewCached(ViewIds.calroviaDetailWebView)).loadUrl(calroviaDetailModule.getUrl());
    }

    @Override
    public void showLifePlan(@NonNull PlanGraph calroviaDetailModule) {
        ((FrameLayout) findViewCached(ViewIds.calroviaDetailLifePlanButton))
                .setBackgroundResource(R.drawable.calrovia_detail_background);
        FrameLayout lifePlanButton = (FrameLayout) findViewCached(ViewIds.calroviaDetailLifePlanButton);
        lifePlanButton.setClickable(false);
        ((FrameLayout) findViewCached(ViewIds.calroviaDetailYearInComeButton))
                .setBackgroundResource(R.drawable.calrovia_detail_line_background);
        FrameLayout yearInComeButton = (FrameLayout) findViewCached(ViewIds.calroviaDetailYearInComeButton);
        yearInComeButton.setClickable(true);
        ((FrameLayout) findViewCached(ViewIds.calroviaDetailBalanceButton))
                .setBackgroundResource(R.drawable.calrovia_detail_line_background);
        FrameLayout balanceButton = (FrameLayout) findViewCached(ViewIds.calroviaDetailBalanceButton);
        balanceButton.setClickable(true);
        ((WebView) findViewCached(ViewIds.calroviaDetailWebView)).loadUrl(calroviaDetailModule.getUrl());
    }

    @Override
    public void showBalance(@NonNull PlanGraph calroviaDetailModule) {
        ((FrameLayout) findViewCached(ViewIds.calroviaDetailLifePlanButton))
                .setBackgroundResource(R.drawable.calrovia_detail_line_background);
        FrameLayout lifePlanButton = (FrameLayout) findViewCached(ViewIds.calroviaDetailLifePlanButton);
        lifePlanButton.setClickable(true);
        ((FrameLayout) findViewCached(ViewIds.calroviaDetailYearInComeButton))
                .setBackgroundResource(R.drawable.calrovia_detail_line_background);
        FrameLayout yearInComeButton = (FrameLayout) findViewCached(ViewIds.calroviaDetailYearInComeButton);
        yearInComeButton.setClickable(true);
        ((FrameLayout) findViewCached(ViewIds.calroviaDetailBalanceButton))
                .setBackgroundResource(R.drawable.calrovia_detail_background);
        FrameLayout balanceButton = (FrameLayout) findViewCached(ViewIds.calroviaDetailBalanceButton);
        balanceButton.setClickable(false);
        ((WebView) findViewCached(ViewIds.calroviaDetailWebView)).loadUrl(calroviaDetailModule.getUrl());
    }

    /**
     * The title is the module's content string, the same value saved as plattlEp in
     * onSaveInstanceState.
     */
    @Override
    public void showTitle(@NonNull PlanGraph calroviaDetailModule) {
        TextView titleView = (TextView) findViewCached(ViewIds.appBarTitle);
        titleView.setText(calroviaDetailModule.getContent());
    }

    /**
     * Nulls are replaced with fixed defaults. For example, (null, null, null, null, null) leaves
     * "", -1, "", false and "", so requestJsonData never passes a null id.
     */
    @Override
    public void getCalroviaDataFromState(@Nullable String ownhdlclnId, @Nullable Integer lipseqNo, @Nullable String appcopNo, @Nullable Boolean cnffnsFg, @Nullable String loginId) {
        this.loadOwnhdlclnId = ownhdlclnId != null ? ownhdlclnId : "";
        this.loadLipseqNo = lipseqNo != null ? lipseqNo : -1;
        this.loadAppcopNo = appcopNo != null ? appcopNo : "";
        this.loadCnffnsFg = cnffnsFg != null ? cnffnsFg : false;
        this.loginid = loginId != null ? loginId : "";
    }

    /**
     * This is the same normalisation as getCalroviaDataFromState, applied to intent values.
     */
    @Override
    public void getCalroviaDataFromIntent(@Nullable String ownhdlclnId, @Nullable Integer lipseqNo, @Nullable String appcopNo, @Nullable Boolean cnffnsFg, @Nullable String loginId) {
        this.loadOwnhdlclnId = ownhdlclnId != null ? ownhdlclnId : "";
        this.loadLipseqNo = lipseqNo != null ? lipseqNo : -1;
        this.loadAppcopNo = appcopNo != null ? appcopNo : "";
        this.loadCnffnsFg = cnffnsFg != null ? cnffnsFg : false;
        this.loginid = loginId != null ? loginId : "";
    }

    /**
     * Marks the footer for refresh before opening the messenger screen.
     */
    @Override
    public void goToMessage() {
        FooterView.Companion.setShouldRefresh(true);
        MessengerActivity.Companion messengerCompanion = MessengerActivity.Companion;
        // The messenger screen receives this class's simple name, CalroviaDetailActivity, and the
        // hdlId read from the intent.
        String simpleName = CalroviaDetailActivity.class.getSimpleName();
        this.startActivity(messengerCompanion.newIntent(this, simpleName, this.hdlId));
    }

    /**
     * onKeyDown consumes the back key, so this explicit call is how the activity leaves when the
     * presenter decides to go back.
     */
    @Override
    public void backToCalroviaList() {
        this.onBackPressed();
    }

    /**
     * Only stores the flag; nothing else reacts to it until the next back key press.
     */
    @JavascriptInterface
    public final void activityPopupIsShow(boolean isPopupShow) {
        this.isPopupShow = isPopupShow;
    }

    /**
     * The message argument is not read. The indicator is hidden directly, while showing the
     * WebView is posted to the UI thread because bridge calls arrive on another thread.
     */
    @JavascriptInterface
    public final void loadCompleted(@NonNull String message) {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        this.runOnUiThread(new ShowWebViewRunnable(this));
    }

    /**
     * Only the indicator is hidden; the WebView's visibility and the presenter are left unchanged.
     */
    @JavascriptInterface
    public final void loadFailed(@NonNull String message) {
        ActivityIndicatorUtil.Companion.getInstance().hide();
    }

    /**
     * The presenter is called with the ids stored by getCalroviaDataFrom*. They must be set before
     * the page asks for its data.
     */
    @JavascriptInterface
    public final void requestJsonData() {
        SharedPreferences preferences = this.getContext().getSharedPreferences("Next", Context.MODE_PRIVATE);
        preferences.getString("customerId", "customer12");
        this.calroviaDetailPresenter.getCalroviaDetail(this.loginid, this.loadOwnhdlclnId, this.loadLipseqNo,
                this.loadAppcopNo, this.loadCnffnsFg);
    }

    /**
     * The graph type string from the page is handed to LoadUrlRunnable and run on the UI thread,
     * since WebView calls must happen there.
     */
    @JavascriptInterface
    public final void switchGraphType(@NonNull String graphType) {
        this.runOnUiThread(new LoadUrlRunnable(this, graphType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "hdlid" extra still leaves hdlId as a string, so goToMessage has a value to
        // pass.
        this.hdlId = TextUtil.toStringOrEmpty(this.getIntent().getStringExtra("hdlid"));
        Context applicationContext = this.getApplicationContext();
        CalroviaDetailServerClient serverClient = new CalroviaDetailServerClient(applicationContext);
        CalroviaDetailRepository repository = new CalroviaDetailRepository(serverClient);
        CalroviaDetailUseCase useCase = new CalroviaDetailUseCase(repository);
        // The presenter is created before the orientation check, so onSaveInstanceState and
        // onKeyDown have a presenter even when initialisation is skipped.
        this.calroviaDetailPresenter = new CalroviaDetailPresenter(this, useCase);
        // In sensor portrait orientation the view setup and presenter init are skipped, so the
        // module fields and PDF ids keep their defaults.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            this.initView();
            CalroviaDetailPresenter presenter = this.calroviaDetailPresenter;

            Serializable savedGraphType;
            // Every FromState value is null when there is no saved bundle. This lets the presenter
            // tell a fresh start from a restore.
            if (savedInstanceState != null) {
                savedGraphType = savedInstanceState.getSerializable("graphType");
            } else {
                savedGraphType = null;
            }

            GraphType graphTypeFromState;
            if (savedGraphType instanceof GraphType) {
                graphTypeFromState = (GraphType) savedGraphType;
            } else {
                graphTypeFromState = null;
            }

            String plattlEpFromState;
            String ownhdlclnIdFromState;
            Integer lipseqNoFromState;
            String appcopNoFromState;
            Boolean cnffnsFgFromState;
            Boolean lifePlanFingerShowFromState;
            Boolean inComeFingerShowFromState;
            Boolean balanceFingerShowFromState;
            GraphType graphTypeFromIntent;
            if (savedInstanceState != null) {
                plattlEpFromState = savedInstanceState.getString("plattlEp");
            } else {
                plattlEpFromState = null;
            }

            if (savedInstanceState != null) {
                ownhdlclnIdFromState = savedInstanceState.getString("ownhdlclnId");
            } else {
                ownhdlclnIdFromState = null;
            }

            if (savedInstanceState != null) {
                // With a bundle present, missing keys still give values: getInt returns 0 and
                // getBoolean returns false. A bundle without "lipseqNo" therefore yields 0 here,
                // not null or -1.
                lipseqNoFromState = savedInstanceState.getInt("lipseqNo");
            } else {
                lipseqNoFromState = null;
            }

            if (savedInstanceState != null) {
                appcopNoFromState = savedInstanceState.getString("appcopNo");
            } else {
                appcopNoFromState = null;
            }

            if (savedInstanceState != null) {
                cnffnsFgFromState = savedInstanceState.getBoolean("cnffnsFg");
            } else {
                cnffnsFgFromState = null;
            }

            if (savedInstanceState != null) {
                lifePlanFingerShowFromState = savedInstanceState.getBoolean("lifePlanFingerShowTag");
            } else {
                lifePlanFingerShowFromState = null;
            }

            if (savedInstanceState != null) {
                inComeFingerShowFromState = savedInstanceState.getBoolean("inComeFingerShowTag");
            } else {
                inComeFingerShowFromState = null;
            }

            if (savedInstanceState != null) {
                balanceFingerShowFromState = savedInstanceState.getBoolean("balanceFingerShowTag");
            } else {
                balanceFingerShowFromState = null;
            }

            // A graph type extra that is absent, or is not a GraphType, becomes null.
            Serializable intentGraphType = this.getIntent().getSerializableExtra("graphType");
            if (intentGraphType instanceof GraphType) {
                graphTypeFromIntent = (GraphType) intentGraphType;
            } else {
                graphTypeFromIntent = null;
            }

            String plattlEpFromIntent = this.getIntent().getStringExtra("plattlEp");
            String ownhdlclnIdFromIntent = this.getIntent().getStringExtra("ownhdlclnId");
            // The default of -1 matches the fallback used in getCalroviaDataFromIntent and
            // getCalroviaDataFromState for a missing sequence number.
            Integer lipseqNoFromIntent = this.getIntent().getIntExtra("lipseqNo", -1);
            String appcopNoFromIntent = this.getIntent().getStringExtra("appcopNo");
            // An absent cnffnsFg extra becomes false, so this value is never null, unlike the
            // FromState flags.
            Boolean cnffnsFgFromIntent = this.getIntent().getBooleanExtra("cnffnsFg", false);
            Resources resources = this.getResources();
            // The current orientation value from the resource configuration is passed as is for
            // the presenter to use.
            int orientation = resources.getConfiguration().orientation;
            String jsonStringFromState;
            if (savedInstanceState != null) {
                jsonStringFromState = savedInstanceState.getString("jsonStringTag");
            } else {
                jsonStringFromState = null;
            }

            // Saved-state values are passed alongside intent values. The final argument is the
            // "customerId" extra, which createIntent fills with loginid.
            presenter.calroviaDetailInit(graphTypeFromState, plattlEpFromState, ownhdlclnIdFromState, lipseqNoFromState,
                    appcopNoFromState, cnffnsFgFromState, lifePlanFingerShowFromState, inComeFingerShowFromState,
                    balanceFingerShowFromState, graphTypeFromIntent, plattlEpFromIntent, ownhdlclnIdFromIntent,
                    lipseqNoFromIntent, appcopNoFromIntent, cnffnsFgFromIntent, orientation, jsonStringFromState,
                    this.getIntent().getStringExtra("customerId"));
            // This reassignment reads the same field again; it is still the presenter created
            // above.
            presenter = this.calroviaDetailPresenter;

            // The PDF ids are read only after calroviaDetailInit, because that call fills the module
            // from state or intent.
            PlanGraph calroviaDetailModule = presenter.getCalroviaDetailModule();
            this.pdfOwnhdlclnId = calroviaDetailModule.getOwnerId();
            this.pdfLipseqNo = String.valueOf(calroviaDetailModule.getSequence());
            this.pdfAppcopNo = calroviaDetailModule.getApplicationNo();
        }

    }

    /**
     * Each key written here is the key onCreate reads on restore. The finger tags pair with
     * pinned, visible and locked, the flags cleared by lifePlanShown, incomeShown and
     * balanceShown.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        PlanGraph calroviaDetailModule = this.calroviaDetailPresenter.getCalroviaDetailModule();
        outState.putSerializable("graphType", calroviaDetailModule.getGraphType());
        outState.putString("plattlEp", calroviaDetailModule.getContent());
        outState.putString("ownhdlclnId", calroviaDetailModule.getOwnerId());
        outState.putInt("lipseqNo", calroviaDetailModule.getSequence());
        outState.putString("appcopNo", calroviaDetailModule.getApplicationNo());
        // The module's shared flag is saved as cnffnsFg and comes back as cnffnsFgFromState.
        outState.putBoolean("cnffnsFg", calroviaDetailModule.getShared());
        outState.putBoolean("lifePlanFingerShowTag", calroviaDetailModule.getPinned());
        outState.putBoolean("inComeFingerShowTag", calroviaDetailModule.getVisible());
        outState.putBoolean("balanceFingerShowTag", calroviaDetailModule.getLocked());
        outState.putString("jsonStringTag", calroviaDetailModule.getJsonString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Hides the shared indicator so it does not stay on screen after this activity is gone.
        ActivityIndicatorUtil.Companion.getInstance().hide();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
        // Back only tells the presenter whether the web page's popup
        // is open; this method returns true for every key, so the activity never runs its own back
        // handling from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.calroviaDetailPresenter.backButtonClicked(this.isPopupShow);
        }

        return true;
    }

    /**
     * Looks up each id once and reuses the view afterwards. A lookup that returns null is stored
     * as null, which reads back as a miss, so that id is searched again on the next call.
     */
    @Override
    public View findViewCached(int viewId) {
        if (this.viewCache9 == null) {
            this.viewCache9 = new HashMap();
        }

        View view = (View) this.viewCache9.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache9.put(viewId, view);
        }

        return view;
    }

    /**
     * Created lazily on the first findViewCached call, and keyed by the boxed view id.
     */
    private HashMap viewCache9;

    public static final class Companion {

        private Companion() {
        }

        public Companion(@Nullable DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The extra keys must match their readers: "hdlid" is read in onCreate, the four flags in
         * initView, and the rest in onCreate. loginid is stored under "customerId", not under a
         * key of its own name.
         */
        @NonNull
        public final Intent createIntent(@NonNull Context context, @NonNull String ownhdlclnId, int lipseqNo, @NonNull String appcopNo, @NonNull String plattlEp, boolean extyeablcFg, boolean extprpbalFg, boolean emgyeablcFg, boolean emgprpbalFg, boolean cnffnsFg, @NonNull GraphType graphType, @NonNull String loginid, @NonNull String hdlId) {
            Intent intent = new Intent(context, CalroviaDetailActivity.class);
            intent.putExtra("ownhdlclnId", ownhdlclnId);
            intent.putExtra("lipseqNo", lipseqNo);
            intent.putExtra("appcopNo", appcopNo);
            intent.putExtra("plattlEp", plattlEp);
            intent.putExtra("extyeablcFg", extyeablcFg);
            intent.putExtra("extprpbalFg", extprpbalFg);
            intent.putExtra("emgyeablcFg", emgyeablcFg);
            intent.putExtra("emgprpbalFg", emgprpbalFg);
            intent.putExtra("cnffnsFg", cnffnsFg);
            intent.putExtra("graphType", graphType);
            intent.putExtra("customerId", loginid);
            intent.putExtra("hdlid", hdlId);
            return intent;
        }
    }

    /**
     * Forwards page-start and error events to the presenter.
     */
    @SuppressLint({"JavascriptInterface"})
    private final class CalroviaDetailWebViewClient extends WebViewClient {
        public CalroviaDetailWebViewClient() {
        }

        // Runs for every page start, including reloads triggered by doRetry and URLs loaded by the
        // tab methods, and passes the URL on.
        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            CalroviaDetailActivity.getCalroviaDetailPresenter(CalroviaDetailActivity.this).webviewStarted(url);
        }

        // On a main-frame load error the WebView is hidden before the presenter shows its error.
        // doRetry reloads the same page.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors from sub-resources such as images or scripts are ignored; only failures of
            // the page itself hide the view.
            if (!request.isForMainFrame()) {
                return;
            }
            WebView detailWebView = (WebView) CalroviaDetailActivity.this.findViewCached(ViewIds.calroviaDetailWebView);
            detailWebView.setVisibility(View.GONE);
            CalroviaDetailActivity.getCalroviaDetailPresenter(CalroviaDetailActivity.this).webviewErrorHappend();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // As with onReceivedError, only main-frame HTTP errors hide the WebView and notify the
            // presenter.
            if (!request.isForMainFrame()) {
                return;
            }
            WebView detailWebView = (WebView) CalroviaDetailActivity.this.findViewCached(ViewIds.calroviaDetailWebView);
            detailWebView.setVisibility(View.GONE);
            CalroviaDetailActivity.getCalroviaDetailPresenter(CalroviaDetailActivity.this).webviewHttpErrorHappend();
        }
    }

    /**
     * Called from the page off the UI thread. The preview runnable is posted only when
     * DoubleClickGuard reports that this is not a repeated click.
     */
    @JavascriptInterface
    public final void previewPdf() {
        if (!DoubleClickGuard.Companion.getInstance().isDoubleClicked()) {
            this.runOnUiThread(new OpenPdfPreviewRunnable(this));
        }

    }
}

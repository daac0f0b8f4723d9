/*
 * Password reissue screen: onCreate builds the presenter over an event-tracking chain and wires
 * two tappable layouts and a back button. Taps on the layouts reach the presenter through
 * getPresenter, and the presenter calls back into gotoInsuranceWorkSite or gotoMimeVelSite. Each
 * of those logs a tracking event and then opens a fixed https address with an ACTION_VIEW intent.
 */
package jp.co.mimevel.sliapp.android.presentation.login.reissue_password;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import app.resources.ViewIds;
import app.domain.usecase.EventTrackUseCase;
import jp.co.mimevel.sliapp.android.framework.network.EventTrackRemoteDataSource;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton;
import app.presentation.click.ViewExtensionsKt;

public final class ReissuePasswordActivity extends BaseActivityColorAppBar implements ReissuePasswordPresenter.ReissuePasswordView {
    /**
     * Set in onCreate before initView; the click handlers read it only when tapped, through
     * getPresenter.
     */
    private ReissuePasswordPresenter presenter;
    /**
     * Created on the first lookup; keys are boxed view ids.
     */
    private HashMap viewCache;
    /**
     * The only Launcher, as its constructor is private; callers build the start intent with it.
     */
    public static final Launcher launcher = new Launcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView appBarTitle = (TextView) findCachedViewById(ViewIds.appBarTitle);
        appBarTitle.setText(getString(R.string.reissue_password_message));
        EventTrackRemoteDataSource dataSource = new EventTrackRemoteDataSource(this);
        // The data-source class shares a simple name with the use-case class, so it is written
        // with its full package; the presenter gets the remote source, wrapped by it, wrapped in
        // turn by the use case.
        app.domain.datasource.EventTrackUseCase repository = new app.domain.datasource.EventTrackUseCase(dataSource);
        presenter = new ReissuePasswordPresenter(this, new EventTrackUseCase(repository));
        initView();
    }

    private final void initView() {
        LinearLayout webLayout = (LinearLayout) findCachedViewById(ViewIds.reissuePasswordWebLayout);
        ViewExtensionsKt.setSafeOnClickListener(webLayout, new WebLayoutClickHandler(this));
        LinearLayout appLayout = (LinearLayout) findCachedViewById(ViewIds.reissuePasswordAppLayout);
        // The web layout leads to gotoInsuranceWorkSite and the app layout to gotoMimeVelSite, by
        // way of the presenter methods each handler calls.
        ViewExtensionsKt.setSafeOnClickListener(appLayout, new AppLayoutClickHandler(this));
        ((ShadowButton) findCachedViewById(ViewIds.reissuePasswordBackButton)).setOnClickListener(new BackButtonListener(this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_reissue_password;
    }

    // Looks a view up once and keeps it for later calls.
    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null result from findViewById is stored too, but since get then returns null again, a
        // missing view is looked up anew on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void gotoInsuranceWorkSite() {
        String simpleName = ReissuePasswordActivity.class.getSimpleName();
        // The tracking call comes first and its returned Job is ignored; the page is opened right
        // after the call returns.
        presenter.trackEvent("https://cs.insurer.example/lpv/pcms/sca/ct/app/reissue/index.html", simpleName);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://cs.insurer.example/lpv/pcms/sca/ct/app/reissue/index.html"));
        startActivity(intent);
    }

    @Override
    public void gotoMimeVelSite() {
        String simpleName = ReissuePasswordActivity.class.getSimpleName();
        presenter.trackEvent("https://www.insurer.example/", simpleName);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://www.insurer.example/"));
        startActivity(intent);
    }

    public ReissuePasswordActivity() {
        super();
    }

    /**
     * Static accessor the package's click handlers use to reach the private presenter; it returns
     * null if onCreate has not run yet.
     */
    public static final ReissuePasswordPresenter getPresenter(ReissuePasswordActivity activity) {
        return activity.presenter;
    }

    public static final class Launcher {

        public final Intent createIntent(Context context) {
            return new Intent(context, ReissuePasswordActivity.class);
        }

        private Launcher() {
            super();
        }
    }
}

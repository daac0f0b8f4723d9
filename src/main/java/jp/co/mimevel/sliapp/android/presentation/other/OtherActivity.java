/*
 * Shows the "other" menu screen: onCreate builds an OtherPresenter from an event-tracking chain
 * and a user-info chain, then wires each menu row to a handler object. Every resume asks the
 * presenter for user info, and the presenter answers through the OtherPresenter.View callbacks,
 * such as showUserInfo and the open methods. Web links go through openWebPage, which tracks the
 * event before starting the browser. Views are looked up once and kept in viewCache by id.
 */
package jp.co.mimevel.sliapp.android.presentation.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import app.domain.usecase.EventTrackUseCase;
import app.domain.usecase.UserInfoUseCase;
import app.login.LoginModule;
import app.presentation.click.ViewExtensionsKt;
import app.resources.ViewIds;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.network.EventTrackRemoteDataSource;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivity;
import jp.co.mimevel.sliapp.android.presentation.license.LicenseActivity;
import jp.co.mimevel.sliapp.android.presentation.setting.SettingActivity;
import jp.co.mimevel.sliapp.android.presentation.term.ConfirmTermActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * その他メニュー画面
 * Web links are tracked with the address as the event name and this screen's simple name, then
 * opened in the browser.
 */
public final class OtherActivity extends BaseActivity implements OtherPresenter.View {

    /**
     * The marker constructor only delegates to the private one; createIntent on this instance
     * gives an explicit intent for this screen.
     */
    public static final OtherActivity.OtherIntentFactory Companion = new OtherActivity.OtherIntentFactory(null);

    /**
     * Set only in onCreate, so every callback that reads it relies on onCreate having run first.
     */
    private OtherPresenter presenter;
    private HashMap viewCache;

    /**
     * Static access to the presenter for code outside this class.
     */
    public static final OtherPresenter getPresenter(OtherActivity activity) {
        return activity.presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_other);
        Context applicationContext = this.getApplicationContext();
        // The activity itself is passed as the presenter's view; both data sources receive the
        // application context rather than the activity.
        this.presenter = new OtherPresenter(this,
                new EventTrackUseCase(new app.domain.datasource.EventTrackUseCase(new EventTrackRemoteDataSource(applicationContext))),
                new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(applicationContext))));
        View rootView = this.findViewCached(ViewIds.rootView);
        // The root view's paddings as they stand after inflation are handed to the insets listener
        // along with the activity.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsPaddingListener(this, rootView.getPaddingLeft(),
                rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom()));
        // Help, privacy policy and website each have two tappable views, and each view gets its
        // own handler class.
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.otherSettingItem), new SettingsClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.otherHelpItem), new HelpClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.otherHelpLinkIcon), new SecondHelpClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.otherFaqItem), new FaqClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.otherInquiryItem), new InquiryClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.otherContractItem), new ContactClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.otherPolicyItem), new PrivacyPolicyClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.otherPolicyIcon), new SecondPrivacyPolicyClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.otherTermsItem), new TermsClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.otherLicenseItem), new LicenseClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.otherWebsiteItem), new WebsiteClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.otherWebsiteIcon), new SecondWebsiteClickHandler(this));
        // Logout uses a plain listener rather than the safe one, and only notifies the presenter;
        // the confirmation dialog is built in logout().
        this.findViewCached(R.id.otherLogoutItem).setOnClickListener(view -> this.presenter.logoutClicked());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the name and last-login text are reloaded whenever the screen
        // comes back into view.
        this.presenter.getUserInfo();
    }

    @Override
    public void showUserInfo(LoginModule loginModule) {
        // Throws if loginModule is null, before any view is touched.
        Intrinsics.checkParameterIsNotNull(loginModule, "loginModule");
        ((TextView) this.findViewCached(R.id.otherUserName)).setText(loginModule.getCustomerName());
        ((TextView) this.findViewCached(R.id.otherLastLogin)).setText(this.getString(R.string.other_last_login, this.presenter.getLastLoginTime()));
    }

    @Override
    public void openSettings() {
        this.startActivity(SettingActivity.Companion.createIntent(this));
    }

    @Override
    public void openTerms() {
        this.startActivity(ConfirmTermActivity.Companion.createIntent(this));
    }

    @Override
    public void openOpenSourceLicense() {
        this.startActivity(LicenseActivity.Companion.createIntent(this));
    }

    @Override
    public void openGoMimeVelSite() {
        this.openWebPage("https://www.insurer.example/");
    }

    @Override
    public void openHelp() {
        this.openWebPage(this.getString(R.string.other_help_url));
    }

    @Override
    public void openPrivacyPolicy() {
        this.openWebPage(this.getString(R.string.other_privacy_policy_url));
    }

    @Override
    public void openProcedureLink() {
        this.openWebPage(this.getString(R.string.other_procedure_url));
    }

    @Override
    public void openContractLink() {
        this.openWebPage(this.getString(R.string.other_contract_url));
    }

    @Override
    public void logout() {
        // Only the positive button runs LogoutClickListener; the negative button's listener does
        // nothing and the dialog simply closes.
        new AlertDialog.Builder(this)
                .setMessage(R.string.other_logout_confirm)
                .setPositiveButton(R.string.other_logout, new LogoutClickListener(this))
                .setNegativeButton(R.string.other_cancel, NoOpClickListener.INSTANCE)
                .show();
    }

    private void openWebPage(String url) {
        // The URL itself is the event name and this class's simple name is the screen, so, for
        // example, the help link is tracked under the help URL string.
        this.presenter.doEventTrack(url, OtherActivity.class.getSimpleName());
        Intent intent = new Intent();
        // An implicit VIEW intent; if no installed app can handle the URL, startActivity throws
        // ActivityNotFoundException.
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        this.startActivity(intent);
    }

    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed as the map key; a lookup that found no view caches null, and since
        // get then returns null the search runs again next time.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public static final class OtherIntentFactory {

        private OtherIntentFactory() {
        }

        public OtherIntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, OtherActivity.class);
        }
    }
}

/*
 * Top screen. onCreate builds the use cases over their network and preference clients, then a
 * PushTokenHost that uses this activity as both its View and its Listener; initView then sets up
 * the customer name, the shortcuts, the information list and the inset handling. Each onResume
 * shows the indicator, reloads the information list and asks for push registration. The presenter
 * answers through showInformationList, showEmptyInformation or dispatchErrorCompleted. Back asks
 * whether to log out. A tapped item is routed by its link type, and for app functions by its menu
 * type, to the browser, another screen or the information detail.
 */
package jp.co.mimevel.sliapp.android.presentation.top;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.domain.usecase.EventTrackUseCase;
import app.domain.usecase.InformationUseCase;
import app.domain.usecase.UserInfoUseCase;
import app.login.LoginModule;
import app.model.info.InformationType;
import app.model.info.LinkContents;
import app.presentation.click.ViewExtensionsKt;
import app.resources.ViewIds;
import app.util.ActivityIndicatorUtil;
import app.util.ApiErrorType;
import app.util.PopupUtil;
import app.util.TextUtil;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.network.EventTrackRemoteDataSource;
import jp.co.mimevel.sliapp.android.framework.network.NetworkClient;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.base.BaseFooterActivity;
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHandler;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import jp.co.mimevel.sliapp.android.presentation.top.information_detail.InformationDetailActivity;
import jp.co.mimevel.sliapp.android.presentation.top.information_detail.adapter.InformationAdapter;
import jp.co.mimevel.sliapp.android.presentation.topic.TopicActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

/**
 * トップ画面
 * The user's name, the served information list, the shortcuts to messages, LINE and Ask Doctors,
 * push registration, and the logout confirmation on back.
 */
public final class TopActivity extends BaseFooterActivity implements PushTokenHost.View, PushTokenHost.Listener, InformationAdapter.OnItemClickListener {
    /**
     * Companion and intentFactory refer to the same factory object.
     */
    public static final TopIntentFactory Companion = new TopIntentFactory((DefaultConstructorMarker) null);
    public static final TopIntentFactory intentFactory = Companion;

    /**
     * Package-visible, and also reachable through the static getPresenter.
     */
    PushTokenHost mPresenter;
    private InformationAdapter adapter;
    private Job job;
    /**
     * Exposed through the static getTopInset and setTopInset. This class's own methods never read
     * it directly.
     */
    private int topInset;

    public static final class TopIntentFactory {
        private TopIntentFactory() {
        }

        /**
         * The marker argument is ignored. This constructor only calls the private one.
         */
        public TopIntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The screen name is passed on as FromScreenClassName, which the screens opened from the
         * top read to decide where their back button leads.
         */
        public final Intent createIntent(Context context, String fromScreenClassName) {
            // A null context throws. fromScreenClassName may be null.
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, TopActivity.class);
            intent.putExtra("FromScreenClassName", fromScreenClassName);
            return intent;
        }

        /**
         * Bit 2 of the mask marks the second argument as omitted, and it becomes null. For
         * example, mask 2 leads to createIntent(context, null). Other bits are not looked at.
         */
        public static Intent createIntent$default(TopIntentFactory factory, Context context, String fromScreenClassName, int mask, Object marker) {
            if ((mask & 2) != 0) {
                fromScreenClassName = null;
            }
            return factory.createIntent(context, fromScreenClassName);
        }

        /**
         * Back to a top screen already in the stack, instead of a second one on top of it.
         */
        public final Intent newIntent(Context context, String fromScreenClassName) {
            Intent intent = createIntent(context, fromScreenClassName);
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }

        /**
         * Uses the same mask rule as createIntent$default.
         */
        public static Intent newIntent$default(TopIntentFactory factory, Context context, String fromScreenClassName, int mask, Object marker) {
            if ((mask & 2) != 0) {
                fromScreenClassName = null;
            }
            return factory.newIntent(context, fromScreenClassName);
        }
    }

    public static final Intent createIntent(Context context) {
        // The intent carries no origin screen.
        return Companion.createIntent(context, null);
    }

    public static final PushTokenHost getPresenter(TopActivity topActivity) {
        return topActivity.mPresenter;
    }

    public static final int getTopInset(TopActivity topActivity) {
        return topActivity.topInset;
    }

    public static final void setTopInset(TopActivity topActivity, int topInset) {
        topActivity.topInset = topInset;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_top;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context goes only to LoginSessionStore. The network clients get the
        // activity.
        Context applicationContext = getApplicationContext();
        InformationUseCase informationUseCase = new InformationUseCase(new app.domain.datasource.InformationUseCase(new NetworkClient(this)));
        EventTrackUseCase eventTrackUseCase = new EventTrackUseCase(new app.domain.datasource.EventTrackUseCase(new EventTrackRemoteDataSource(this)));
        UserInfoUseCase userInfoUseCase = new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(applicationContext)));
        // This activity is passed twice, as the presenter's View and as its Listener.
        mPresenter = new PushTokenHost(this, this, informationUseCase, eventTrackUseCase, userInfoUseCase);
        initView();
    }

    private void initView() {
        // The name shown is empty when there is no login module.
        LoginModule loginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule();
        ((TextView) findViewCached(R.id.txtUserNameTop)).setText(TextUtil.toStringOrEmpty(loginModule != null ? loginModule.getCustomerName() : null));
        // Ask Doctors is offered only to the users whose login allows it.
        findViewCached(R.id.layoutAskDoctorTop).setVisibility(loginModule != null && loginModule.getAskDoctorsUseFlag() ? View.VISIBLE : View.GONE);

        ViewExtensionsKt.setSafeOnClickListener(findViewCached(R.id.layoutButtonMessageTop), new TopActivityClickListener(this));
        ViewExtensionsKt.setSafeOnClickListener(findViewCached(R.id.layoutButtonLineTop), new LinePersonInChargeClickListener(this));
        ViewExtensionsKt.setSafeOnClickListener(findViewCached(R.id.layoutAskDoctorTop), new AskDoctorsClickListener(this));

        // The adapter gets this activity as its click listener, so item taps arrive in
        // onItemClick.
        adapter = new InformationAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.topInformationRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The banner is drawn under the status bar; the title is moved down by the top inset.
        LinearLayout rootView = (LinearLayout) findViewCached(ViewIds.rootView);
        // These flags let the layout extend behind the status bar. The root's paddings are
        // captured at this point, before any inset is applied, and handed to the listener.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new TopWindowInsetsListener(this, rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom()));
        ((ImageView) findViewCached(ViewIds.ivTopBanner)).post(new TitlePaddingUpdater(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The indicator is hidden again in onLoadCompleted or dispatchErrorCompleted.
        ActivityIndicatorUtil.Companion.getInstance().show(this);
        // Only the newest job is kept for onDestroy to cancel.
        job = mPresenter.loadData();
        // Returns at once when registration already went through for this login.
        mPresenter.registerPush(this);
    }

    @Override
    protected void onDestroy() {
        Job job = this.job;
        if (job != null) {
            // The running load is cancelled before release drops the presenter's references.
            job.cancel(null);
        }
        mPresenter.release();
        super.onDestroy();
    }

    /**
     * Back on the top screen asks whether to log out; yes clears the login and closes the app.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not close this screen directly; only
        // the confirmation dialog acts.
        new AlertDialog.Builder(this)
                .setMessage(R.string.top_logout_confirm_message)
                .setPositiveButton(R.string.top_logout_confirm_positive, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.top_logout_confirm_negative, DismissDialogListener.INSTANCE)
                .show();
    }

    @Override
    public void showEmptyInformation() {
        findViewCached(R.id.topInformationRecyclerView).setVisibility(View.GONE);
        findViewCached(R.id.topInformationEmpty).setVisibility(View.VISIBLE);
    }

    @Override
    public void showInformationList() {
        findViewCached(R.id.topInformationEmpty).setVisibility(View.GONE);
        findViewCached(R.id.topInformationRecyclerView).setVisibility(View.VISIBLE);
        // The adapter gets the presenter's current information list.
        adapter.setData(mPresenter.getInformation().getInformationList());
    }

    @Override
    public void onLoadCompleted() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
    }

    @Override
    public void dispatchErrorCompleted(ApiErrorType errorType, String errorMessage, String errorCode) {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        // The indicator is hidden before the shared error handler runs with this activity.
        ErrorHandler.ErrorHandlerKt.dispatchErrorCompleted(this, errorType, errorMessage, errorCode, false, null, 16, null);
    }

    @Override
    public void doRetry() {
        ActivityIndicatorUtil.Companion.getInstance().show(this);
        // A retry reloads the list just as onResume does, but without asking for push registration
        // again.
        job = mPresenter.loadData();
    }

    @Override
    public void onPushRegisterFailed() {
        PopupUtil.Companion.getInstance().show(this, getString(R.string.top_push_register_failed), null);
    }

    @Override
    public void onGetTokenFailed() {
        // Both listener failures, the token and the registration, show the same popup.
        onPushRegisterFailed();
    }

    @Override
    public void onRegisterFailed() {
        onPushRegisterFailed();
    }

    @Override
    public void gotoMessage() {
        startActivity(screenIntent("contact.ContactListActivity"));
    }

    /**
     * The screens the shortcuts open, by class name as the footer tabs start them, with this
     * screen as their origin.
     */
    private Intent screenIntent(String screen) {
        // The target class is named by a string, so renaming it is not caught at compile time;
        // startActivity fails instead. For example, "contact.ContactListActivity" becomes that
        // class name under jp.co.mimevel.sliapp.android.presentation.
        Intent intent = new Intent().setClassName(this, "jp.co.mimevel.sliapp.android.presentation." + screen);
        intent.putExtra("FromScreenClassName", TopActivity.class.getSimpleName());
        return intent;
    }

    /**
     * An outside URL opens the browser after it is tracked, an app function opens its screen, and
     * in-app contents open the information detail.
     */
    @Override
    public void onItemClick(LinkContents linkContents) {
        Intrinsics.checkParameterIsNotNull(linkContents, "linkContents");
        // Items without a link type are ignored.
        if (linkContents.getLinkType() == null) {
            return;
        }
        String screenName = TopActivity.class.getSimpleName();
        // The switch map turns the enum's ordinal into the case numbers used below.
        switch (TopActivitySwitchMaps.$SwitchMap$jp$co$mimevel$sliapp$android$domain$module$LinkType[linkContents.getLinkType().ordinal()]) {
            case 1:
                // A null URL becomes an empty string. The event is tracked before the browser is
                // opened.
                String url = TextUtil.toStringOrEmpty(linkContents.getUrl());
                mPresenter.doEventTrack(url, screenName);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            case 2:
                InformationType menuType = linkContents.getEntity();
                // An app-function link with no entity does nothing.
                if (menuType == null) {
                    return;
                }
                switch (TopActivitySwitchMaps.$SwitchMap$jp$co$mimevel$sliapp$android$domain$module$MenuType[menuType.ordinal()]) {
                    case 1:
                        // This goes to the same message list that the message shortcut opens.
                        gotoMessage();
                        break;
                    case 2:
                        startActivity(screenIntent("calrovia.CalroviaListActivity"));
                        break;
                    case 3:
                        startActivity(screenIntent("other.OtherActivity"));
                        break;
                    case 4:
                        // The topic screen is told the top screen is its origin.
                        startActivity(TopicActivity.Companion.createIntent(this, screenName));
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                startActivity(InformationDetailActivity.Companion.createIntent(this, linkContents));
                break;
            // Any other link type does nothing.
            default:
                break;
        }
    }
}

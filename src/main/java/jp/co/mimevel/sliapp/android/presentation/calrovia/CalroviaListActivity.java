/*
 * Shows the calrovia list in a RecyclerView under the footer tabs and opens a detail screen for
 * the chosen plan. onCreate builds CalroviaListPresenter from the calrovia, user-info and
 * contact-list use cases, each layered over a data source given the application context. The
 * adapter is built with that same presenter. The presenter loads in onResume and on retry, and
 * answers through the View methods. These switch between the list and the no-data view and refresh
 * the footer's unread bubble.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrovia.CalroviaRepository;
import app.usecase.calrovia.CalroviaUseCase;
import app.contact.ContactListUseCase;
import app.domain.usecase.UserInfoUseCase;
import app.plan.GraphType;
import app.plan.PlanData;
import app.plan.PlanList;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.contact.remote.ContactRemoteDataSource;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.base.BaseFooterColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.calrovia.adapter.CalroviaListAdapter;
import jp.co.mimevel.sliapp.android.presentation.calrovia.detail.CalroviaDetailActivity;
import jp.co.mimevel.sliapp.android.presentation.view.footer.FooterView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * ライプスリスト画面
 * The list is fetched again on every resume, so a plan confirmed in the detail screen drops out of
 * the unread count when the user comes back.
 */
public final class CalroviaListActivity extends BaseFooterColorAppBar implements CalroviaListPresenter.View {

    /**
     * Companion mirrors a Kotlin companion, so callers write
     * CalroviaListActivity.Companion.createIntent.
     */
    public static final CalroviaListActivity.CalroviaListIntentFactory Companion = new CalroviaListActivity.CalroviaListIntentFactory(null);

    /**
     * Built once in onCreate and handed to the adapter as well, so both work on the same
     * presenter.
     */
    private CalroviaListPresenter presenter;
    private CalroviaListAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_calrovia_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data sources get the application context, so none of them holds this activity.
        Context applicationContext = this.getApplicationContext();
        // Two different CalroviaRepository classes meet here: the app-layer one wraps the
        // framework one, which is named by its full package.
        CalroviaUseCase calroviaUseCase = new CalroviaUseCase(new CalroviaRepository(
                new jp.co.mimevel.sliapp.android.framework.calrovia.CalroviaRepository(applicationContext)));
        UserInfoUseCase userInfoUseCase = new UserInfoUseCase(
                new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(applicationContext)));
        // Likewise, the app.usecase ContactListUseCase wraps the app.contact one, which sits over
        // the remote data source.
        app.usecase.contact.ContactListUseCase contactListUseCase = new app.usecase.contact.ContactListUseCase(
                new ContactListUseCase(new ContactRemoteDataSource(applicationContext)));
        this.presenter = new CalroviaListPresenter(calroviaUseCase, this, userInfoUseCase, contactListUseCase);
        this.adapter = new CalroviaListAdapter(this.presenter);
        ((TextView) this.findViewCached(R.id.appBarTitle)).setText(R.string.calrovia_list_title);
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.calroviaRecyclerView);
        // The list is a single vertical column, and its rows come from the adapter built on the
        // presenter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // super.onResume runs first. It may refresh the footer when FooterView.shouldRefresh is
        // set, and only then does the new load start.
        this.presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        this.presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        // This is the Java form of the ContextHolder context, and this screen supplies itself.
        return this;
    }

    @Override
    public void doRetry() {
        // A retry repeats the same load that onResume starts.
        this.presenter.loadData();
    }

    @Override
    public void showCalroviaData(PlanList calroviaListModule) {
        // The passed list is only null-checked and is not handed on. The adapter is notified and
        // reads its rows through the presenter it was built with.
        Intrinsics.checkParameterIsNotNull(calroviaListModule, "calroviaListModule");
        // Visibility is switched both ways, so a list that had been empty shows again.
        this.findViewCached(R.id.calroviaNoData).setVisibility(View.GONE);
        this.findViewCached(R.id.calroviaRecyclerView).setVisibility(View.VISIBLE);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoCalroviaData() {
        // The no-data view replaces the list entirely, and a later showCalroviaData switches it
        // back.
        this.findViewCached(R.id.calroviaRecyclerView).setVisibility(View.GONE);
        this.findViewCached(R.id.calroviaNoData).setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnreadCalrovia() {
        // The count was stored just before, and the footer shows the stored count.
        ((FooterView) this.findViewCached(R.id.footerView)).refresh();
    }

    /**
     * Both this method and showUnreadCalrovia end in FooterView.refresh. Showing and hiding the
     * bubble differ only in the count stored before the call.
     */
    @Override
    public void hideUnreadCalroviaBubble() {
        ((FooterView) this.findViewCached(R.id.footerView)).refresh();
    }

    @Override
    public void gotoCalroviaDetail(GraphType graphType, PlanData calrovia, String loginid) {
        // Each check throws at once on a null argument, before any intent is built.
        Intrinsics.checkParameterIsNotNull(graphType, "graphType");
        Intrinsics.checkParameterIsNotNull(calrovia, "calrovia");
        Intrinsics.checkParameterIsNotNull(loginid, "loginid");
        // The flags go in the order of the server entity: life-plan yearly balance, life-plan
        // property balance, in-case yearly balance, in-case property balance, then confirmed.
        this.startActivity(CalroviaDetailActivity.Companion.createIntent(this, calrovia.getOwnerId(), calrovia.getSequence(),
                calrovia.getApplicationNo(), calrovia.getPlatformEp(), calrovia.getEnabled(), calrovia.getVisible(),
                calrovia.getLocked(), calrovia.getShared(), calrovia.getSelected(), graphType, loginid, calrovia.getHdlId()));
    }

    /**
     * Builds the intents that open this screen and stands in for a Kotlin companion object.
     */
    public static final class CalroviaListIntentFactory {

        private CalroviaListIntentFactory() {
        }

        /**
         * The marker constructor is the public way into the private one, and Companion is created
         * through it with null.
         */
        public CalroviaListIntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * @param preActivityName 遷移元の画面名
         */
        public final Intent createIntent(Context context, String preActivityName) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, CalroviaListActivity.class);
            // The previous screen's name travels as FromScreenClassName, the same key the footer
            // tabs use. A null name is accepted.
            intent.putExtra("FromScreenClassName", preActivityName);
            return intent;
        }

        /**
         * This is the default-argument helper. When bit 2 of mask is set, preActivityName counts
         * as omitted, so mask 2 sends null and mask 0 keeps the given name.
         */
        public static Intent createIntent$default(CalroviaListIntentFactory factory, Context context, String preActivityName, int mask, Object marker) {
            if ((mask & 2) != 0) {
                preActivityName = null;
            }
            return factory.createIntent(context, preActivityName);
        }
    }
}

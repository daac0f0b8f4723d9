package jp.co.mimevel.sliapp.android.presentation.reset_password.finished;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.resources.ViewIds;
import app.presentation.click.ViewExtensionsKt;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \r2\u00020\u00012\u00020\u0002:\u0001\rB\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0016J\u0012\u0010\n\u001a\u00020\t2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0014R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/reset_password/finished/ResetFinishedActivity;", "Ljp/co/mimevel/sliapp/android/presentation/base/BaseActivityColorAppBar;", "Ljp/co/mimevel/sliapp/android/presentation/reset_password/finished/ResetFinishedPresenter$View;", "()V", "presenter", "Ljp/co/mimevel/sliapp/android/presentation/reset_password/finished/ResetFinishedPresenter;", "getLayoutRes", "", "gotoLogin", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class ResetFinishedActivity extends BaseActivityColorAppBar implements ResetFinishedPresenter.View {
    private ResetFinishedPresenter presenter;
    private HashMap _$_findViewCache;
    public static final ResetFinishedActivity.Companion companion = new ResetFinishedActivity.Companion(null);

    @Override
    public int getLayoutRes() {
        return R.layout.activity_reset_finished;
    }

    @Override
    public View findViewCached(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void gotoLogin() {
        Intent intent = LoginActivity.Companion.startIntent$default(LoginActivity.Companion, (Context)this, null, null, 6, null);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = (TextView)this.findViewCached(ViewIds.appBarTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "appBarTitle");
        titleView.setText(this.getString(R.string.reset_password_finish));
        this.presenter = new ResetFinishedPresenter((ResetFinishedPresenter.View)this);
        ShadowButton loginButton = (ShadowButton)this.findViewCached(ViewIds.gotoLoginButton);
        Intrinsics.checkExpressionValueIsNotNull(loginButton, "gotoLoginButton");
        ViewExtensionsKt.setSafeOnClickListener((View)loginButton, new GotoLoginClickListener(this));
    }

    public static final Intent createIntent(Context context) {
        return companion.createIntent(context);
    }

    public static final class Companion {
        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, jp.co.mimevel.sliapp.android.presentation.reset_password.finished.ResetFinishedActivity.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final ResetFinishedPresenter getPresenter(ResetFinishedActivity $this) {
        ResetFinishedPresenter presenter = $this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        return presenter;
    }
}

package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time_error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.resources.ViewIds;
import app.presentation.click.ViewExtensionsKt;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.reset_password.password_customer_check.ResetPasswordCustomerCheckActivity;
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Metadata(bv={1, 0, 3}, d1={"\u0000,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u0000 \r2\u00020\u00012\u00020\u0002:\u0001\rB\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0016J\u0012\u0010\n\u001a\u00020\t2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0014R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u000e"}, d2={"Ljp/co/mimevel/sliapp/android/presentation/reset_password/password_one_time_error/ResetPasswordOneTimePasswordErrorActivity;", "Ljp/co/mimevel/sliapp/android/presentation/base/BaseActivityColorAppBar;", "Ljp/co/mimevel/sliapp/android/presentation/reset_password/password_one_time_error/OneTimePasswordErrorPresenter$View;", "()V", "presenter", "Ljp/co/mimevel/sliapp/android/presentation/reset_password/password_one_time_error/OneTimePasswordErrorPresenter;", "getLayoutRes", "", "gotoLoginPasswordForget", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_release"}, k=1, mv={1, 1, 15})
public final class ResetPasswordOneTimePasswordErrorActivity
extends BaseActivityColorAppBar
implements OneTimePasswordErrorPresenter.View {
    private OneTimePasswordErrorPresenter presenter;
    private HashMap viewCache;
    public static final Companion Companion = new Companion(null);

    public static final OneTimePasswordErrorPresenter access$getPresenter$p(ResetPasswordOneTimePasswordErrorActivity $this) {
        OneTimePasswordErrorPresenter oneTimePasswordErrorPresenter = $this.presenter;
        if (oneTimePasswordErrorPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return oneTimePasswordErrorPresenter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_reset_password_one_time_password_error;
    }

    @Override
    public void gotoLoginPasswordForget() {
        ResetPasswordOneTimePasswordErrorActivity resetPasswordOneTimePasswordErrorActivity = this;
        ResetPasswordOneTimePasswordErrorActivity resetPasswordOneTimePasswordErrorActivity2 = resetPasswordOneTimePasswordErrorActivity;
        resetPasswordOneTimePasswordErrorActivity.setIntent(ResetPasswordCustomerCheckActivity.Companion.createIntent((Context)resetPasswordOneTimePasswordErrorActivity2));
        this.getIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(this.getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView appBarTitle = (TextView)this.findViewCached(ViewIds.appBarTitle);
        Intrinsics.checkExpressionValueIsNotNull((Object)appBarTitle, (String)"appBarTitle");
        appBarTitle.setText(this.getString(R.string.one_time_password_error_title));
        this.presenter = new OneTimePasswordErrorPresenter(this);
        ShadowButton backButton = (ShadowButton)this.findViewCached(ViewIds.backButton);
        Intrinsics.checkExpressionValueIsNotNull((Object)backButton, (String)"backButton");
        ViewExtensionsKt.setSafeOnClickListener(backButton, new BackButtonClickAction(this));
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            HashMap<Integer, View> hashMap;
            this.viewCache = hashMap = (HashMap<Integer, View>)new HashMap();
        }
        HashMap<Integer, View> hashMap = this.viewCache;
        View view = hashMap.get(i);
        if (view == null) {
            ResetPasswordOneTimePasswordErrorActivity resetPasswordOneTimePasswordErrorActivity = this;
            View view2 = resetPasswordOneTimePasswordErrorActivity.findViewById(i);
            hashMap.put(i, view2);
            view = view2;
        }
        return view;
    }

    public static final Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull((Object)context, (String)"context");
            Intent intent = new Intent(context, ResetPasswordOneTimePasswordErrorActivity.class);
            return intent;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

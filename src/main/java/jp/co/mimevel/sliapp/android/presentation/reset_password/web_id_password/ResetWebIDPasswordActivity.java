package jp.co.mimevel.sliapp.android.presentation.reset_password.web_id_password;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ViewIds;
import app.domain.usecase.EventTrackUseCase;
import app.presentation.click.ViewExtensionsKt;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.network.EventTrackRemoteDataSource;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Metadata(bv={1, 0, 3}, d1={"\u0000,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u0000 \u000e2\u00020\u00012\u00020\u0002:\u0001\u000eB\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0016J\b\u0010\n\u001a\u00020\tH\u0002J\u0012\u0010\u000b\u001a\u00020\t2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0014R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u000f"}, d2={"Ljp/co/mimevel/sliapp/android/presentation/reset_password/web_id_password/ResetWebIDPasswordActivity;", "Ljp/co/mimevel/sliapp/android/presentation/base/BaseActivityColorAppBar;", "Ljp/co/mimevel/sliapp/android/presentation/reset_password/web_id_password/ResetWebIDPasswordPresenter$View;", "()V", "presenter", "Ljp/co/mimevel/sliapp/android/presentation/reset_password/web_id_password/ResetWebIDPasswordPresenter;", "getLayoutRes", "", "goReissueLink", "", "initView", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_release"}, k=1, mv={1, 1, 15})
public final class ResetWebIDPasswordActivity
extends BaseActivityColorAppBar
implements ResetWebIDPasswordPresenter.View {
    private ResetWebIDPasswordPresenter presenter;
    private HashMap viewCache;
    public static final Companion Companion = new Companion(null);

    public static final ResetWebIDPasswordPresenter access$getPresenter$p(ResetWebIDPasswordActivity $this) {
        ResetWebIDPasswordPresenter resetWebIDPasswordPresenter = $this.presenter;
        if (resetWebIDPasswordPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return resetWebIDPasswordPresenter;
    }

    private final void initView() {
        LinearLayout webSite = (LinearLayout)this.findViewCached(ViewIds.webSite);
        Intrinsics.checkExpressionValueIsNotNull((Object)webSite, (String)"webSite");
        ViewExtensionsKt.setSafeOnClickListener(webSite, new OpenReissueLinkAction(this));
        ((ShadowButton)this.findViewCached(ViewIds.backButton)).setOnClickListener(new LoginRedirectClickListener(this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_reset_web_idpassword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView appBarTitle = (TextView)this.findViewCached(ViewIds.appBarTitle);
        Intrinsics.checkExpressionValueIsNotNull((Object)appBarTitle, (String)"appBarTitle");
        appBarTitle.setText(this.getString(R.string.reset_web_id_pass_title));
        this.presenter = new ResetWebIDPasswordPresenter(this, new EventTrackUseCase(new app.domain.datasource.EventTrackUseCase(new EventTrackRemoteDataSource((Context)this))));
        this.initView();
    }

    @Override
    public void goReissueLink() {
        ResetWebIDPasswordPresenter resetWebIDPasswordPresenter = this.presenter;
        if (resetWebIDPasswordPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        String string = "https://cs.insurer.example/lpv/pcms/sca/ct/app/reissue/index.html";
        String string2 = ResetWebIDPasswordActivity.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull((Object)string2, (String)"this::class.java.simpleName");
        resetWebIDPasswordPresenter.doEventTrack(string, string2);
        this.startActivity(new Intent().setAction("android.intent.action.VIEW").setData(Uri.parse((String)"https://cs.insurer.example/lpv/pcms/sca/ct/app/reissue/index.html")));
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
            ResetWebIDPasswordActivity resetWebIDPasswordActivity = this;
            View view2 = resetWebIDPasswordActivity.findViewById(i);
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
            Intent intent = new Intent(context, ResetWebIDPasswordActivity.class);
            return intent;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

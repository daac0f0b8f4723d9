package jp.co.mimevel.sliapp.android.presentation.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import app.resources.ViewIds;
import app.domain.datasource.UserInfoUseCase;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;
import jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuideActivity;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u000f2\u00020\u00012\u00020\u0002:\u0002\u000e\u000fB\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\u0007H\u0016J\b\u0010\t\u001a\u00020\u0007H\u0002J\u0012\u0010\n\u001a\u00020\u00072\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0014J\b\u0010\r\u001a\u00020\u0007H\u0014R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/brand/BrandActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "Ljp/co/mimevel/sliapp/android/presentation/brand/BrandPresenter$View;", "()V", "presenter", "Ljp/co/mimevel/sliapp/android/presentation/brand/BrandPresenter;", "gotoLogin", "", "gotoRegister", "makeScreenFullStatusBar", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "BrandAnimationListener", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class BrandActivity extends AppCompatActivity implements BrandPresenter.View {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;
    private BrandPresenter presenter;

    private final class BrandAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            BrandPresenter brandPresenter = BrandActivity.getPresenter(BrandActivity.this);
            if (brandPresenter != null) {
                brandPresenter.checkLocalUserInfoData();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, BrandActivity.class);
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    private final void makeScreenFullStatusBar() {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(ViewIds.rootView);
        Intrinsics.checkExpressionValueIsNotNull((Object) constraintLayout, "rootView");
        // Layout stable, hide navigation and fullscreen layout flags: draw behind the system bars
        constraintLayout.setSystemUiVisibility(1792);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(ViewIds.rootView);
        Intrinsics.checkExpressionValueIsNotNull((Object) constraintLayout2, "rootView");
        int paddingStart = constraintLayout2.getPaddingStart();
        ConstraintLayout constraintLayout3 = (ConstraintLayout) _$_findCachedViewById(ViewIds.rootView);
        Intrinsics.checkExpressionValueIsNotNull((Object) constraintLayout3, "rootView");
        int paddingEnd = constraintLayout3.getPaddingEnd();
        ConstraintLayout constraintLayout4 = (ConstraintLayout) _$_findCachedViewById(ViewIds.rootView);
        Intrinsics.checkExpressionValueIsNotNull((Object) constraintLayout4, "rootView");
        int paddingTop = constraintLayout4.getPaddingTop();
        ConstraintLayout constraintLayout5 = (ConstraintLayout) _$_findCachedViewById(ViewIds.rootView);
        Intrinsics.checkExpressionValueIsNotNull((Object) constraintLayout5, "rootView");
        int paddingBottom = constraintLayout5.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener((ConstraintLayout) _$_findCachedViewById(ViewIds.rootView), new BrandInsetsListener(this, paddingStart, paddingTop, paddingEnd, paddingBottom));
    }

    @Override
    public void gotoLogin() {
        Context context = this;
        Intent startIntent = LoginActivity.Companion.startIntent$default(LoginActivity.Companion, context, BrandActivity.class.getSimpleName(), (String) null, 4, (Object) null);
        startIntent.putExtra("FromScreenClassName", BrandActivity.class.getSimpleName());
        startActivity(startIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!isTaskRoot()) {
            finish();
            return;
        }
        View inflate = View.inflate(this, R.layout.activity_brand, (ViewGroup) null);
        setContentView(inflate);
        makeScreenFullStatusBar();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "applicationContext");
        LoginSessionStore loginSessionStore = new LoginSessionStore(applicationContext);
        UserInfoUseCase userInfoRepository = new UserInfoUseCase(loginSessionStore);
        app.domain.usecase.UserInfoUseCase userInfoUseCase = new app.domain.usecase.UserInfoUseCase(userInfoRepository);
        this.presenter = new BrandPresenter(this, userInfoUseCase);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        inflate.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new BrandAnimationListener());
        AppCenter.start(getApplication(), "YOUR_APP_SECRET", Analytics.class, Crashes.class);
    }

    @Override
    protected void onDestroy() {
        BrandPresenter brandPresenter = this.presenter;
        if (brandPresenter != null) {
            brandPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void gotoRegister() {
        Context context = this;
        setIntent(RegisterGuideActivity.Companion.createIntent(context));
        startActivity(getIntent());
        finish();
    }

    public static final BrandPresenter getPresenter(BrandActivity brandActivity) {
        return brandActivity.presenter;
    }
}

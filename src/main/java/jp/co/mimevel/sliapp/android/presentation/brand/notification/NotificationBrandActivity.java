package jp.co.mimevel.sliapp.android.presentation.brand.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import jp.co.mimevel.sliapp.android.R;
import app.domain.usecase.InformationUseCase;
import app.domain.usecase.UserInfoUseCase;
import jp.co.mimevel.sliapp.android.framework.network.NetworkClient;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivity;
import jp.co.mimevel.sliapp.android.presentation.contact.ContactListActivity;
import jp.co.mimevel.sliapp.android.presentation.calrovia.CalroviaListActivity;
import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;
import app.util.ActivityIndicatorUtil;
import app.util.ApiErrorType;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

@Metadata(bv = {1, 0, 3}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u00192\u00020\u00012\u00020\u0002:\u0002\u0019\u001aB\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0011\u001a\u00020\u0012H\u0016J\b\u0010\u0013\u001a\u00020\u0012H\u0016J\b\u0010\u0014\u001a\u00020\u0012H\u0016J\u0012\u0010\u0015\u001a\u00020\u00122\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u0014J\b\u0010\u0018\u001a\u00020\u0012H\u0014R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R$\u0010\b\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u00078V@VX\u0096\u000e\u00a2\u0006\f\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u001b", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/brand/notification/NotificationBrandActivity;", "Ljp/co/mimevel/sliapp/android/presentation/base/BaseActivity;", "Ljp/co/mimevel/sliapp/android/presentation/brand/notification/NotificationBrandPresenter$View;", "()V", "chatRoomId", "", "<anonymous parameter 0>", "Landroid/content/Context;", "context", "getContext", "()Landroid/content/Context;", "setContext", "(Landroid/content/Context;)V", "job", "Lkotlinx/coroutines/Job;", "presenter", "Ljp/co/mimevel/sliapp/android/presentation/brand/notification/NotificationBrandPresenter;", "doRetry", "", "gotoEachActivity", "gotoLogin", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "Companion", "NotificationBrandAnimationListener", "app_release"}, k = 1, mv = {1, 1, 15})
public final class NotificationBrandActivity extends BaseActivity implements NotificationBrandPresenter.View {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private String chatRoomId;
    private NotificationBrandPresenter presenter;
    private Job job;

    final class NotificationBrandAnimationListener implements Animation.AnimationListener {
        private final Function0<Unit> onAnimationEndCallback;

        public NotificationBrandAnimationListener(Function0<Unit> onAnimationEndCallback) {
            Intrinsics.checkParameterIsNotNull(onAnimationEndCallback, "onAnimationEndCallback");
            this.onAnimationEndCallback = onAnimationEndCallback;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            this.onAnimationEndCallback.invoke();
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

        public static Intent startIntent$default(Companion companion, Context context, String type, String chatRoomId, int mask, Object marker) {
            if ((mask & 4) != 0) {
                chatRoomId = "";
            }
            return companion.createIntent(context, type, chatRoomId);
        }

        public final Intent createIntent(Context context, String type, String chatRoomId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(type, "type");
            Intrinsics.checkParameterIsNotNull(chatRoomId, "chatRoomId");
            Intent intent = new Intent(context, NotificationBrandActivity.class);
            intent.putExtra("NotificationType", type);
            intent.putExtra("chatRoomId", chatRoomId);
            // FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return intent;
        }
    }

    public static final Intent createIntent(Context context, String type, String chatRoomId) {
        return Companion.createIntent(context, type, chatRoomId);
    }

    public static final Intent createIntent(Context context, String type) {
        return Companion.startIntent$default(Companion, context, type, null, 4, null);
    }

    @Override
    public void doOnError(ApiErrorType errorCode, String message, String title, String detail, boolean cancelable, boolean retryable, Function0<Unit> closeButtonClicked) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
        NotificationBrandPresenter.View.DefaultImpls.doOnError(this, errorCode, message, title, detail, cancelable, retryable, closeButtonClicked);
    }

    public void doOnErrorCompleted(ApiErrorType errorCode, String message, String title, boolean cancelable, Function0<Unit> closeButtonClicked) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
        NotificationBrandPresenter.View.DefaultImpls.doOnErrorCompleted(this, errorCode, message, title, cancelable, closeButtonClicked);
    }

    @Override
    public void doRetryWithTag(String tag) {
        NotificationBrandPresenter.View.DefaultImpls.doRetryWithTag(this, tag);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public static final String getChatRoomId(NotificationBrandActivity notificationBrandActivity) {
        return notificationBrandActivity.chatRoomId;
    }

    @Override
    public void backToLoginWhenError(ApiErrorType errorCode, String message, String title) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        NotificationBrandPresenter.View.ViewDefaults.showError(this, errorCode, message, title);
    }

    @Override
    public void backToRegisterFirstWhenError(ApiErrorType errorCode, String message, String title) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        NotificationBrandPresenter.View.DefaultImpls.showError(this, errorCode, message, title);
    }

    @Override
    public void doRetry() {
        NotificationBrandPresenter notificationBrandPresenter = this.presenter;
        if (notificationBrandPresenter != null) {
            this.job = notificationBrandPresenter.loadData(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    public void logoutWithDataClear() {
        NotificationBrandPresenter.View.DefaultImpls.hideError(this);
    }

    @Override
    public void gotoEachActivity() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        String stringExtra = getIntent().getStringExtra("NotificationType");
        Intent intent;
        if (Intrinsics.areEqual((Object) stringExtra, (Object) getString(R.string.message_channel_id))) {
            ContactListActivity.Companion companion = ContactListActivity.Companion;
            Context context = this;
            String simpleName = NotificationBrandActivity.class.getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull((Object) simpleName, "NotificationBrandActivity::class.java.simpleName");
            intent = companion.createIntent(context, simpleName, this.chatRoomId);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (Intrinsics.areEqual((Object) stringExtra, (Object) getString(R.string.information_channel_id))) {
            TopActivity.TopIntentFactory companion2 = TopActivity.Companion;
            String simpleName2 = NotificationBrandActivity.class.getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull((Object) simpleName2, "NotificationBrandActivity::class.java.simpleName");
            intent = companion2.createIntent(this, simpleName2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (Intrinsics.areEqual((Object) stringExtra, (Object) getString(R.string.life_plan_channel_id))) {
            CalroviaListActivity.CalroviaListIntentFactory companion3 = CalroviaListActivity.Companion;
            Context context = this;
            String simpleName3 = NotificationBrandActivity.class.getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull((Object) simpleName3, "NotificationBrandActivity::class.java.simpleName");
            intent = companion3.createIntent(context, simpleName3);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = LoginActivity.Companion.startIntent$default(LoginActivity.Companion, getContext(), NotificationBrandActivity.class.getSimpleName(), (String) null, 4, (Object) null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("chatRoomId", this.chatRoomId);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void gotoLogin() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        String stringExtra = getIntent().getStringExtra("NotificationType");
        LoginActivity.Companion companion = LoginActivity.Companion;
        Context context = getContext();
        String simpleName = NotificationBrandActivity.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull((Object) simpleName, "NotificationBrandActivity::class.java.simpleName");
        startActivity(companion.createIntent(context, simpleName, stringExtra));
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = View.inflate(this, R.layout.activity_brand, null);
        setContentView(inflate);
        NetworkClient networkClient = new NetworkClient(this);
        app.domain.datasource.InformationUseCase informationRepository = new app.domain.datasource.InformationUseCase(networkClient);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "applicationContext");
        LoginSessionStore loginSessionStore = new LoginSessionStore(applicationContext);
        app.domain.datasource.UserInfoUseCase userInfoRepository = new app.domain.datasource.UserInfoUseCase(loginSessionStore);
        this.chatRoomId = getIntent().getStringExtra("chatRoomId");
        InformationUseCase informationUseCase = new InformationUseCase(informationRepository);
        UserInfoUseCase userInfoUseCase = new UserInfoUseCase(userInfoRepository);
        this.presenter = new NotificationBrandPresenter(this, informationUseCase, userInfoUseCase);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        // Without login information, fade in and then go to the login screen
        if (LoginInfoSingleton.Companion.getInstance().getLoginModule() == null) {
            inflate.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new NotificationBrandAnimationListener(new GotoLoginCallback(this)));
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "view");
        inflate.setVisibility(View.INVISIBLE);
        NotificationBrandPresenter notificationBrandPresenter = this.presenter;
        if (notificationBrandPresenter != null) {
            this.job = notificationBrandPresenter.loadData(new ErrorViewAnimator(this, inflate, alphaAnimation));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    protected void onDestroy() {
        NotificationBrandPresenter notificationBrandPresenter = this.presenter;
        if (notificationBrandPresenter != null) {
            notificationBrandPresenter.onDestroy();
            Job job = this.job;
            if (job != null) {
                job.cancel(null);
            }
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}

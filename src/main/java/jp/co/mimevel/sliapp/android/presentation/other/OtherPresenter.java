package jp.co.mimevel.sliapp.android.presentation.other;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;

import app.login.LoginModule;

import app.domain.usecase.EventTrackUseCase;

import app.domain.usecase.UserInfoUseCase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

@Metadata(bv = {1, 0, 3}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u000f\u0018\0 \u001b2\u00020\u0001:\u0002\u001b\u001cB\u001f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0006\u0010\t\u001a\u00020\nJ\u0016\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u0002\u001a\u00020\u000eJ\u0006\u0010\u000f\u001a\u00020\u000eJ\u0006\u0010\u0010\u001a\u00020\nJ\u0006\u0010\u0011\u001a\u00020\nJ\u0006\u0010\u0012\u001a\u00020\nJ\u0006\u0010\u0013\u001a\u00020\nJ\u0006\u0010\u0014\u001a\u00020\nJ\u0006\u0010\u0015\u001a\u00020\nJ\u0006\u0010\u0016\u001a\u00020\nJ\u0006\u0010\u0017\u001a\u00020\nJ\u0006\u0010\u0018\u001a\u00020\nJ\u0006\u0010\u0019\u001a\u00020\nJ\u0006\u0010\u001a\u001a\u00020\nR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001d", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/other/OtherPresenter;",
        "", "view", "Ljp/co/mimevel/sliapp/android/presentation/other/OtherPresenter$View;", "eventTrackUseCase",
        "Ljp/co/mimevel/sliapp/android/domain/usecases/EventTrackUseCase;", "userInfoUseCase",
        "Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;",
        "(Ljp/co/mimevel/sliapp/android/presentation/other/OtherPresenter$View;Ljp/co/mimevel/sliapp/android/domain/usecases/EventTrackUseCase;Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;)V",
        "contractLinkClicked", "", "doEventTrack", "Lkotlinx/coroutines/Job;", "eventName", "", "getLastLoginTime",
        "getUserInfo", "goMimeVelSiteClicked", "helpClicked", "logoutClicked", "openSourceLicenseClicked",
        "privacyClicked", "procedureLinkClicked", "removeAccessToken", "removeAplToken", "settingClicked",
        "termsClicked", "Companion", "View", "app_release"}, k = 1, mv = {1, 1, 15})
public final class OtherPresenter {
    private OtherPresenter.View view;
    private final EventTrackUseCase eventTrackUseCase;
    private final UserInfoUseCase userInfoUseCase;
    public static final jp.co.mimevel.sliapp.android.presentation.other.OtherPresenter.Companion Companion = new Companion(null);

    @org.jetbrains.annotations.NotNull()
    public final Job doEventTrack(@org.jetbrains.annotations.NotNull()
    String eventName, @org.jetbrains.annotations.NotNull()
    String view) {
        return DoEventTrackCoroutineKt.launchDoEventTrack(this, eventName, view);
    }

    public final void contractLinkClicked() {
        View view = this.view;
        if (view != null) {
            view.openContractLink();
        }
    }

    public final void goMimeVelSiteClicked() {
        View view = this.view;
        if (view != null) {
            view.openGoMimeVelSite();
        }
    }

    public final void helpClicked() {
        View view = this.view;
        if (view != null) {
            view.openHelp();
        }
    }

    public final void openSourceLicenseClicked() {
        View view = this.view;
        if (view != null) {
            view.openOpenSourceLicense();
        }
    }

    public final void privacyClicked() {
        View view = this.view;
        if (view != null) {
            view.openPrivacyPolicy();
        }
    }

    public final void procedureLinkClicked() {
        View view = this.view;
        if (view != null) {
            view.openProcedureLink();
        }
    }

    public final void settingClicked() {
        View view = this.view;
        if (view != null) {
            view.openSettings();
        }
    }

    public final void removeAccessToken() {
        userInfoUseCase.clearDeviceId();
    }

    public final void removeAplToken() {
        userInfoUseCase.clearLoginId();
    }

    public final void logoutClicked() {
        View view = this.view;
        if (view != null) {
            view.logout();
        }
    }

    public final void getUserInfo() {
        LoginModule loginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule();
        if (loginModule != null) {
            View view = this.view;
            Unit shown;
            if (view != null) {
                view.showUserInfo(loginModule);
                shown = Unit.INSTANCE;
            } else {
                shown = null;
            }
            if (shown != null) {
                return;
            }
        }
        // Without login info, or without a view to show it, the stored login state is cleared.
        LoginInfoSingleton.Companion.getInstance().clearLoginModule();
        LoginInfoSingleton.Companion.getInstance().resetNotificationRegisterAttempted();
        removeAccessToken();
        removeAplToken();
    }

    public final void termsClicked() {
        View view = this.view;
        if (view != null) {
            view.openTerms();
        }
    }

    @org.jetbrains.annotations.NotNull()
    public final String getLastLoginTime() {
        return userInfoUseCase.getLoginId();
    }

    public OtherPresenter(@org.jetbrains.annotations.Nullable()
    jp.co.mimevel.sliapp.android.presentation.other.OtherPresenter.View view, @org.jetbrains.annotations.NotNull()
    EventTrackUseCase eventTrackUseCase, @org.jetbrains.annotations.NotNull()
    UserInfoUseCase userInfoUseCase) {
        super();
        this.view = view;
        this.eventTrackUseCase = eventTrackUseCase;
        this.userInfoUseCase = userInfoUseCase;
    }

    public final EventTrackUseCase getEventTrackUseCase() {
        return eventTrackUseCase;
    }

    public final void clearUserInfo() {
        userInfoUseCase.clearUserInfo();
    }

    public final void clearCache() {
        userInfoUseCase.clearCache();
    }

    public static abstract interface View {
        
        public abstract void openPrivacyPolicy();
        
        public abstract void openHelp();
        
        public abstract void openSettings();
        
        public abstract void openGoMimeVelSite();
        
        public abstract void openTerms();
        
        public abstract void openProcedureLink();
        
        public abstract void openContractLink();
        
        public abstract void openOpenSourceLicense();
        
        public abstract void logout();
        
        public abstract void showUserInfo(@org.jetbrains.annotations.NotNull()
        LoginModule loginModule);
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

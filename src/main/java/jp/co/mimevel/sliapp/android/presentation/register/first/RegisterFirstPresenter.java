package jp.co.mimevel.sliapp.android.presentation.register.first;

import app.util.ApiErrorType;

import app.auth.usecase.AdAuthUseCase;

import auth.register.RegisterIdentificationModule;
import auth.register.RegisterUserInfoModule;
import auth.register.RegisterIdPasswordModule;
import auth.register.RegisterUserInfoConfirmModule;
import auth.register.RegisterOneTimePasswordModule;
import auth.register.RegisterModule;

import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding;

import kotlin.Unit;

import kotlin.Metadata;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

@Metadata(bv = {1, 0, 3}, d1 = "\0R\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0001\u001cB\u0017\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0016\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u0016J\u0006\u0010\u0018\u001a\u00020\u0019J\u0006\u0010\u001a\u001a\u00020\u0019J\u000e\u0010\u001b\u001a\u00020\u00142\u0006\u0010\r\u001a\u00020\u000eR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001d", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/register/first/RegisterFirstPresenter;",
        "", "view", "Ljp/co/mimevel/sliapp/android/presentation/register/first/RegisterFirstPresenter$View;",
        "accessTokenUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/authentication/AccessTokenUseCase;",
        "(Ljp/co/mimevel/sliapp/android/presentation/register/first/RegisterFirstPresenter$View;Ljp/co/mimevel/sliapp/android/domain/usecases/authentication/AccessTokenUseCase;)V",
        "oneTimePasswordModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterOneTimePasswordModule;",
        "registerIdPasswordModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterIdPasswordModule;",
        "registerIdentificationModule",
        "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterIdentificationModule;", "registerModule",
        "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterModule;", "registerUserInfoConfirmModule",
        "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterUserInfoConfirmModule;",
        "registerUserInfoModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterUserInfoModule;",
        "checkActivityResult", "", "requestCode", "", "resultCode", "gotoLoginClicked", "Lkotlinx/coroutines/Job;",
        "registerButtonClicked", "saveRegisterModule", "View", "app_release"}, k = 1, mv = {1, 1, 15})
public final class RegisterFirstPresenter {
    private RegisterFirstPresenter.View view;
    private final AdAuthUseCase accessTokenUseCase;
    private RegisterIdentificationModule registerIdentificationModule;
    private RegisterUserInfoModule registerUserInfoModule;
    private RegisterIdPasswordModule registerIdPasswordModule;
    private RegisterUserInfoConfirmModule registerUserInfoConfirmModule;
    private RegisterOneTimePasswordModule oneTimePasswordModule;
    private RegisterModule registerModule;
    
    @org.jetbrains.annotations.NotNull()
    public final Job gotoLoginClicked() {
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> GotoLoginClickedCoroutineKt.gotoLoginClicked(this, continuation));
    }
    
    public final void checkActivityResult(int requestCode, int resultCode) {
        if (requestCode == 100 && resultCode == 101) {
            View view = this.view;
            if (view != null) {
                view.getRegisterModuleFromIntent();
            }
        }
    }
    
    public final void doRetry() {
        registerButtonClicked();
    }

    public final void saveRegisterModule(@org.jetbrains.annotations.NotNull()
    RegisterModule registerModule) {
        this.registerModule = registerModule;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Job registerButtonClicked() {
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> RegisterButtonClickedCoroutineKt.registerButtonClicked(this, continuation));
    }
    
    public RegisterFirstPresenter(@org.jetbrains.annotations.Nullable()
    jp.co.mimevel.sliapp.android.presentation.register.first.RegisterFirstPresenter.View view, @org.jetbrains.annotations.NotNull()
    AdAuthUseCase accessTokenUseCase) {
        super();
        this.view = view;
        this.accessTokenUseCase = accessTokenUseCase;
        this.registerIdentificationModule = new RegisterIdentificationModule("", "", "", "", "", "", "");
        this.registerUserInfoModule = new RegisterUserInfoModule("", "", "", "", "");
        this.registerIdPasswordModule = new RegisterIdPasswordModule("", "", "");
        this.registerUserInfoConfirmModule = new RegisterUserInfoConfirmModule("", "", "", "", "", "", "", "", "");
        this.oneTimePasswordModule = new RegisterOneTimePasswordModule("");
        this.registerModule = new RegisterModule(registerIdentificationModule, registerUserInfoModule, registerIdPasswordModule,
                registerUserInfoConfirmModule, oneTimePasswordModule);
    }

    @org.jetbrains.annotations.NotNull()
    public final AdAuthUseCase getAccessTokenUseCase() {
        return this.accessTokenUseCase;
    }

    @org.jetbrains.annotations.NotNull()
    public final RegisterModule getRegisterModule() {
        return this.registerModule;
    }

    @org.jetbrains.annotations.Nullable()
    public final RegisterFirstPresenter.View getView() {
        return this.view;
    }

    public static final AdAuthUseCase access$getAccessTokenUseCase(RegisterFirstPresenter presenter) {
        return presenter.accessTokenUseCase;
    }

    public static final RegisterModule access$getRegisterModule(RegisterFirstPresenter presenter) {
        return presenter.registerModule;
    }

    public static final RegisterFirstPresenter.View access$getView(RegisterFirstPresenter presenter) {
        return presenter.view;
    }
    
    @Metadata(bv = {1, 0, 3}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\b\u0010\u0004\u001a\u00020\u0003H&J\u0010\u0010\u0005\u001a\u00020\u00032\u0006\u0010\u0006\u001a\u00020\u0007H&J$\u0010\b\u001a\u00020\u00032\u0006\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\u0010\r\u001a\u0004\u0018\u00010\fH&\u00a8\u0006\u000e", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/register/first/RegisterFirstPresenter$View;",
            "Ljp/co/mimevel/sliapp/android/presentation/base/ErrorHanding;", "getRegisterModuleFromIntent", "",
            "gotoLogin", "gotoTerms", "registerModule",
            "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterModule;", "serverMaintenance", "errorCode",
            "Ljp/co/mimevel/sliapp/android/util/ResponseErrorCode;", "errorMessage", "", "code", "app_release"}, k = 1, mv = {1,
            1, 15})
    public static abstract interface View extends ErrorHanding {
        
        public abstract void getRegisterModuleFromIntent();
        
        public abstract void gotoLogin();
        
        public abstract void gotoTerms(@org.jetbrains.annotations.NotNull()
        RegisterModule registerModule);
        
        public abstract void serverMaintenance(@org.jetbrains.annotations.NotNull()
        ApiErrorType errorCode, @org.jetbrains.annotations.Nullable()
        String errorMessage, @org.jetbrains.annotations.Nullable()
        String code);
        
        public static final class ViewDefaultImpls {

            public static void showDefaultError(RegisterFirstPresenter.View view) {
                ErrorHanding.DefaultImpls.showDefaultError(view);
            }

            public static void showErrorDialog(RegisterFirstPresenter.View view, ApiErrorType errorCode,
                    String errorMessage, String code) {
                ErrorHanding.DefaultImpls.showErrorDialog(view, errorCode, errorMessage, code);
            }

            public static void showCustomErrorDialog(RegisterFirstPresenter.View view, ApiErrorType errorCode,
                    String errorMessage, String code, String detail, boolean cancelable, boolean closable,
                    Function0<Unit> closeButtonClicked) {
                ErrorHanding.DefaultImpls.showCustomErrorDialog(view, errorCode, errorMessage, code, detail, cancelable,
                        closable, closeButtonClicked);
            }

            public static void showClosableErrorDialog(RegisterFirstPresenter.View view, ApiErrorType errorCode,
                    String errorMessage, String code, boolean cancelable, Function0<Unit> closeButtonClicked) {
                ErrorHanding.DefaultImpls.showClosableErrorDialog(view, errorCode, errorMessage, code, cancelable,
                        closeButtonClicked);
            }

            public static void showErrorMessage(RegisterFirstPresenter.View view, String message) {
                ErrorHanding.DefaultImpls.showErrorMessage(view, message);
            }

            public static void showFatalError(RegisterFirstPresenter.View view, ApiErrorType errorCode,
                    String errorMessage, String code) {
                ErrorHanding.DefaultImpls.showFatalError(view, errorCode, errorMessage, code);
            }
        }
    }
}

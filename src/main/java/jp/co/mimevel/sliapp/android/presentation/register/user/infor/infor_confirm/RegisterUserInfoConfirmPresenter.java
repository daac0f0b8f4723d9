package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_confirm;

import app.login.LoginModule;
import auth.register.RegisterModule;
import auth.register.RegisterUserInfoConfirmModule;
import app.change.params.MailChangeParams;
import app.domain.usecase.UserInfoUseCase;
import app.auth.usecase.LoginUseCase;
import app.auth.usecase.biometric.BiometricAvailabilityUseCase;
import app.usecase.customer.CustomerRegisterUseCase;
import app.usecase.calrovia.CalroviaUseCase;
import app.message.UnreadMessageUseCase;
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding;
import jp.co.mimevel.sliapp.android.presentation.view.NameKanaFormatter;
import app.util.ApiErrorType;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

@Metadata(bv = {1, 0, 3}, d1 = {"\0^\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 !2\u00020\u0001:\u0002!\"BG\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u0006\u0010\n\u001a\u00020\u000b\u0012\u0006\u0010\f\u001a\u00020\r\u0012\u0006\u0010\u000e\u001a\u00020\u000f\u0012\u0006\u0010\u0010\u001a\u00020\u0011\u00a2\u0006\u0002\u0010\u0012J\u000e\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u001aJ\u0006\u0010\u001b\u001a\u00020\u0018J\b\u0010\u001c\u001a\u00020\u001dH\u0002J\u0010\u0010\u001e\u001a\u00020\u00182\b\u0010\u001f\u001a\u0004\u0018\u00010\u001aJ\u0006\u0010 \u001a\u00020\u001dR\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0014X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0016X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0011X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006#"}, d2 = {"Ljp/co/mimevel/sliapp/android/presentation/register/user/infor/infor_confirm/RegisterUserInfoConfirmPresenter;", "", "view", "Ljp/co/mimevel/sliapp/android/presentation/register/user/infor/infor_confirm/RegisterUserInfoConfirmPresenter$View;", "customerRegisterUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/customer/CustomerRegisterUseCase;", "biometricUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/authentication/biometric/BiometricUseCase;", "registerModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterModule;", "unreadMessageUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/messager/UnreadMessageUseCase;", "calroviaUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/calrovia/CalroviaUseCase;", "loginUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/authentication/LoginUseCase;", "userInfoUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;", "(Ljp/co/mimevel/sliapp/android/presentation/register/user/infor/infor_confirm/RegisterUserInfoConfirmPresenter$View;Ljp/co/mimevel/sliapp/android/domain/usecases/customer/CustomerRegisterUseCase;Ljp/co/mimevel/sliapp/android/domain/usecases/authentication/biometric/BiometricUseCase;Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterModule;Ljp/co/mimevel/sliapp/android/domain/usecases/messager/UnreadMessageUseCase;Ljp/co/mimevel/sliapp/android/domain/usecases/calrovia/CalroviaUseCase;Ljp/co/mimevel/sliapp/android/domain/usecases/authentication/LoginUseCase;Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;)V", "loginModule", "Ljp/co/mimevel/sliapp/android/domain/module/authentication/LoginModule;", "settingMailaddressModule", "Ljp/co/mimevel/sliapp/android/domain/module/setting/SettingMailaddressModule;", "amendButtonClicked", "", "focusTag", "", "dataBinding", "getLoginInfo", "Lkotlinx/coroutines/Job;", "retryWithTag", "tagName", "userInfoConfirmButtonClicked", "Companion", "View", "app_release"}, k = 1, mv = {1, 1, 15})
public final class RegisterUserInfoConfirmPresenter {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private LoginModule loginModule;
    private final BiometricAvailabilityUseCase biometricUseCase;
    private final CustomerRegisterUseCase customerRegisterUseCase;
    private MailChangeParams settingMailaddressModule = new MailChangeParams("", "", "", "");
    private final CalroviaUseCase calroviaUseCase;
    private final LoginUseCase loginUseCase;
    private RegisterModule registerModule;
    private UnreadMessageUseCase unreadMessageUseCase;
    private final UserInfoUseCase userInfoUseCase;
    private View view;

    @Metadata(bv = {1, 0, 3}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH&J\u0010\u0010\t\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH&J\b\u0010\n\u001a\u00020\u0003H&J\b\u0010\u000b\u001a\u00020\u0003H&\u00a8\u0006\f"}, d2 = {"Ljp/co/mimevel/sliapp/android/presentation/register/user/infor/infor_confirm/RegisterUserInfoConfirmPresenter$View;", "Ljp/co/mimevel/sliapp/android/presentation/base/ErrorHanding;", "backToIdPassword", "", "focusTag", "", "dataBindingInvite", "registerModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterModule;", "dataBindingWebId", "gotoBiometricSetting", "gotoTop", "app_release"}, k = 1, mv = {1, 1, 15})
    public interface View extends ErrorHanding {
        void backToIdPassword(String focusTag);

        void dataBindingInvite(RegisterModule registerModule);

        void dataBindingWebId(RegisterModule registerModule);

        void gotoBiometricSetting();

        void gotoTop();

        // Static forms of the ErrorHanding defaults for Java implementers.
        final class DefaultImpls {
            public static void dismissErrorDialog(View view) {
                ErrorHanding.DefaultImpls.dismissErrorDialog(view);
            }

            public static void showErrorDialog(View view, ApiErrorType errorCode, String title, String message) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                ErrorHanding.DefaultImpls.showErrorDialog(view, errorCode, title, message);
            }

            public static void showCustomErrorDialog(View view, ApiErrorType errorCode, String title, String message,
                    String buttonTitle, boolean cancelable, boolean showCloseButton, Function0<Unit> closeButtonClicked) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
                ErrorHanding.DefaultImpls.showCustomErrorDialog(view, errorCode, title, message, buttonTitle, cancelable,
                        showCloseButton, closeButtonClicked);
            }

            public static void showCloseableErrorDialog(View view, ApiErrorType errorCode, String title, String message,
                    boolean cancelable, Function0<Unit> closeButtonClicked) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
                ErrorHanding.DefaultImpls.showCloseableErrorDialog(view, errorCode, title, message, cancelable,
                        closeButtonClicked);
            }

            public static void showErrorMessage(View view, ApiErrorType errorCode, String title, String message) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                ErrorHanding.DefaultImpls.showErrorMessage(view, errorCode, title, message);
            }
        }
    }

    public RegisterUserInfoConfirmPresenter(View view, CustomerRegisterUseCase customerRegisterUseCase, BiometricAvailabilityUseCase biometricUseCase, RegisterModule registerModule, UnreadMessageUseCase unreadMessageUseCase, CalroviaUseCase calroviaUseCase, LoginUseCase loginUseCase, UserInfoUseCase userInfoUseCase) {
        Intrinsics.checkParameterIsNotNull(customerRegisterUseCase, "customerRegisterUseCase");
        Intrinsics.checkParameterIsNotNull(biometricUseCase, "biometricUseCase");
        Intrinsics.checkParameterIsNotNull(registerModule, "registerModule");
        Intrinsics.checkParameterIsNotNull(unreadMessageUseCase, "unreadMessageUseCase");
        Intrinsics.checkParameterIsNotNull(calroviaUseCase, "calroviaUseCase");
        Intrinsics.checkParameterIsNotNull(loginUseCase, "loginUseCase");
        Intrinsics.checkParameterIsNotNull(userInfoUseCase, "userInfoUseCase");
        this.view = view;
        this.customerRegisterUseCase = customerRegisterUseCase;
        this.biometricUseCase = biometricUseCase;
        this.registerModule = registerModule;
        this.unreadMessageUseCase = unreadMessageUseCase;
        this.calroviaUseCase = calroviaUseCase;
        this.loginUseCase = loginUseCase;
        this.userInfoUseCase = userInfoUseCase;
    }

    // Accessors used by the coroutine blocks.
    public static final BiometricAvailabilityUseCase access$getBiometricUseCase$p(RegisterUserInfoConfirmPresenter presenter) {
        return presenter.biometricUseCase;
    }

    public static final void access$setLoginModule$p(RegisterUserInfoConfirmPresenter presenter, LoginModule loginModule) {
        presenter.loginModule = loginModule;
    }

    public static final CustomerRegisterUseCase access$getCustomerRegisterUseCase$p(RegisterUserInfoConfirmPresenter presenter) {
        return presenter.customerRegisterUseCase;
    }

    public static final CalroviaUseCase access$getCalroviaUseCase$p(RegisterUserInfoConfirmPresenter presenter) {
        return presenter.calroviaUseCase;
    }

    public static final Job access$getLoginInfo(RegisterUserInfoConfirmPresenter presenter) {
        return presenter.getLoginInfo();
    }

    public static final LoginModule access$getLoginModule$p(RegisterUserInfoConfirmPresenter presenter) {
        LoginModule loginModule = presenter.loginModule;
        if (loginModule == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginModule");
            throw null;
        }
        return loginModule;
    }

    public static final LoginUseCase access$getLoginUseCase$p(RegisterUserInfoConfirmPresenter presenter) {
        return presenter.loginUseCase;
    }

    public static final RegisterModule access$getRegisterModule$p(RegisterUserInfoConfirmPresenter presenter) {
        return presenter.registerModule;
    }

    public static final UnreadMessageUseCase access$getUnreadMessageUseCase$p(RegisterUserInfoConfirmPresenter presenter) {
        return presenter.unreadMessageUseCase;
    }

    public static final UserInfoUseCase access$getUserInfoUseCase$p(RegisterUserInfoConfirmPresenter presenter) {
        return presenter.userInfoUseCase;
    }

    public static final View access$getView$p(RegisterUserInfoConfirmPresenter presenter) {
        return presenter.view;
    }

    private final Job getLoginInfo() {
        return kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new GetLoginInfoCoroutine(this, null));
    }

    public final void dataBinding() {
        if (this.registerModule.getRegisterIdentificationModule().getWebServiceId().length() == 0) {
            RegisterModule registerModule = this.registerModule;
            String id = this.registerModule.getRegisterIdPasswordModule().getLoginId();
            String password = this.registerModule.getRegisterIdPasswordModule().getPassword();
            String lastName = this.registerModule.getRegisterUserInfoModule().getLastNameKanji();
            String firstName = this.registerModule.getRegisterUserInfoModule().getFirstNameKanji();
            String lastNameKana = (String) new NameKanaFormatter().splitName(this.registerModule.getRegisterUserInfoModule().getNameKana()).getFirst();
            String firstNameKana = (String) new NameKanaFormatter().splitName(this.registerModule.getRegisterUserInfoModule().getNameKana()).getSecond();
            String birthday = this.registerModule.getRegisterUserInfoModule().getTel();
            registerModule.setRegisterUserInfoConfirmModule(new RegisterUserInfoConfirmModule(id, password, lastName, firstName, lastNameKana, firstNameKana, birthday, this.registerModule.getRegisterUserInfoModule().getEmail(), ""));
            View view = this.view;
            if (view != null) {
                view.dataBindingWebId(this.registerModule);
                return;
            }
            return;
        }
        RegisterModule registerModule = this.registerModule;
        String lastName = this.registerModule.getRegisterIdentificationModule().getWebServiceId();
        String firstName = this.registerModule.getRegisterIdentificationModule().getWebServicePwd();
        String birthday = "";
        String gender = String.valueOf(this.registerModule.getRegisterIdentificationModule().getWebServiceNote());
        String mailAddress = this.registerModule.getRegisterIdentificationModule().getWebServiceTel();
        String phoneNumber = this.registerModule.getRegisterIdentificationModule().getWebServiceName();
        registerModule.setRegisterUserInfoConfirmModule(new RegisterUserInfoConfirmModule(lastName, firstName, birthday, "", gender, "", "", mailAddress, phoneNumber));
        View view = this.view;
        if (view != null) {
            view.dataBindingInvite(this.registerModule);
        }
    }

    public final void amendButtonClicked(String focusTag) {
        Intrinsics.checkParameterIsNotNull(focusTag, "focusTag");
        View view = this.view;
        if (view != null) {
            view.backToIdPassword(focusTag);
        }
    }

    public final Job userInfoConfirmButtonClicked() {
        return kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new UserInfoConfirmButtonClickedCoroutine(this).invoke(scope, continuation));
    }

    public final RegisterModule getRegisterModule() {
        return this.registerModule;
    }

    public final CustomerRegisterUseCase getCustomerRegisterUseCase() {
        return this.customerRegisterUseCase;
    }

    public final UserInfoUseCase getUserInfoUseCase() {
        return this.userInfoUseCase;
    }

    public final View getView() {
        return this.view;
    }

    public final void retryWithTag(String tagName) {
        if (Intrinsics.areEqual((Object) tagName, (Object) "userInfoConfirmButtonClicked")) {
            userInfoConfirmButtonClicked();
        } else if (Intrinsics.areEqual((Object) tagName, (Object) "getLoginInfo")) {
            getLoginInfo();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

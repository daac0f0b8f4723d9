/*
 * Screen where the user chooses whether to enable biometric login, shown either in normal
 * registration mode or in device-change mode. onCreate assembles the use cases and presenter,
 * reads the fromDeviceChange extra, asks the presenter to set up the content, then wires both
 * buttons to handler objects. The presenter then drives the screen through the View interface
 * methods: content toggles, the system biometric prompt, popups and navigation. Helper classes in
 * this package reach the private presenter and flag through the static getPresenter and
 * isFromDeviceChange accessors, and view lookups go through a lazily built id-to-view cache.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.mimevel.sliapp.android.R;
import app.resources.ViewIds;
import app.domain.datasource.UserInfoDataSource;
import app.domain.datasource.auth.LoginUseCase;
import app.biometric.BiometricChallengeUseCase;
import app.biometric.BiometricPublicKeyRegisterUseCase;
import app.domain.usecase.UserInfoUseCase;
import app.auth.usecase.biometric.BiometricKeyRegisterUseCase;
import app.auth.usecase.biometric.BiometricLoginUseCase;
import app.presentation.click.ViewExtensionsKt;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.framework.login.LoginRemoteDataSource;
import jp.co.mimevel.sliapp.android.framework.biometric.challenge.BiometricChallengeClient;
import jp.co.mimevel.sliapp.android.framework.biometric.challenge.BiometricPublicKeyRegisterService;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.device.change_mail_address.DeviceChangeMailaddressChangeConfirmActivity;
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton;
import app.util.ActivityIndicatorUtil;
import app.util.ErrorMessageBuilder;
import app.util.PopupUtil;
import app.util.ApiErrorType;

public final class RegisterUserInfoBiometricActivity extends BaseActivityColorAppBar implements RegisterUserInfoBiometricPresenter.View {
    /**
     * Holds the intent factory; the static createIntent below forwards to it so callers need no
     * instance.
     */
    public static final Companion COMPANION = new Companion(null);

    /**
     * Example: createIntent(ctx, true) yields an intent whose fromDeviceChange extra is true,
     * which onCreate copies into the field.
     */
    public static final Intent createIntent(Context context, boolean fromDeviceChange) {
        return COMPANION.createIntent(context, fromDeviceChange);
    }

    /**
     * Assigned in onCreate and null before it; button handlers are registered only after
     * assignment, so their clicks always find a presenter.
     */
    private RegisterUserInfoBiometricPresenter registerUserInfoBiometricPresenter;

    /**
     * Maps boxed view ids to views; created on the first findViewCached call.
     */
    private HashMap viewCache;


    /**
     * Copied once from the launch intent in onCreate, before any later setIntent call replaces
     * that intent.
     */
    private boolean fromDeviceChange;

    /**
     * These static accessors give the package's callback and handler classes access to the private
     * flag and presenter.
     */
    public static final boolean isFromDeviceChange(RegisterUserInfoBiometricActivity activity) {
        return activity.fromDeviceChange;
    }

    public static final RegisterUserInfoBiometricPresenter getPresenter(RegisterUserInfoBiometricActivity activity) {
        return activity.registerUserInfoBiometricPresenter;
    }

    @Override
    public void showSuccessPopUp() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        PopupUtil popupUtil = PopupUtil.Companion.getInstance();
        String string = this.getString(R.string.biometric_success_title);
        String string2 = this.getString(R.string.biometric_success_caption);
        popupUtil.showWithOptionalNegative(this, string, string2, new DeviceChangeBiometricAction(this), false);
    }

    @Override
    public void showDeviceChangeContent() {
        TextView textView = (TextView) this.findViewCached(ViewIds.appBarTitle);
        textView.setText(this.getString(R.string.register_user_information_sub_title));

        TextView textView2 = (TextView) this.findViewCached(ViewIds.biometricSettingGuideText);
        textView2.setVisibility(android.view.View.GONE);

        Space space = (Space) this.findViewCached(ViewIds.spaceRegister);
        space.setVisibility(android.view.View.GONE);

        TextView textView3 = (TextView) this.findViewCached(ViewIds.deviceChangeUserInfoConfirmTitle);
        textView3.setVisibility(android.view.View.VISIBLE);

        TextView textView4 = (TextView) this.findViewCached(ViewIds.deviceChangeBiometricSettingGuideText);
        textView4.setVisibility(android.view.View.VISIBLE);

        ImageView imageView = (ImageView) this.findViewCached(ViewIds.imgBiometricRegiser);
        imageView.setVisibility(android.view.View.GONE);

        Space space2 = (Space) this.findViewCached(ViewIds.spaceBiometricRegister);
        space2.setVisibility(android.view.View.GONE);

        android.view.View view = this.findViewCached(ViewIds.viewDeviceChangeBiometric);
        view.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showRegisterContent() {
        TextView textView = (TextView) this.findViewCached(ViewIds.appBarTitle);
        textView.setText(getString(R.string.biometric_setting_title));

        TextView textView2 = (TextView) this.findViewCached(ViewIds.biometricSettingGuideText);
        textView2.setVisibility(android.view.View.VISIBLE);

        Space space = (Space) this.findViewCached(ViewIds.spaceRegister);
        space.setVisibility(android.view.View.VISIBLE);

        TextView textView3 = (TextView) this.findViewCached(ViewIds.deviceChangeUserInfoConfirmTitle);
        textView3.setVisibility(android.view.View.GONE);

        TextView textView4 = (TextView) this.findViewCached(ViewIds.deviceChangeBiometricSettingGuideText);
        textView4.setVisibility(android.view.View.GONE);

        ImageView imageView = (ImageView) this.findViewCached(ViewIds.imgBiometricRegiser);
        imageView.setVisibility(android.view.View.VISIBLE);

        Space space2 = (Space) this.findViewCached(ViewIds.spaceBiometricRegister);
        space2.setVisibility(android.view.View.VISIBLE);

        android.view.View view = this.findViewCached(ViewIds.viewDeviceChangeBiometric);
        view.setVisibility(android.view.View.GONE);
    }

    @Override
    public void gotoMailAddressChange() {
        DeviceChangeMailaddressChangeConfirmActivity.Companion companion = DeviceChangeMailaddressChangeConfirmActivity.Companion;
        String simpleName = RegisterUserInfoBiometricActivity.class.getSimpleName();
        setIntent(companion.createIntent(this, simpleName));
        startActivity(getIntent());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showErrorPopUp(ApiErrorType errorCode, String detail, String subDetail) {
        RegisterUserInfoBiometricPresenter.View.DefaultImpls.showErrorPopUp(this, errorCode, detail, subDetail);
    }

    @Override
    public void showErrorPopUpWithButton(ApiErrorType errorCode, String detail, String subDetail, String buttonTitle, boolean showNegative, boolean closeable, Function0<Unit> closeButtonClicked) {
        RegisterUserInfoBiometricPresenter.View.DefaultImpls.showErrorPopUpWithButton(this, errorCode, detail, subDetail, buttonTitle, showNegative, closeable, closeButtonClicked);
    }

    @Override
    public void showFailedPopUp(ApiErrorType errorCode, String detail, String subDetail, boolean closeable, Function0<Unit> closeButtonClicked) {
        RegisterUserInfoBiometricPresenter.View.DefaultImpls.showFailedPopUp(this, errorCode, detail, subDetail, closeable, closeButtonClicked);
    }

    @Override
    public void showMessage(String message) {
        RegisterUserInfoBiometricPresenter.View.DefaultImpls.showMessage(this, message);
    }

    @Override
    public void showFailedPopUp() {
        RegisterUserInfoBiometricPresenter registerUserInfoBiometricPresenter = this.registerUserInfoBiometricPresenter;
        registerUserInfoBiometricPresenter.retry(this.getContext());
    }

    @Override
    public void showErrorPopUp(int errorCode) {
        switch (errorCode) {
            case 1: {
                PopupUtil popupUtil = PopupUtil.Companion.getInstance();
                String string2 = this.getString(R.string.biometric_error_hw_unavailable);
                // In showMessage$default the mask 4 marks the third argument, the null here, as
                // taking its default value; every case below uses the same call.
                PopupUtil.showMessage$default(popupUtil, this, string2, null, 4, null);
                break;
            }
            case 2: {
                PopupUtil popupUtil = PopupUtil.Companion.getInstance();
                String string3 = this.getString(R.string.biometric_error_unable_to_process);
                PopupUtil.showMessage$default(popupUtil, this, string3, null, 4, null);
                break;
            }
            case 4: {
                PopupUtil popupUtil = PopupUtil.Companion.getInstance();
                String string4 = this.getString(R.string.biometric_error_no_space);
                PopupUtil.showMessage$default(popupUtil, this, string4, null, 4, null);
                break;
            }
            case 7: {
                PopupUtil popupUtil = PopupUtil.Companion.getInstance();
                String string5 = this.getString(R.string.biometric_error_lockout);
                PopupUtil.showMessage$default(popupUtil, this, string5, null, 4, null);
                break;
            }
            case 8: {
                PopupUtil popupUtil = PopupUtil.Companion.getInstance();
                String string6 = this.getString(R.string.biometric_error_vendor);
                PopupUtil.showMessage$default(popupUtil, this, string6, null, 4, null);
                break;
            }
            case 9: {
                PopupUtil popupUtil = PopupUtil.Companion.getInstance();
                String string7 = this.getString(R.string.biometric_error_lockout_permanent);
                PopupUtil.showMessage$default(popupUtil, this, string7, null, 4, null);
                break;
            }
            case 11: {
                PopupUtil popupUtil = PopupUtil.Companion.getInstance();
                String string8 = this.getString(R.string.biometric_error_no_biometrics);
                PopupUtil.showMessage$default(popupUtil, this, string8, null, 4, null);
                break;
            }
            case 12: {
                PopupUtil popupUtil = PopupUtil.Companion.getInstance();
                String string9 = this.getString(R.string.biometric_error_hw_not_present);
                PopupUtil.showMessage$default(popupUtil, this, string9, null, 4, null);
            }
        }
    }

    @Override
    public void showServerMaintenance(ApiErrorType errorCode, String detail, String subDetail) {
        RegisterUserInfoBiometricPresenter.View.DefaultImpls.showServerMaintenance(this, errorCode, detail, subDetail);
    }

    @Override
    public void showIndicator() {
        // do nothing
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_register_user_info_biometric;
    }

    @Override
    public void hideIndicator() {
        RegisterUserInfoBiometricPresenter.View.DefaultImpls.hideIndicator(this);
    }

    @Override
    public void serverMaintenance(ApiErrorType errorCode, String errorMessage, String code) {
        PopupUtil popupUtil = PopupUtil.Companion.getInstance();
        Context context = this.getContext();
        String message = new ErrorMessageBuilder().build(this.getContext(), errorCode, errorMessage, code);
        String string = this.getString(R.string.positive_button_title);
        popupUtil.showWithPositiveButton(context, message, string, new GotoRegisterFirstAction(this));
    }

    @Override
    public android.view.View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        final HashMap viewCache = this.viewCache;
        final Integer value = viewId;
        android.view.View child;
        if ((child = (android.view.View) viewCache.get(value)) == null) {
            child = this.findViewById(viewId);
            viewCache.put(value, child);
        }
        return child;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BiometricPublicKeyRegisterUseCase publicKeyRegisterUseCase = new BiometricPublicKeyRegisterUseCase(new BiometricPublicKeyRegisterService(this));
        // One challenge use case instance is shared by the key-registration and biometric-login
        // use cases below.
        BiometricChallengeUseCase challengeUseCase = new BiometricChallengeUseCase(new BiometricChallengeClient(this));
        LoginUseCase loginUseCase = new LoginUseCase(new LoginRemoteDataSource(this));
        // This is the datasource-package UserInfoUseCase wrapping the session store; the imported
        // use-case-package UserInfoUseCase wraps it again for the presenter.
        app.domain.datasource.UserInfoUseCase dataSource = new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(this.getApplicationContext()));
        // An intent without the extra reads as false, the non-device-change mode.
        boolean booleanExtra = this.getIntent().getBooleanExtra("fromDeviceChange", false);
        this.fromDeviceChange = booleanExtra;
        this.registerUserInfoBiometricPresenter = new RegisterUserInfoBiometricPresenter(this, new UserInfoUseCase(dataSource), new BiometricKeyRegisterUseCase(challengeUseCase, publicKeyRegisterUseCase), new BiometricLoginUseCase(challengeUseCase, loginUseCase));
        RegisterUserInfoBiometricPresenter registerUserInfoBiometricPresenter = this.registerUserInfoBiometricPresenter;
        registerUserInfoBiometricPresenter.initContent(this.fromDeviceChange);
        final ShadowButton notUseButton = (ShadowButton) this.findViewCached(ViewIds.button_not_use_biometric);
        ViewExtensionsKt.setSafeOnClickListener(notUseButton, new NotUseBiometricClickHandler(this));
        final ShadowButton useButton = (ShadowButton) this.findViewCached(ViewIds.button_use_biometric);
        ViewExtensionsKt.setSafeOnClickListener(useButton, new UseBiometricClickHandler(this));
    }

    @Override
    public void doRetry() {
        ActivityIndicatorUtil.Companion.getInstance().show(this);
        RegisterUserInfoBiometricPresenter registerUserInfoBiometricPresenter = this.registerUserInfoBiometricPresenter;
        registerUserInfoBiometricPresenter.retry(this.getContext());
    }

    @Override
    public void showBiometric() {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, newSingleThreadExecutor, new BiometricAuthCallback(this));
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        String string = this.getString(R.string.biometric_authentication_tittle);
        BiometricPrompt.PromptInfo promptInfo = builder.setTitle(string).setNegativeButtonText(this.getString(R.string.biometric_authentication_close)).setConfirmationRequired(false).build();
        biometricPrompt.authenticate(promptInfo);
    }

    @Override
    public void gotoTop() {
        TopActivity.TopIntentFactory topIntentFactory = TopActivity.intentFactory;
        // Mask 2 in createIntent$default lets the second argument, the null, take its default.
        setIntent(TopActivity.TopIntentFactory.createIntent$default(topIntentFactory, this, null, 2, null));
        Intent intent = this.getIntent();
        // NEW_TASK with CLEAR_TASK clears the existing task so the top screen becomes its root;
        // finish then ends this activity as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(this.getIntent());
        finish();
    }

    /**
     * Holds createIntent; the public constructor's marker argument only distinguishes it from the
     * private one, and COMPANION passes null for it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Intent createIntent(Context context, boolean fromDeviceChange) {
            Intent intent = new Intent(context, RegisterUserInfoBiometricActivity.class);
            // The key must match the one onCreate reads; a mismatch would silently fall back to
            // false.
            intent.putExtra("fromDeviceChange", fromDeviceChange);
            return intent;
        }
    }
}

/*
 * Settings screen. onCreate builds a SettingPresenter and sends every row tap and switch change to
 * it. The presenter answers through SettingPresenter.View: it fills the switches, shows or hides
 * the indicator, opens sub-screens, starts biometric prompts and reports errors. The use cases run
 * on the application context, and a single BiometricChallengeUseCase instance is shared by
 * biometric key registration and biometric login. Sub-screens get their parameters from the login
 * module in LoginInfoSingleton and from the stored session. Logout clears both of these before the
 * login screen opens in a new task.
 */
package jp.co.mimevel.sliapp.android.presentation.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.auth.usecase.biometric.BiometricKeyRegisterUseCase;
import app.auth.usecase.biometric.BiometricLoginUseCase;
import app.biometric.BiometricChallengeUseCase;
import app.biometric.BiometricPublicKeyRegisterUseCase;
import app.change.params.MailChangeParams;
import app.change.params.PasswordChangeParams;
import app.customer.CustomerUpdateUseCase;
import app.domain.usecase.UserInfoUseCase;
import app.login.LoginModule;
import app.login.SenSudFlag;
import app.presentation.click.ViewExtensionsKt;
import app.util.ActivityIndicatorUtil;
import app.util.ApiErrorType;
import app.util.PopupUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.biometric.challenge.BiometricChallengeClient;
import jp.co.mimevel.sliapp.android.framework.biometric.challenge.BiometricPublicKeyRegisterService;
import jp.co.mimevel.sliapp.android.framework.customer.SensudFlagUpdateService;
import jp.co.mimevel.sliapp.android.framework.login.LoginRemoteDataSource;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.base.FullScreenActivity;
import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id.SettingMailaddressIdActivity;
import jp.co.mimevel.sliapp.android.presentation.setting.mail_address_web.SettingMailaddressWebActivity;
import jp.co.mimevel.sliapp.android.presentation.setting.password_id.SettingPasswordIdActivity;
import jp.co.mimevel.sliapp.android.presentation.setting.password_web.SettingPasswordWebActivity;

/**
 * 設定画面 (メールアドレス、パスワード、生体認証ログイン、まとめて受け取る、ログアウト)
 */
public final class SettingActivity extends FullScreenActivity implements SettingPresenter.View {

    /**
     * Static holder for building this screen's intent through Companion.createIntent(context).
     */
    public static final SettingActivity.SettingIntentFactory Companion = new SettingActivity.SettingIntentFactory(null);

    private SettingPresenter presenter;

    /**
     * Returns the given activity's presenter, which is null until that activity's onCreate has
     * run.
     */
    public static final SettingPresenter getPresenter(SettingActivity activity) {
        return activity.presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stores and services below get the application context; only the presenter gets the
        // activity itself, as its view.
        Context context = this.getApplicationContext();
        UserInfoUseCase userInfoUseCase = new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(context)));
        // This one challenge use case is passed to both BiometricKeyRegisterUseCase and
        // BiometricLoginUseCase.
        BiometricChallengeUseCase challengeUseCase = new BiometricChallengeUseCase(new BiometricChallengeClient(context));
        this.presenter = new SettingPresenter(this, userInfoUseCase,
                new app.usecase.customer.CustomerUpdateUseCase(new CustomerUpdateUseCase(new SensudFlagUpdateService(context))),
                new BiometricKeyRegisterUseCase(challengeUseCase, new BiometricPublicKeyRegisterUseCase(new BiometricPublicKeyRegisterService(context))),
                new BiometricLoginUseCase(challengeUseCase, new app.domain.datasource.auth.LoginUseCase(new LoginRemoteDataSource(context))));
        ((android.widget.TextView) this.findViewCached(R.id.appBarTitle)).setText(R.string.setting_title);
        ((Toolbar) this.findViewCached(R.id.toolBar)).setNavigationIcon(R.drawable.ic_arrow);
        ((Toolbar) this.findViewCached(R.id.toolBar)).setNavigationOnClickListener(new SettingBackClickHandler(this));
        // These three rows use setSafeOnClickListener, while the toolbar's navigation uses a plain
        // listener.
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.mailaddressSettingLayout), new SettingMailaddressIdClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.passwordSettingLayout), new SettingPasswordClickHandler(this));
        ViewExtensionsKt.setSafeOnClickListener(this.findViewCached(R.id.settingLogoutLayout), new SettingLogoutClickHandler(this));
        // Settings load before the switch listeners are attached, so if refresh reaches
        // showSettings at once, those setChecked calls run while no listener is set.
        this.refreshSettings();
        ((CompoundButton) this.findViewCached(R.id.switch_use_biometric)).setOnCheckedChangeListener(new SettingCheckedChangeHandler(this));
        // The receive-together switch has two listeners. A tap toggles the switch and then the
        // click listener sends its new state to the presenter. setChecked from showSettings
        // reaches only the checked-change handler.
        CompoundButton receiveTogether = (CompoundButton) this.findViewCached(R.id.switch_receive_together);
        receiveTogether.setOnCheckedChangeListener(new SettingToggleCheckListener(this));
        receiveTogether.setOnClickListener(view -> this.presenter.receiveTogetherSwitchChanged(receiveTogether.isChecked()));
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        this.presenter.onDestroy();
        super.onDestroy();
    }

    public final void refreshSettings() {
        this.presenter.refresh();
    }

    @Override
    public void doRetry() {
        // Any retry reloads all settings through refreshSettings, whichever request failed.
        this.refreshSettings();
    }

    @Override
    public Context getContext() {
        // Returns the activity, not the application context used for the stores in onCreate.
        return this;
    }

    /**
     * A null loginModule turns receive-together off; otherwise the switch is on only when the
     * module's flag value equals SenSudFlag.ON_SENSUDFG's value.
     */
    @Override
    public void showSettings(LoginModule loginModule, boolean biometricEnabled) {
        ((CompoundButton) this.findViewCached(R.id.switch_use_biometric)).setChecked(biometricEnabled);
        // An empty flag is ON, "1" is OFF
        boolean receiveTogether = loginModule != null
                && SenSudFlag.ON_SENSUDFG.getValue().equals(loginModule.getSenSudFlagValue());
        ((CompoundButton) this.findViewCached(R.id.switch_receive_together)).setChecked(receiveTogether);
    }

    @Override
    public void navigateBack() {
        this.finish();
    }

    @Override
    public void gotoSettingMailaddressId() {
        LoginModule loginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule();
        // A missing login module or client ID gives an empty appClientId; two empty strings and
        // this class's simple name fill the rest of MailChangeParams.
        String appClientId = loginModule != null ? loginModule.getAppClientId() : "";
        MailChangeParams params = new MailChangeParams(appClientId != null ? appClientId : "", "", "",
                SettingActivity.class.getSimpleName());
        this.startActivity(SettingMailaddressIdActivity.Companion.createIntent(this, params));
    }

    @Override
    public void gotoSettingMailaddressWeb() {
        // Only the caller's simple name is passed to the web mail address screen.
        this.startActivity(SettingMailaddressWebActivity.Companion.newIntent(this, SettingActivity.class.getSimpleName()));
    }

    @Override
    public void gotoSettingPasswordId() {
        LoginModule loginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule();
        // The client ID falls back to empty here as well; the second field of PasswordChangeParams
        // is the customer name read from the session store, or empty if it is null.
        String appClientId = loginModule != null && loginModule.getAppClientId() != null ? loginModule.getAppClientId() : "";
        String loginId = new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(this))).getCustomerName();
        PasswordChangeParams params = new PasswordChangeParams(appClientId, loginId != null ? loginId : "", "", "", "");
        this.startActivity(SettingPasswordIdActivity.Companion.createIntent(this, params));
    }

    @Override
    public void gotoSettingPasswordWeb() {
        this.startActivity(SettingPasswordWebActivity.Companion.createIntent(this));
    }

    @Override
    public void showLogoutConfirm() {
        // Only the positive button logs out; the cancel button has no listener and only closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.other_logout_confirm)
                .setPositiveButton(R.string.other_logout, (dialog, which) -> this.logout())
                .setNegativeButton(R.string.other_cancel, null)
                .show();
    }

    private void logout() {
        // The in-memory login module and the notification flag are reset first, then the stored
        // user info and cache, so no login state is left when the login screen starts.
        LoginInfoSingleton.Companion.getInstance().clearLoginModule();
        LoginInfoSingleton.Companion.getInstance().resetNotificationRegisterAttempted();
        UserInfoUseCase userInfoUseCase = new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(this)));
        userInfoUseCase.clearUserInfo();
        userInfoUseCase.clearCache();
        Intent intent = LoginActivity.Companion.startIntent$default(LoginActivity.Companion, this, null, null, 6, null);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from the login
        // screen cannot return to settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
    }

    @Override
    public void startBiometricCertification() {
        // BiometricPrompt requires negative button text when device credentials are not allowed,
        // so the cancel label is set here.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(this.getString(R.string.setting_biometric_prompt_title))
                .setNegativeButtonText(this.getString(R.string.other_cancel))
                .build();
        // The prompt is tied to this activity, and SettingBiometricCallback receives its results
        // on the main thread through the main executor.
        new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new SettingBiometricCallback(this)).authenticate(promptInfo);
    }

    @Override
    public void showBiometricError(int errorCode) {
        // Hides any indicator left from the request in progress.
        ActivityIndicatorUtil.Companion.getInstance().hide();
    }

    @Override
    public void showBiometricFailed() {
    }

    @Override
    public void showSwitchSuccess() {
    }

    @Override
    public void showIndicator() {
        ActivityIndicatorUtil.Companion.getInstance().show(this);
    }

    @Override
    public void hideIndicator() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
    }

    @Override
    public void dispatchErrorCode(ApiErrorType errorCode, String errorMessage, String errorDetail, String tag) {
        // Throws if errorCode is null. The indicator is hidden before dispatchErrorCompleted
        // handles the error; tag is not passed on.
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        ActivityIndicatorUtil.Companion.getInstance().hide();
        this.dispatchErrorCompleted(errorCode, errorMessage, errorDetail);
    }

    public static final class SettingIntentFactory {

        private SettingIntentFactory() {
        }

        public SettingIntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            // Throws if context is null.
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, SettingActivity.class);
        }
    }
}

/*
 * Login screen offering ID and password, biometric login and a help dialog, driven by
 * LoginPresenter through the View interface. onCreate builds the presenter and its use cases, lays
 * the screen out under the system bars, wires every control and calls initView. The presenter then
 * reports back through the View methods: biometric button, saved login id, errors and the next
 * screen. Each of those hides the indicator first. Help links show the indicator and hand the
 * choice to the presenter. Views are looked up through findCachedViewById, which keeps them in a
 * HashMap.
 */
package jp.co.mimevel.sliapp.android.presentation.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.auth.usecase.AdAuthUseCase;
import app.auth.usecase.LoginUseCase;
import app.auth.usecase.biometric.BiometricAvailabilityUseCase;
import app.auth.usecase.biometric.BiometricLoginUseCase;
import app.biometric.BiometricChallengeUseCase;
import app.domain.datasource.auth.NAuthUseCase;
import app.domain.usecase.TermsUseCase;
import app.domain.usecase.UserInfoUseCase;
import app.presentation.click.ViewExtensionsKt;
import app.resources.ViewIds;
import app.util.ActivityIndicatorUtil;
import app.util.ApiErrorType;
import app.util.PopupUtil;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.biometric.challenge.BiometricChallengeClient;
import jp.co.mimevel.sliapp.android.framework.login.AuthServiceClient;
import jp.co.mimevel.sliapp.android.framework.login.LoginRemoteDataSource;
import jp.co.mimevel.sliapp.android.framework.network.TermsServiceClient;
import jp.co.mimevel.sliapp.android.framework.prefs.BiometricChecker;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivity;
import jp.co.mimevel.sliapp.android.presentation.device.change_terms.DeviceChangeTermsActivity;
import jp.co.mimevel.sliapp.android.presentation.login.reissue_password.ReissuePasswordActivity;
import jp.co.mimevel.sliapp.android.presentation.reset_password.password_customer_check.ResetPasswordCustomerCheckActivity;
import jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated.UsageContractUpdatedActivity;
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * ログイン画面 (ID・パスワード、生体認証、ヘルプ)
 */
public final class LoginActivity extends BaseActivity implements LoginPresenter.View, LoginHelpListener {
    public static final Companion Companion = new Companion(null);

    /**
     * Assigned in onCreate; getPresenter throws if it is read before that.
     */
    private LoginPresenter presenter;
    /**
     * Created on first lookup, not at construction.
     */
    private HashMap viewCache;
    /**
     * Mirrors the save-login checkbox; kept current by its change listener and read through
     * isChecked.
     */
    private boolean checked;

    public static final LoginPresenter getPresenter(LoginActivity activity) {
        LoginPresenter presenter = activity.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    public static final Intent createIntent(Context context) {
        // Both extras are left null.
        return Companion.createIntent(context, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Context applicationContext = getApplicationContext();
        // One repository instance is shared by the user-info use case and AD auth.
        app.domain.datasource.UserInfoUseCase userInfoRepository = new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(applicationContext));
        // The login repository is passed both on its own and inside LoginUseCase and
        // BiometricLoginUseCase.
        app.domain.datasource.auth.LoginUseCase loginRepository = new app.domain.datasource.auth.LoginUseCase(new LoginRemoteDataSource(this));
        this.presenter = new LoginPresenter(
                this,
                new UserInfoUseCase(userInfoRepository),
                new AdAuthUseCase(new NAuthUseCase(new AuthServiceClient(this)), userInfoRepository, applicationContext),
                loginRepository,
                new LoginUseCase(loginRepository),
                new TermsUseCase(new app.domain.datasource.TermsUseCase(new TermsServiceClient(this))),
                new BiometricLoginUseCase(new BiometricChallengeUseCase(new BiometricChallengeClient(this)), loginRepository),
                new BiometricAvailabilityUseCase(new app.biometric.BiometricAvailabilityUseCase(new BiometricChecker(this))));

        // 画面をステータスバー・ナビゲーションバーの下まで広げ、インセット分だけ余白を足す
        ScrollView rootView = (ScrollView) findCachedViewById(ViewIds.rootView);
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // The starting paddings are captured here, before any inset is applied.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new PaddingInsetsListener(this, rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom()));

        findCachedViewById(ViewIds.passwordIconToggle).setOnClickListener(new PasswordVisibilityToggleListener(this));
        CheckBox loginSaveCheckBox = (CheckBox) findCachedViewById(ViewIds.loginSaveCheckBox);
        // Only the field is updated; nothing is sent to the presenter at this point.
        loginSaveCheckBox.setOnCheckedChangeListener((button, isChecked) -> this.checked = isChecked);
        findCachedViewById(R.id.loginSaveTextView).setOnClickListener(new SaveLoginCheckListener(this));
        ViewExtensionsKt.setSafeOnClickListener(findCachedViewById(R.id.loginButton), new LoginClickAction(this));
        ViewExtensionsKt.setSafeOnClickListener(findCachedViewById(R.id.biometricLoginButton), it -> {
            this.presenter.biometricLoginClicked();
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setSafeOnClickListener(findCachedViewById(R.id.loginClearTextView), new ClearLoginClickAction(this));
        LoginHelpFragment helpFragment = new LoginHelpFragment();
        helpFragment.setListener(this);
        // The same fragment instance is reused each time the help text is tapped.
        findCachedViewById(R.id.loginHelpTextView).setOnClickListener(new HelpDialogClickListener(this, helpFragment));

        // Called last, after all views and listeners exist.
        this.presenter.initView();
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Integer ids are boxed as map keys.
        View view = (View) this.viewCache.get(id);
        // A null result is stored as well, but still looks like a miss, so a missing view is
        // searched again on each call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void doRetry() {
    }

    @Override
    public void doRetryWithTag(String tagName) {
        // Retries with the id and password as they stand in the fields now.
        this.presenter.retryWithTag(tagName, String.valueOf(((EditTextCommon) findCachedViewById(ViewIds.userIdInputText)).getText()),
                String.valueOf(((EditTextCommon) findCachedViewById(ViewIds.userPasswordInputText)).getText()));
    }

    @Override
    public void dispatchErrorCode(ApiErrorType errorCode, String title, String detail, String actionKey) {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        // ログイン画面のセッションエラーは最初の画面 (ADアカウントの取り直し) へ戻す
        doOnError(errorCode, title, detail, actionKey, true, true, () -> Unit.INSTANCE);
    }

    @Override
    public void showInputError() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        PopupUtil.Companion.getInstance().showMessage(this, getString(R.string.login_input_error));
    }

    @Override
    public void showBiometricLogin() {
        findCachedViewById(R.id.biometricLoginButton).setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoginId(String loginId) {
        ((EditTextCommon) findCachedViewById(ViewIds.userIdInputText)).setText(loginId);
    }

    @Override
    public void clearLoginForm() {
        ((EditTextCommon) findCachedViewById(ViewIds.userIdInputText)).setText("");
        ((EditTextCommon) findCachedViewById(ViewIds.userPasswordInputText)).setText("");
        ((CheckBox) findCachedViewById(ViewIds.loginSaveCheckBox)).setChecked(false);
    }

    @Override
    public void showBiometricPrompt() {
        // Callbacks run on the main executor, so they can touch views directly.
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricAuthCallback(this));
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_authentication_tittle))
                .setNegativeButtonText(getString(R.string.biometric_authentication_close))
                .setConfirmationRequired(false)
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    @Override
    public void showBiometricError() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        PopupUtil.Companion.getInstance().showMessage(this, getString(R.string.login_biometric_error));
    }

    @Override
    public void gotoTop() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        // With mask 2 and a null argument, the same pattern as startIntent$default below, the
        // factory's own default replaces that argument.
        Intent intent = TopActivity.TopIntentFactory.createIntent$default(TopActivity.Companion, this, null, 2, null);
        // Clears the task, so back from the top screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void gotoUsageContractUpdated(String usageContract, int termsVersion) {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        String chatRoomId = getIntent().getStringExtra("chatRoomId");
        startActivity(UsageContractUpdatedActivity.Companion.createIntent(this, usageContract, termsVersion,
                getIntent().getStringExtra("NotificationType"), chatRoomId == null ? "" : chatRoomId));
    }

    @Override
    public void gotoDeviceChange() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        startActivity(DeviceChangeTermsActivity.Companion.createIntent(this));
    }

    @Override
    public void gotoReissuePassword() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        startActivity(ReissuePasswordActivity.launcher.createIntent(this));
    }

    @Override
    public void gotoLoginPasswordForget() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        startActivity(ResetPasswordCustomerCheckActivity.Companion.createIntent(this));
    }

    // ヘルプダイアログのリンク (ID・パスワード忘れ、ID忘れ → 再発行、パスワード忘れ → アプリ内の再設定)
    @Override
    public void onIdPwForgetClicked() {
        ActivityIndicatorUtil.Companion.getInstance().show(this);
        this.presenter.gotoReissuePassword();
    }

    @Override
    public void onIdForgetClicked() {
        ActivityIndicatorUtil.Companion.getInstance().show(this);
        this.presenter.gotoReissuePassword();
    }

    @Override
    public void onPasswordForgetClicked() {
        ActivityIndicatorUtil.Companion.getInstance().show(this);
        this.presenter.gotoLoginPasswordForget();
    }

    @Override
    protected void onDestroy() {
        // Called before super, while the activity still exists.
        this.presenter.onDestroy();
        super.onDestroy();
    }

    public static final class Companion {
        /**
         * The only instance is the static Companion field.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * @param fromScreen 遷移元の画面名 (extra "FromScreenClassName")
         * @param notificationType 通知からの起動時の通知種別 (ログイン後の遷移先を決める)
         */
        public final Intent createIntent(Context context, String fromScreen, String notificationType) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("FromScreenClassName", fromScreen);
            intent.putExtra("NotificationType", notificationType);
            return intent;
        }

        /**
         * createIntent with Kotlin-style defaults: mask bit 2 leaves fromScreen null, bit 4 leaves
         * notificationType null.
         */
        public static Intent startIntent$default(Companion companion, Context context, String fromScreen, String notificationType, int mask, Object marker) {
            if ((mask & 2) != 0) {
                fromScreen = null;
            }
            if ((mask & 4) != 0) {
                notificationType = null;
            }
            return companion.createIntent(context, fromScreen, notificationType);
        }

        public static Intent getStartIntent(Companion companion, Context context, String fromScreen, String notificationType, int mask, Object marker) {
            // Forwards to startIntent$default with the same arguments.
            return startIntent$default(companion, context, fromScreen, notificationType, mask, marker);
        }
    }
}

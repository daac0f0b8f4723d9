/*
 * Second step of the device change: the user enters their name in kana to confirm identity. The
 * activity is its own TextWatcher; each edit sends the current text to
 * DeviceChangeUserInfoPresenter, which enables the confirm button only for non-blank input.
 * Pressing confirm shows the indicator and starts the check; the presenter then calls back with an
 * error, with gotoBiometricSetting or with gotoMailaddressChangeConfirm, each of which hides the
 * indicator. onDestroy detaches the presenter from the screen so late results are dropped.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_user_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.auth.usecase.biometric.BiometricAvailabilityUseCase;
import app.domain.datasource.DeviceChangeUserInfoUseCase;
import app.domain.usecase.DeviceChangeUseCase;
import app.domain.usecase.UserInfoUseCase;
import app.presentation.click.ViewExtensionsKt;
import app.resources.ViewIds;
import app.util.ActivityIndicatorUtil;
import app.util.ApiErrorType;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.network.DeviceChangeUserIdentificationApi;
import jp.co.mimevel.sliapp.android.framework.prefs.BiometricChecker;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.device.change_mail_address.DeviceChangeMailaddressChangeConfirmActivity;
import jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric.RegisterUserInfoBiometricActivity;
import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton;
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 機種変更: 本人確認 (氏名カナ)
 */
public final class DeviceChangeUserInfoActivity extends BaseActivityColorAppBar implements DeviceChangeUserInfoPresenter.View, TextWatcher {
    public static final Companion Companion = new Companion(null);

    private DeviceChangeUserInfoPresenter presenter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_device_change_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewCached(ViewIds.appBarTitle)).setText(getString(R.string.device_change_user_info_title));
        // All data sources are built here, so the presenter never holds a Context of its own.
        this.presenter = new DeviceChangeUserInfoPresenter(
                this,
                new DeviceChangeUseCase(new DeviceChangeUserInfoUseCase(new DeviceChangeUserIdentificationApi(this))),
                new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(getApplicationContext()))),
                new BiometricAvailabilityUseCase(new app.biometric.BiometricAvailabilityUseCase(new BiometricChecker(this))));

        EditTextCommon nameKanaEditText = (EditTextCommon) findViewCached(R.id.deviceChangeNameKanaEditText);
        // Registered before the first onNameKanaChanged below, so edits from here on keep the
        // button state current.
        nameKanaEditText.addTextChangedListener(this);
        ViewExtensionsKt.setSafeOnClickListener(findViewCached(R.id.deviceChangeIdPasswordConfirmButton), it -> {
            ActivityIndicatorUtil.Companion.getInstance().show(this);
            // Sends whatever text the field holds when the button is pressed.
            this.presenter.confirmButtonClicked(nameKanaText());
            return Unit.INSTANCE;
        });
        findViewCached(R.id.deviceChangeIdPasswordConfirmBackButton).setOnClickListener(it -> finish());
        // Sets the first button state; an empty field leaves it inactive.
        this.presenter.onNameKanaChanged(nameKanaText());
    }

    private String nameKanaText() {
        // String.valueOf turns the Editable into a String for the presenter.
        return String.valueOf(((EditTextCommon) findViewCached(R.id.deviceChangeNameKanaEditText)).getText());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void doRetry() {
        ActivityIndicatorUtil.Companion.getInstance().show(this);
        // Repeats the check with the text as it is now, not as it was on the failed attempt.
        this.presenter.confirmButtonClicked(nameKanaText());
    }

    @Override
    public void confirmButtonClickable() {
        ((NavigationButton) findViewCached(R.id.deviceChangeIdPasswordConfirmButton)).setActive(true);
    }

    @Override
    public void confirmButtonUnclickable() {
        ((NavigationButton) findViewCached(R.id.deviceChangeIdPasswordConfirmButton)).setActive(false);
    }

    @Override
    public void dispatchErrorCode(ApiErrorType errorCode, String errorMessage, String errorDetail) {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        // The tag is null, so this error dialog carries no tag for a later retry.
        doOnError(errorCode, errorMessage, errorDetail, null, true, false, () -> Unit.INSTANCE);
    }

    @Override
    public void gotoBiometricSetting() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        // Only reached when the presenter finds biometrics available on the device.
        startActivity(RegisterUserInfoBiometricActivity.COMPANION.createIntent(this, true));
    }

    @Override
    public void gotoMailaddressChangeConfirm() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        startActivity(DeviceChangeMailaddressChangeConfirmActivity.Companion.createIntent(this, DeviceChangeUserInfoActivity.class.getSimpleName()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field again instead of using s, so the presenter always gets the whole current
        // text.
        this.presenter.onNameKanaChanged(nameKanaText());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onDestroy() {
        // Called before super, so any check still running finds a null view and reports nothing.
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

        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, DeviceChangeUserInfoActivity.class);
        }
    }
}

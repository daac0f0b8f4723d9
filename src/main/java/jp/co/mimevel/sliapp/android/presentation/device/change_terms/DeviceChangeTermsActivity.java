/*
 * First step of moving the account to a new device: the terms screen. onCreate locks the checkbox
 * and the next button, then shows the loading indicator and asks DeviceChangeTermsPresenter for
 * the terms. termsDataBinding fills the text and attaches a scroll listener; reaching the end
 * calls onScrollFinished, which unlocks the checkbox. Checking it, via the presenter's
 * checkBoxChedked and checkBoxNotChedked callbacks, turns the next button on or off, and the
 * presenter ends the flow with gotoDeviceChangeUserInfo.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_terms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.domain.datasource.UserInfoUseCase;
import app.domain.usecase.TermsUseCase;
import app.presentation.click.ViewExtensionsKt;
import app.resources.ViewIds;
import app.util.ActivityIndicatorUtil;
import app.util.TextUtil;

import auth.register.LabelWithCount;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.network.TermsServiceClient;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.device.change_user_info.DeviceChangeUserInfoActivity;
import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton;
import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 機種変更: 利用規約 (最後までスクロールして同意すると本人確認へ進む)
 */
public final class DeviceChangeTermsActivity extends BaseActivityColorAppBar implements DeviceChangeTermsPresenter.View {
    /**
     * Holds createIntent, the way other screens start this one.
     */
    public static final Companion Companion = new Companion(null);

    private DeviceChangeTermsPresenter presenter;
    /**
     * Kept as a field so doRetry can pass the same instance back to loadTermsData.
     */
    private UserInfoUseCase userInfoRepository;

    /**
     * Throws instead of returning null when onCreate has not yet assigned the presenter.
     */
    public static final DeviceChangeTermsPresenter access$getPresenter$p(DeviceChangeTermsActivity activity) {
        DeviceChangeTermsPresenter presenter = activity.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_device_change_terms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findView(ViewIds.appBarTitle)).setText(getString(R.string.device_change_terms_title));
        // The checkbox stays locked until the terms have been scrolled to the end.
        ((CheckBox) findView(ViewIds.deviceChangeTermsCheckbox)).setClickable(false);
        NavigationButton nextButton = (NavigationButton) findView(ViewIds.deviceChangeTermsNextButton);
        ViewExtensionsKt.setSafeOnClickListener(nextButton, new NextButtonClickListener(this));
        // Starts inactive; only checkBoxChedked turns it on.
        nextButton.setActive(false);
        findView(R.id.deviceChangeTermsBackButton).setOnClickListener(new CloseButtonListener(this));

        this.userInfoRepository = new UserInfoUseCase(new LoginSessionStore(getApplicationContext()));
        this.presenter = new DeviceChangeTermsPresenter(new TermsUseCase(new app.domain.datasource.TermsUseCase(new TermsServiceClient(this))), this);
        // The indicator stays up until termsDataBinding or an error path hides it.
        ActivityIndicatorUtil.Companion.getInstance().show(this);
        this.presenter.loadTermsData(this.userInfoRepository);
    }

    public final View findView(int id) {
        // Routes every lookup of this screen through the base class's view cache.
        return findViewCached(id);
    }

    public final void onScrollFinished() {
        // May run more than once; each call repeats the unlocking and sets the listeners again.
        setTermsCheckboxClickable();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void doRetry() {
        ActivityIndicatorUtil.Companion.getInstance().show(this);
        // Shows the indicator again because a failed load hid it.
        this.presenter.loadTermsData(this.userInfoRepository);
    }

    @Override
    public void termsDataBinding(LabelWithCount registerTermsModule) {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        ((TermsScrollView) findView(ViewIds.deviceChangeTermsContentScrollView)).setScrollViewListener(new TermsScrollListener(this));
        TextView contentTextView = (TextView) findView(R.id.deviceChangeTermsContentTextView);
        // Without a movement method, links in the text could not be tapped.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        contentTextView.setText(TextUtil.highlightText(registerTermsModule.getLabel(), this));
        new Thread(new TouchSequenceRunnable(this)).start();
    }

    @Override
    public void setTermsCheckboxClickable() {
        ((CheckBox) findView(ViewIds.deviceChangeTermsCheckbox)).setClickable(true);
        // Makes a tap on the label act on the checkbox too, but only after unlocking.
        findView(R.id.deviceChangeTermsTextView).setOnClickListener(new TermsCheckboxToggleListener(this));
        ((RelativeLayout) findView(R.id.deviceChangeTermsCheckboxRelativeLayout)).setBackgroundResource(R.color.backgroudCheckboxTerms);
        ((TextView) findView(R.id.deviceChangeTermsTextView)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.registerTermsClickable));
        ((CheckBox) findView(ViewIds.deviceChangeTermsCheckbox)).setOnCheckedChangeListener(new TermsCheckedChangeListener(this));
    }

    @Override
    public void checkBoxChedked() {
        ((NavigationButton) findView(ViewIds.deviceChangeTermsNextButton)).setActive(true);
    }

    @Override
    public void checkBoxNotChedked() {
        ((NavigationButton) findView(ViewIds.deviceChangeTermsNextButton)).setActive(false);
    }

    @Override
    public void gotoDeviceChangeUserInfo() {
        // The terms screen stays in the back stack beneath the next step.
        startActivity(DeviceChangeUserInfoActivity.Companion.createIntent(this));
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
            return new Intent(context, DeviceChangeTermsActivity.class);
        }
    }
}

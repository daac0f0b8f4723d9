/*
 * Shows the confirmation screen for changing the registered mail address and serves as the View of
 * DeviceChangeMailaddressChangeConfirmPresenter. onCreate reads the previous page name from the
 * launching intent and builds the presenter. It then lets initPgae choose the content and title,
 * and wires both buttons to listener objects that reach the presenter through
 * getMailaddressPresenter. The presenter calls back into the goto methods, each of which replaces
 * this activity's intent with one for the next screen and starts it.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_mail_address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.change.params.MailChangeParams;
import app.presentation.click.ViewExtensionsKt;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id.SettingMailaddressIdActivity;
import jp.co.mimevel.sliapp.android.presentation.setting.mail_address_web.SettingMailaddressWebActivity;
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton;

/**
 * 端末登録情報変更のメールアドレス変更確認画面です。
 */
public final class DeviceChangeMailaddressChangeConfirmActivity extends BaseActivityColorAppBar implements DeviceChangeMailaddressChangeConfirmPresenter.View {

    public static final Companion Companion = new Companion();

    private static final String PRE_PAGE_NAME = "prePageName";

    private String prePageName = "";

    private DeviceChangeMailaddressChangeConfirmPresenter mailaddressPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read under the same key that Companion.createIntent writes, and initPgae
        // compares it, so the launching intent must carry it.
        prePageName = getIntent().getStringExtra(PRE_PAGE_NAME);

        // The presenter has to exist before the buttons are wired, because the listeners fetch it
        // through getMailaddressPresenter when clicked.
        mailaddressPresenter = new DeviceChangeMailaddressChangeConfirmPresenter(this);
        mailaddressPresenter.initPgae(prePageName);


        ShadowButton buttonMailAddressChange = (ShadowButton) find(R.id.button_mail_address_change);
        ViewExtensionsKt.setSafeOnClickListener(buttonMailAddressChange, new ChangeButtonClickListener(this));

        ShadowButton buttonNotUseBiometric = (ShadowButton) find(R.id.button_not_use_biometric);
        ViewExtensionsKt.setSafeOnClickListener(buttonNotUseBiometric, new NotUseBiometricClickListener(this));
    }


    @Override
    public void gotoSettingMailaddressWeb() {
        String copy = DeviceChangeMailaddressChangeConfirmActivity.class.getSimpleName();
        // This screen's simple name is passed as the previous page. The new intent also becomes
        // this activity's own, so later getIntent calls return it, while prePageName keeps the
        // value read in onCreate.
        setIntent(SettingMailaddressWebActivity.Companion.newIntent(this,copy));
        startActivity(getIntent());
    }

    @Override
    public void gotoMailPswReset(String appClnId, String appMilAd) {
        DeviceChangeMailaddressChangeConfirmActivity activity = this;
        SettingMailaddressIdActivity.Companion companion = SettingMailaddressIdActivity.Companion;
        String className = TopActivity.class.getSimpleName();
        // The third argument is left empty and TopActivity's simple name is passed as the page
        // name. The presenter supplies the id and address, already turning null values into empty
        // strings.
        MailChangeParams params = new MailChangeParams(appClnId, appMilAd, "", className);
        activity.setIntent(companion.createIntent(activity, params));
        activity.startActivity(activity.getIntent());

    }


    /**
     * 画面遷移 TopActivity
     */
    @Override
    public void gotoTopPage() {
        TopActivity.TopIntentFactory companion = TopActivity.Companion;
        DeviceChangeMailaddressChangeConfirmActivity activity = this;
        // Passing null with mask 2 lets the argument after the context take its default value in
        // the factory.
        Intent intent = TopActivity.TopIntentFactory.createIntent$default(companion, activity, null, 2, null);
        activity.setIntent(intent);
        activity.startActivity(activity.getIntent());
    }


    /**
     * 生体で変更する場合 確認コンテンツを表示動作
     */
    @Override
    public void showBiometricConfirmContent() {
        TextView biometricConfirmContent = (TextView) find(R.id.biometricConfirmContent);
        biometricConfirmContent.setVisibility(View.VISIBLE);

        LinearLayout layoutNotBiometricConfirm = (LinearLayout) find(R.id.layoutNotBiometricConfirm);
        layoutNotBiometricConfirm.setVisibility(View.GONE);

        TextView appBarTitle = (TextView) find(R.id.appBarTitle);
        appBarTitle.setText(getString(R.string.text_title_mail_change_with_biometric));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_device_change_mail_address_change_confirm;
    }

    /**
     * 生体で変更しない場合 コンテンツを表示動作
     */
    @Override
    public void showConfirmContent() {
        TextView biometricConfirmContent = (TextView) find(R.id.biometricConfirmContent);
        biometricConfirmContent.setVisibility(View.GONE);

        LinearLayout layoutNotBiometricConfirm = (LinearLayout) find(R.id.layoutNotBiometricConfirm);
        layoutNotBiometricConfirm.setVisibility(View.VISIBLE);

        TextView appBarTitle = (TextView) find(R.id.appBarTitle);
        appBarTitle.setText(getString(R.string.title_device_change_mail_not_biometric));

    }


    /**
     * The listener classes use this static accessor to reach the presenter; it returns null until
     * onCreate has run.
     */
    public static final DeviceChangeMailaddressChangeConfirmPresenter getMailaddressPresenter(DeviceChangeMailaddressChangeConfirmActivity activity) {

        return activity.mailaddressPresenter;
    }

    /**
     * Holds views by id for find and is created lazily on the first lookup.
     */
    private HashMap viewCache;


    @Override
    public View find(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view;
        // On a miss, findViewById runs once and its result is stored, so three calls to
        // find(R.id.appBarTitle) do one lookup. A null result is stored too, but it reads back as
        // a miss, so it is looked up again.
        if ((view = (View) viewCache.get(id)) == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


    public static final class Companion {

        /**
         * Stores prePageName under the key that onCreate reads. Passing
         * "DeviceChangeUserInfoActivity" selects the non-biometric content.
         */
        public final Intent createIntent(Context context, String prePageName) {
            Intent intent = new Intent(context, DeviceChangeMailaddressChangeConfirmActivity.class);
            intent.putExtra(PRE_PAGE_NAME, prePageName);
            return intent;
        }

        private Companion() {
        }
    }
}

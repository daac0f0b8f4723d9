/*
 * Decides what the mail address change confirmation screen shows and where each button leads. It
 * reports every decision through the View it was constructed with, and each call checks that view
 * for null first.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_mail_address;

import app.login.LoginModule;

import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;

public final class DeviceChangeMailaddressChangeConfirmPresenter {

    /**
     * Only an exact match with "DeviceChangeUserInfoActivity" shows the non-biometric content; any
     * other name, such as "TopActivity", shows the biometric content.
     */
    public final void initPgae(String prePageName) {
        if(prePageName.equals("DeviceChangeUserInfoActivity")) {
            if(view != null)
                view.showConfirmContent();
        } else if(view != null)
            view.showBiometricConfirmContent();

    }


    /**
     * 変更ボタンの押下動作
     */
    public final void doChangeButtonClick() {
        LoginModule loginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule();
        // With no login module, the click does nothing.
        if(loginModule != null) {
            // A flag of exactly "1" leads to the web setting screen; any other value, including
            // null, leads to the reset screen.
            if("1".equals(loginModule.getCsmWebFlag())) {
                if(this.view != null)
                    this.view.gotoSettingMailaddressWeb();
            } else if(this.view != null) {
                String appClientId = loginModule.getAppClientId();
                // A null client id or address becomes an empty string before it reaches the view.
                if(appClientId == null)
                    appClientId="";
                String appMilAddress = loginModule.getAppMilAddress();
                if(appMilAddress ==null)
                    appMilAddress= "";
                this.view.gotoMailPswReset( appClientId,  appMilAddress);
            }
        }
    }


    /**
     * 生体で変更しない場合のトップページへ遷移動作
     */
    public final void doNotChangeButtonClick() {
        if(this.view != null)
            this.view.gotoTopPage();

    }

    private View view;

    public DeviceChangeMailaddressChangeConfirmPresenter(View view) {
        this.view = view;
    }


    public interface View {

        void gotoTopPage();

        void showBiometricConfirmContent();

        void showConfirmContent();

        void gotoMailPswReset(String appClnId, String appMilAd);

        void gotoSettingMailaddressWeb();

    }
}

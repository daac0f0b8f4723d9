/*
 * Handles a back click on the mail-address web guidance screen, registered on
 * backMailaddressWebButton, by asking the activity's presenter to launch its back coroutine.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_web;

import android.view.View;

/**
 * 戻るボタンがクリックされたイベントをリスナー
 *
 */
final class BackButtonClickListener implements View.OnClickListener {

    final SettingMailaddressWebActivity activity;

    BackButtonClickListener(SettingMailaddressWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The returned Job is dropped, so the click does not wait for the coroutine.
        SettingMailaddressWebActivity.getPresenter(this.activity).backMailaddressWebButtonClicked();
    }
}

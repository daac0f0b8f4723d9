/*
 * Forwards a click to the screen's presenter as a confirm request; the activity passed in supplies
 * that presenter through its static accessor.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_id;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final SettingPasswordIdActivity activity;

    ConfirmClickListener(SettingPasswordIdActivity settingPasswordIdActivity) {
        this.activity = settingPasswordIdActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingPasswordIdActivity.getPresenter(this.activity).confirm();
    }
}

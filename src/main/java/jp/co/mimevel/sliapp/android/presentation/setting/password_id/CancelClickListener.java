/*
 * Forwards a click on its view to the screen's presenter as a cancel request, using the activity
 * it was built with to reach that presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_id;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final SettingPasswordIdActivity activity;

    CancelClickListener(SettingPasswordIdActivity settingPasswordIdActivity) {
        this.activity = settingPasswordIdActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingPasswordIdActivity.getPresenter(this.activity).cancel();
    }
}

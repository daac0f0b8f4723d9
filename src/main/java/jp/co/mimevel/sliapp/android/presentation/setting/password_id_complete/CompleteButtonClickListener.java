/*
 * Hands a click on the completion screen's button to its presenter, whose handler launches a
 * coroutine job; this listener does not keep the job it returns.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_id_complete;

import android.view.View;

final class CompleteButtonClickListener implements View.OnClickListener {
    final SettingPasswordIdCompleteActivity activity;

    CompleteButtonClickListener(SettingPasswordIdCompleteActivity settingPasswordIdCompleteActivity) {
        this.activity = settingPasswordIdCompleteActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingPasswordIdCompleteActivity.getPresenter(this.activity).changePasswordIdCompleteButtonClicked();
    }
}

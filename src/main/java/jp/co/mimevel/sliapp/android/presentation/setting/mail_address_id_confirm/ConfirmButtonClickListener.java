/*
 * Handles a confirm click in two steps: it shows the activity indicator over the held activity,
 * then calls confirmButtonClicked on that activity's presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_confirm;

import android.view.View;

import app.util.ActivityIndicatorUtil;

/**
 * 確認ボタンがクリックされたイベントをリスナー
 *
 */
final class ConfirmButtonClickListener implements View.OnClickListener {

    final SettingMailaddressIdConfirmActivity activity;

    ConfirmButtonClickListener(SettingMailaddressIdConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Shown before the presenter call, so the indicator is already up when the confirm step
        // begins.
        ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
        SettingMailaddressIdConfirmActivity.getPresenter(this.activity).confirmButtonClicked();
    }
}

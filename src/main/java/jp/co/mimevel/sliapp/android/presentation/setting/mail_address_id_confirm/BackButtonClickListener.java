/*
 * Handles a back click by calling backButtonClicked on the presenter that
 * SettingMailaddressIdConfirmActivity.getPresenter returns for the held activity.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_confirm;

import android.view.View;

/**
 * 戻るボタンがクリックされたイベントをリスナー
 *
 */
final class BackButtonClickListener implements View.OnClickListener {

    /**
     * Kept only so the presenter can be looked up when a click arrives.
     */
    final SettingMailaddressIdConfirmActivity activity;

    BackButtonClickListener(SettingMailaddressIdConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingMailaddressIdConfirmActivity.getPresenter(this.activity).backButtonClicked();
    }
}

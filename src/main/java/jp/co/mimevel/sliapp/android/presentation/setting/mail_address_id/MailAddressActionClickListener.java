/*
 * Click listener for the mail-address change screen that ignores the clicked view and tells that
 * screen's presenter the back button was pressed.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id;

import android.view.View;

final class MailAddressActionClickListener implements View.OnClickListener {
	final SettingMailaddressIdActivity activity;

	@Override
	public final void onClick(View view) {
		SettingMailaddressIdActivity.getPresenter(this.activity).backMailaddressIdButtonClicked();
	}

	MailAddressActionClickListener(SettingMailaddressIdActivity activity) {
		this.activity = activity;
	}
}

/*
 * Click listener that ignores the clicked view and sends every click to the setting presenter's
 * back-button handler, through the activity's static presenter accessor.
 */
package jp.co.mimevel.sliapp.android.presentation.setting;

import android.view.View;

final class SettingBackClickHandler implements View.OnClickListener {
	final SettingActivity activity;

	SettingBackClickHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SettingActivity.getPresenter(this.activity).backButtonClicked();
	}
}

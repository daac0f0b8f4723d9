/*
 * Checked-change listener that passes the biometric switch's new checked state straight to the
 * setting presenter; the button argument is ignored.
 */
package jp.co.mimevel.sliapp.android.presentation.setting;

import android.widget.CompoundButton;

final class SettingCheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	SettingCheckedChangeHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		SettingActivity.getPresenter(this.activity).biometricSwitchChanged(isChecked);
	}
}

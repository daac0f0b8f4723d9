/*
 * Checked-change listener that ignores both the button and its new state and reapplies the
 * activity's full-screen setup on every toggle.
 */
package jp.co.mimevel.sliapp.android.presentation.setting;

import android.widget.CompoundButton;

final class SettingToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	SettingToggleCheckListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		this.activity.setupFullScreen();
	}
}

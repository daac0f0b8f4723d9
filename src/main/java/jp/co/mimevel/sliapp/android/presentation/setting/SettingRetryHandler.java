/*
 * Zero-argument Kotlin function object, handed out as a retry action, that makes the setting
 * activity reload its settings and then returns Unit.
 */
package jp.co.mimevel.sliapp.android.presentation.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingRetryHandler extends Lambda implements Function0 {
	final SettingActivity activity;

	SettingRetryHandler(SettingActivity activity) {
		// Arity 0 matches Function0.
		super(0);
		this.activity = activity;
	}

	public final void refreshSettings() {
		this.activity.refreshSettings();
	}

	@Override
	public Object invoke() {
		this.refreshSettings();
		return Unit.INSTANCE;
	}
}

/*
 * Kotlin one-argument function object acting as a click handler: invoke casts its argument to
 * View, forwards a password-button click to the setting presenter, and returns Unit.
 */
package jp.co.mimevel.sliapp.android.presentation.setting;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SettingPasswordClickHandler extends Lambda implements Function1 {
	final SettingActivity activity;

	SettingPasswordClickHandler(SettingActivity activity) {
		super(1);
		this.activity = activity;
	}

	public final void handleClick(View it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		SettingActivity.getPresenter(this.activity).passwordButtonClicked();
	}

	@Override
	public Object invoke(Object view) {
		// A non-View argument fails at this cast, and null fails the check in handleClick.
		this.handleClick((View)view);
		return Unit.INSTANCE;
	}
}

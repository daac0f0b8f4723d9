/*
 * One-argument Kotlin function object for the completion screen's button: it null-checks the
 * clicked view and asks the presenter to finish, which returns to the setting or top screen
 * depending on the recorded previous activity name, and does nothing for any other name.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_complite;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MailAddressCompleteClickHandler extends Lambda implements Function1 {
	final SettingMailaddressIdCompleteActivity activity;

	MailAddressCompleteClickHandler(SettingMailaddressIdCompleteActivity activity) {
		super(1);
		this.activity = activity;
	}

	public final void handleClick(View it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		SettingMailaddressIdCompleteActivity.getPresenter(this.activity).changeMailaddressIdCompleteButtonClicked();
	}

	@Override
	public Object invoke(Object view) {
		this.handleClick((View)view);
		return Unit.INSTANCE;
	}
}

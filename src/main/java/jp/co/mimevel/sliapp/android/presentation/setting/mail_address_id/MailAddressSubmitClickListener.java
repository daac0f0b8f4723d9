/*
 * Submit click listener that shows the activity indicator, reads the new address and its
 * confirmation from the two text fields, and passes both strings to the presenter for the change
 * request.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id;

import android.view.View;

import app.resources.ViewIds;
import app.util.ActivityIndicatorUtil;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

final class MailAddressSubmitClickListener implements View.OnClickListener {
	final SettingMailaddressIdActivity activity;

	@Override
	public final void onClick(View view) {
		// The indicator appears before anything is read or checked, and this listener never hides
		// it.
		ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
		SettingMailaddressIdPresenter presenter = SettingMailaddressIdActivity.getPresenter(this.activity);
		EditTextCommon mailaddressText = (EditTextCommon)this.activity.findViewCached(ViewIds.newMailaddressText1);
		Intrinsics.checkExpressionValueIsNotNull(mailaddressText, "newMailaddressText1");
		// String.valueOf turns a null Editable into the text "null" rather than failing.
		String mailaddress = String.valueOf(mailaddressText.getText());
		EditTextCommon confirmText = (EditTextCommon)this.activity.findViewCached(ViewIds.newMailaddressConfirmText);
		Intrinsics.checkExpressionValueIsNotNull(confirmText, "newMailaddressConfirmText");
		presenter.changeMailaddressIdButtonClicked(mailaddress, String.valueOf(confirmText.getText()));
	}

	MailAddressSubmitClickListener(SettingMailaddressIdActivity activity) {
		this.activity = activity;
	}
}

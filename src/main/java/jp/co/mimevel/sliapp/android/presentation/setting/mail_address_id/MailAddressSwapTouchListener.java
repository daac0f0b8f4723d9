/*
 * Touch listener that mirrors MailAddressFocusTouchListener: on touch down it steers autofill
 * toward the confirmation field and away from the first new-address field, then lets the touched
 * view handle the event.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id;

import android.view.MotionEvent;
import android.view.View;

import app.resources.ViewIds;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

public final class MailAddressSwapTouchListener implements View.OnTouchListener {
	final SettingMailaddressIdActivity activity;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		Integer action = null;
		boolean handled;
		if(event != null) {
			action = event.getAction();
		}

		// On touch down, offer autofill for the confirmation field only
		if(action != null && action.intValue() == 0) {
			EditTextCommon mailaddressText = (EditTextCommon)this.activity.findViewCached(ViewIds.newMailaddressText1);
			// 2 is View.IMPORTANT_FOR_AUTOFILL_NO and 1 is IMPORTANT_FOR_AUTOFILL_YES, the reverse
			// of the focus listener's pair.
			mailaddressText.setImportantForAutofill(2);
			EditTextCommon confirmText = (EditTextCommon)this.activity.findViewCached(ViewIds.newMailaddressConfirmText);
			confirmText.setImportantForAutofill(1);
		}

		// A null event skips the autofill step but still reaches view.onTouchEvent; a null view
		// makes the event count as consumed.
		if(view != null) {
			handled = view.onTouchEvent(event);
		} else {
			handled = true;
		}

		return handled;
	}

	MailAddressSwapTouchListener(SettingMailaddressIdActivity activity) {
		this.activity = activity;
	}
}

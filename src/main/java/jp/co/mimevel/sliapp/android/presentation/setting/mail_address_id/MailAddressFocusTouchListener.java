/*
 * Touch listener that, on touch down, steers autofill toward the first new-address field and away
 * from the confirmation field, then lets the touched view handle the event itself.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id;

import android.view.MotionEvent;
import android.view.View;

import app.resources.ViewIds;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

public final class MailAddressFocusTouchListener implements View.OnTouchListener {
	final SettingMailaddressIdActivity activity;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		Integer action = null;
		boolean handled;
		if(event != null) {
			action = event.getAction();
		}

		// On touch down, offer autofill for the first address field only
		if(action != null && action.intValue() == 0) {
			EditTextCommon mailaddressText = (EditTextCommon)this.activity.findViewCached(ViewIds.newMailaddressText1);
			// 1 is View.IMPORTANT_FOR_AUTOFILL_YES and 2 is IMPORTANT_FOR_AUTOFILL_NO; the swap
			// listener sets the reverse pair.
			mailaddressText.setImportantForAutofill(1);
			EditTextCommon confirmText = (EditTextCommon)this.activity.findViewCached(ViewIds.newMailaddressConfirmText);
			confirmText.setImportantForAutofill(2);
		}

		// Delegating keeps the view's normal touch handling and its consumed result; a null event
		// skips the autofill step, and a null view counts as consumed.
		if(view != null) {
			handled = view.onTouchEvent(event);
		} else {
			handled = true;
		}

		return handled;
	}

	MailAddressFocusTouchListener(SettingMailaddressIdActivity activity) {
		this.activity = activity;
	}
}

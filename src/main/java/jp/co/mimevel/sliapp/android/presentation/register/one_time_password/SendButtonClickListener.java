/*
 * On click, builds a confirmation popup from two string resources and passes a ResendConfirmAction
 * as its callback, so the resend runs from the popup rather than directly from the tap.
 */
package jp.co.mimevel.sliapp.android.presentation.register.one_time_password;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.R;
import app.util.PopupUtil;

final class SendButtonClickListener implements View.OnClickListener {
   final RegisterOneTimePasswordActivity activity;

   SendButtonClickListener(RegisterOneTimePasswordActivity activity) {
      this.activity = activity;   
   }

   @Override
   public final void onClick(View it) {
      PopupUtil popupUtil =  PopupUtil.Companion.getInstance();
      Activity context =  this.activity;
      String msg =  context.getString(R.string.onetimepassword_dialog_send_confirm);
      // Each getString result is checked for null right after lookup, and a null throws before the
      // popup is built.
      Intrinsics.checkExpressionValueIsNotNull((Object)msg, "this.getString(R.string.…word_dialog_send_confirm)");
      String posBtnName =  this.activity.getString(R.string.onetimepassword_dialog_yes);
      Intrinsics.checkExpressionValueIsNotNull((Object)posBtnName, "this.getString(R.string.…etimepassword_dialog_yes)");
      // mask 16: the fifth argument falls back to its default value
      PopupUtil.showWithOptionalNegative$default(popupUtil, context, msg, posBtnName, new ResendConfirmAction(this), false, 16, null);
   }
}

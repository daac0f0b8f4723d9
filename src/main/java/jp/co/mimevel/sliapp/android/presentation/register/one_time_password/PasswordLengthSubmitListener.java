/*
 * On click, reads the one-time password field of the owning activity and hands its text to the
 * presenter's length check, passing 4 and 4 as the first two arguments.
 */
package jp.co.mimevel.sliapp.android.presentation.register.one_time_password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

final class PasswordLengthSubmitListener implements View.OnClickListener {
   final RegisterOneTimePasswordActivity activity;

   PasswordLengthSubmitListener(RegisterOneTimePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      RegisterOneTimePasswordPresenter presenter =  RegisterOneTimePasswordActivity.getPresenter(this.activity);
      EditTextCommon editText =  (EditTextCommon)this.activity.findViewCached(ViewIds.oneTimePwdEditText);
      Intrinsics.checkExpressionValueIsNotNull(editText, "oneTimePwdEditText");
      // String.valueOf turns the field's contents into a plain String, so an empty field arrives
      // as "" and a null getText() would arrive as "null".
      presenter.checkInputLength(4, 4, String.valueOf(editText.getText()));
   }
}

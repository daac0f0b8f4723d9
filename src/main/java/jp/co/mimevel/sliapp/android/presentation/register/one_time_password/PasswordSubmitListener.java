/*
 * On click, shows the activity indicator over the owning activity, then reads the one-time
 * password field and passes its text to the presenter's authenticate call.
 */
package jp.co.mimevel.sliapp.android.presentation.register.one_time_password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;
import app.util.ActivityIndicatorUtil;

final class PasswordSubmitListener implements View.OnClickListener {
   final RegisterOneTimePasswordActivity activity;

   PasswordSubmitListener(RegisterOneTimePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      // Shown before authenticate runs, and nothing in this listener hides it again.
      ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
      RegisterOneTimePasswordPresenter presenter =  RegisterOneTimePasswordActivity.getPresenter(this.activity);
      EditTextCommon editText =  (EditTextCommon)this.activity.findViewCached(ViewIds.oneTimePwdEditText);
      // Throws if the field lookup returned null, before any text is read or sent.
      Intrinsics.checkExpressionValueIsNotNull(editText, "oneTimePwdEditText");
      presenter.authenticate(String.valueOf(editText.getText()));
   }
}

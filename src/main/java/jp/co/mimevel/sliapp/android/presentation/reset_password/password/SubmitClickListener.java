/*
 * Starts a password reset on click. It shows the activity indicator over the activity, then passes
 * the new password and its confirmation, in that order, to the presenter's resetPassword. This
 * class never hides the indicator.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.ViewIds;
import app.util.ActivityIndicatorUtil;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

import kotlin.jvm.internal.Intrinsics;

final class SubmitClickListener implements View.OnClickListener {
   final ResetPasswordActivity activity;

   @Override
   public final void onClick(View it) {
      // Shown before the fields are read, so the indicator is already up when resetPassword is
      // called.
      ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
      ResetPasswordPresenter presenter = ResetPasswordActivity.getPresenter(this.activity);
      AppCompatEditText passwordText = (EditTextCommon)this.activity.findViewCached(ViewIds.resettingPasswordText);
      Intrinsics.checkExpressionValueIsNotNull(passwordText, "resettingPasswordText");
      // String.valueOf turns a null Editable into the text "null" instead of throwing, so both
      // arguments are never null.
      String password = String.valueOf(passwordText.getText());
      AppCompatEditText confirmText = (EditTextCommon)this.activity.findViewCached(ViewIds.resetPasswordConfirmText);
      Intrinsics.checkExpressionValueIsNotNull(confirmText, "resetPasswordConfirmText");
      presenter.resetPassword(password, String.valueOf(confirmText.getText()));
   }

   SubmitClickListener(ResetPasswordActivity activity) {
      this.activity = activity;
   }
}

/*
 * Sends a click on the reset password screen's return control to the presenter's onReturnClicked.
 * The presenter is looked up again on each click.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password;

import android.view.View;

final class ReturnClickListener implements View.OnClickListener {
   final ResetPasswordActivity activity;

   @Override
   public final void onClick(View it) {
      ResetPasswordActivity.getPresenter(this.activity).onReturnClicked();
   }

   ReturnClickListener(ResetPasswordActivity activity) {
      this.activity = activity;
   }
}

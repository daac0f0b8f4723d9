/*
 * Click handler that forwards a back-button tap on the one-time password screen to the presenter
 * of the activity it was built with.
 */
package jp.co.mimevel.sliapp.android.presentation.register.one_time_password;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
   final RegisterOneTimePasswordActivity activity;

   BackClickListener(RegisterOneTimePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      RegisterOneTimePasswordActivity.getPresenter(this.activity).backButtonClicked();
   }
}

/*
 * Forwards a click on the identification screen to the presenter's resend. It gets the presenter
 * through the activity's static accessor and passes no input.
 */
package jp.co.mimevel.sliapp.android.presentation.register.indentification;

import android.view.View;

final class RegisterIdentificationDismissListener implements View.OnClickListener {
  final RegisterIdentificationActivity activity;

  RegisterIdentificationDismissListener(RegisterIdentificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    RegisterIdentificationActivity.presenterOf(this.activity).resend();
  }
}

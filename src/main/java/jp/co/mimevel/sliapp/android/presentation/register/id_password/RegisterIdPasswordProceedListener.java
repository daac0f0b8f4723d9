/*
 * Forwards a click to the presenter of the ID and password screen as a proceed request. It gets
 * the presenter through the activity's static accessor and passes no input.
 */
package jp.co.mimevel.sliapp.android.presentation.register.id_password;

import android.view.View;

final class RegisterIdPasswordProceedListener implements View.OnClickListener {
  final RegisterIdPasswordActivity activity;

  RegisterIdPasswordProceedListener(RegisterIdPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    RegisterIdPasswordActivity.getPresenter(this.activity).proceed();
  }
}

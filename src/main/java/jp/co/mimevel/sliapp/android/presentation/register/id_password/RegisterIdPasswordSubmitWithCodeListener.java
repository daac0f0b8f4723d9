/*
 * Reads the ID, password and confirmation fields as strings and passes them to the presenter's
 * submitWithCode. Two fixed integer arguments come before them. Unlike the plain submit listener,
 * it does not show the activity indicator.
 */
package jp.co.mimevel.sliapp.android.presentation.register.id_password;

import android.view.View;

import app.resources.ViewIds;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

final class RegisterIdPasswordSubmitWithCodeListener implements View.OnClickListener {
  final RegisterIdPasswordActivity activity;

  RegisterIdPasswordSubmitWithCodeListener(RegisterIdPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    RegisterIdPasswordPresenter presenter = RegisterIdPasswordActivity.getPresenter(this.activity);
    EditTextCommon idText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerIdText);
    String id = String.valueOf(idText.getText());
    EditTextCommon passwordText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordText);
    String password = String.valueOf(passwordText.getText());
    EditTextCommon confirmText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordConfirmText);
    // Both leading arguments are the literal 4, and the presenter defines their meaning. The three
    // strings follow in the order ID, password, confirmation.
    presenter.submitWithCode(4, 4, id, password, String.valueOf(confirmText.getText()));
  }
}

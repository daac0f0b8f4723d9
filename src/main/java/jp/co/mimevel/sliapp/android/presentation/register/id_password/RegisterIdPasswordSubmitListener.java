/*
 * Handles the submit click on the ID and password screen. It shows the activity indicator, reads
 * the ID, password and confirmation fields as strings, and passes all three, in that order, to the
 * presenter's submit.
 */
package jp.co.mimevel.sliapp.android.presentation.register.id_password;

import android.view.View;

import app.resources.ViewIds;
import app.util.ActivityIndicatorUtil;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

final class RegisterIdPasswordSubmitListener implements View.OnClickListener {
  final RegisterIdPasswordActivity activity;

  RegisterIdPasswordSubmitListener(RegisterIdPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The indicator is shown before the presenter is called, so it is visible while the submission
    // runs. This listener never hides it.
    ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
    RegisterIdPasswordPresenter presenter = RegisterIdPasswordActivity.getPresenter(this.activity);
    EditTextCommon idText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerIdText);
    // String.valueOf turns a null Editable into the text "null" instead of throwing.
    String id = String.valueOf(idText.getText());
    EditTextCommon passwordText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordText);
    String password = String.valueOf(passwordText.getText());
    EditTextCommon confirmText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordConfirmText);
    presenter.submit(id, password, String.valueOf(confirmText.getText()));
  }
}

/*
 * Shows or hides the text in the main password field of the registration screen when its toggle is
 * clicked. The handler reads the toggle's checked state after the click, sets the field's
 * transformation method to match, and then puts the cursor back at the end of the text.
 */
package jp.co.mimevel.sliapp.android.presentation.register.id_password;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ToggleButton;

import app.resources.ViewIds;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

final class PasswordVisibilityToggleListener implements View.OnClickListener {
  final RegisterIdPasswordActivity activity;

  PasswordVisibilityToggleListener(RegisterIdPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ToggleButton toggleButton = (ToggleButton) this.activity.findViewCached(ViewIds.passToggleRegisterPass);
    Editable text;
    if (toggleButton.isChecked()) {
      ((EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordText)).setTransformationMethod(new HideReturnsTransformationMethod());
      EditTextCommon visibleField = (EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordText);
      EditTextCommon passwordText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordText);
      Editable visibleText = passwordText.getText();
      // Sets the selection to the current length, placing the cursor after the last character. For
      // an 8-character password the index is 8.
      visibleField.setSelection(visibleText.length());
      return;
    }
    ((EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordText)).setTransformationMethod(new PasswordTransformationMethod());
    EditTextCommon hiddenField = (EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordText);
    EditTextCommon registerPasswordText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordText);
    text = registerPasswordText.getText();
    hiddenField.setSelection(text.length());
  }
}

/*
 * Shows or hides the text in the password confirmation field when its toggle button is clicked.
 * The handler reads the toggle's checked state after the click, sets the field's transformation
 * method to match, and then puts the cursor back at the end of the text.
 */
package jp.co.mimevel.sliapp.android.presentation.register.id_password;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ToggleButton;

import app.resources.ViewIds;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

final class ConfirmPasswordVisibilityToggleListener implements View.OnClickListener {
  final RegisterIdPasswordActivity activity;

  ConfirmPasswordVisibilityToggleListener(RegisterIdPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ToggleButton toggleButton = (ToggleButton) this.activity.findViewCached(ViewIds.passConfirmToggle);
    Editable text;
    // A checked toggle means the text is visible: HideReturnsTransformationMethod leaves the typed
    // characters readable.
    if (toggleButton.isChecked()) {
      ((EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordConfirmText)).setTransformationMethod(new HideReturnsTransformationMethod());
      EditTextCommon visibleField = (EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordConfirmText);
      EditTextCommon confirmText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordConfirmText);
      Editable visibleText = confirmText.getText();
      // Sets the selection to the text length so the cursor sits after the last character. For a
      // 6-character entry the selection index is 6.
      visibleField.setSelection(visibleText.length());
      return;
    }
    ((EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordConfirmText)).setTransformationMethod(new PasswordTransformationMethod());
    EditTextCommon hiddenField = (EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordConfirmText);
    EditTextCommon registerPasswordConfirmText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerPasswordConfirmText);
    text = registerPasswordConfirmText.getText();
    hiddenField.setSelection(text.length());
  }
}

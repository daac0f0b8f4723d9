/*
 * Shows or hides the web service password on the identification screen when its toggle button is
 * clicked. The handler reads the toggle's checked state after the click and swaps the field's
 * transformation method to match. It then moves the cursor to the end of the text in both
 * branches, so typing continues after the existing characters.
 */
package jp.co.mimevel.sliapp.android.presentation.register.indentification;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ToggleButton;

import app.resources.ViewIds;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

final class IdentificationPasswordToggleListener implements View.OnClickListener {
  final RegisterIdentificationActivity activity;

  IdentificationPasswordToggleListener(RegisterIdentificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ToggleButton toggleButton = (ToggleButton) this.activity.findViewCached(ViewIds.passToggle);
    Editable text;
    // A checked toggle means the password is visible, so HideReturnsTransformationMethod is
    // applied and the characters show as typed.
    if (toggleButton.isChecked()) {
      ((EditTextCommon) this.activity.findViewCached(ViewIds.registerIdentificationWebServicePwdEditText)).setTransformationMethod(new HideReturnsTransformationMethod());
      EditTextCommon visibleField = (EditTextCommon) this.activity.findViewCached(ViewIds.registerIdentificationWebServicePwdEditText);
      EditTextCommon registerIdentificationWebServicePwdEditText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerIdentificationWebServicePwdEditText);
      Editable visibleText = registerIdentificationWebServicePwdEditText.getText();
      // Sets the selection to the text length so the cursor follows the last character. With a
      // 10-character password the selection index becomes 10.
      visibleField.setSelection(visibleText.length());
      return;
    }
    ((EditTextCommon) this.activity.findViewCached(ViewIds.registerIdentificationWebServicePwdEditText)).setTransformationMethod(new PasswordTransformationMethod());
    EditTextCommon hiddenField = (EditTextCommon) this.activity.findViewCached(ViewIds.registerIdentificationWebServicePwdEditText);
    EditTextCommon webServicePwdText = (EditTextCommon) this.activity.findViewCached(ViewIds.registerIdentificationWebServicePwdEditText);
    text = webServicePwdText.getText();
    hiddenField.setSelection(text.length());
  }
}

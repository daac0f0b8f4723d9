/*
 * Click listener for the password toggle: switches the password field between plain and masked
 * text to match the toggle's checked state, then moves the caret to the end.
 */
package jp.co.mimevel.sliapp.android.presentation.login;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

final class PasswordVisibilityToggleListener implements View.OnClickListener {
    final LoginActivity activity;

    PasswordVisibilityToggleListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ToggleButton passwordIconToggle = (ToggleButton) activity.findCachedViewById(ViewIds.passwordIconToggle);
        Editable text;
        // Checked means show the password: HideReturnsTransformationMethod displays the
        // characters, while the unchecked branch installs PasswordTransformationMethod, which
        // masks them.
        if (passwordIconToggle.isChecked()) {
            EditText userPasswordInputText = (EditTextCommon) activity.findCachedViewById(ViewIds.userPasswordInputText);
            userPasswordInputText.setTransformationMethod(new HideReturnsTransformationMethod());
            EditTextCommon passwordInput = (EditTextCommon) activity.findCachedViewById(ViewIds.userPasswordInputText);
            text = passwordInput.getText();
            // A null text returns before the caret is placed.
            if (text == null) {
                return;
            }
        } else {
            EditText userPasswordInputText = (EditTextCommon) activity.findCachedViewById(ViewIds.userPasswordInputText);
            userPasswordInputText.setTransformationMethod(new PasswordTransformationMethod());
            EditTextCommon passwordInput = (EditTextCommon) activity.findCachedViewById(ViewIds.userPasswordInputText);
            text = passwordInput.getText();
            if (text == null) {
                return;
            }
        }
        ((EditTextCommon) activity.findCachedViewById(ViewIds.userPasswordInputText)).setSelection(text.length());
    }
}

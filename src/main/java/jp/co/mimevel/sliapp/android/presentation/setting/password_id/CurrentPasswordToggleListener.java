/*
 * Switches the current-password field between plain and masked display each time its toggle is
 * clicked, reading the toggle's checked state to choose which. Both branches look up the same
 * field through the activity, swap its transformation method and read its text. The click then
 * moves the cursor to the end of that text, so the caret does not end up elsewhere after the
 * display changes.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_id;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;
import kotlin.jvm.internal.Intrinsics;

final class CurrentPasswordToggleListener implements View.OnClickListener {
    final SettingPasswordIdActivity activity;

    CurrentPasswordToggleListener(SettingPasswordIdActivity settingPasswordIdActivity) {
        this.activity = settingPasswordIdActivity;
    }

    @Override
    public final void onClick(View view) {
        ToggleButton toggleButton = (ToggleButton) activity.findViewCached(ViewIds.currentPassToggle);
        Intrinsics.checkExpressionValueIsNotNull(toggleButton, "currentPassToggle");
        Editable text;
        // Checked means show the password: HideReturnsTransformationMethod leaves characters
        // visible, while the else branch masks them with PasswordTransformationMethod.
        if (toggleButton.isChecked()) {
            EditText editTextCommon = (EditTextCommon) activity.findViewCached(ViewIds.currentPasswordText);
            Intrinsics.checkExpressionValueIsNotNull(editTextCommon, "currentPasswordText");
            editTextCommon.setTransformationMethod(new HideReturnsTransformationMethod());
            AppCompatEditText editText = (EditTextCommon) activity.findViewCached(ViewIds.currentPasswordText);
            Intrinsics.checkExpressionValueIsNotNull(editText, "currentPasswordText");
            text = editText.getText();
            // With no text there is nothing to place the cursor in, so the click ends right after
            // the display change.
            if (text == null) {
                return;
            }
        } else {
            EditText editTextCommon2 = (EditTextCommon) activity.findViewCached(ViewIds.currentPasswordText);
            Intrinsics.checkExpressionValueIsNotNull(editTextCommon2, "currentPasswordText");
            editTextCommon2.setTransformationMethod(new PasswordTransformationMethod());
            AppCompatEditText editText2 = (EditTextCommon) activity.findViewCached(ViewIds.currentPasswordText);
            Intrinsics.checkExpressionValueIsNotNull(editText2, "currentPasswordText");
            text = editText2.getText();
            if (text == null) {
                return;
            }
        }
        ((EditTextCommon) activity.findViewCached(ViewIds.currentPasswordText)).setSelection(text.length());
    }
}

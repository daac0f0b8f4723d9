/*
 * Toggles the new-password field between readable and masked text on each click of its toggle,
 * choosing the mode from the toggle's checked state. Either way the field is looked up through the
 * activity, its transformation method is replaced and its text is read. The cursor is then set to
 * the end of that text once the display mode is switched.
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

final class NewPasswordToggleListener implements View.OnClickListener {
    final SettingPasswordIdActivity activity;

    NewPasswordToggleListener(SettingPasswordIdActivity settingPasswordIdActivity) {
        this.activity = settingPasswordIdActivity;
    }

    @Override
    public final void onClick(View view) {
        ToggleButton toggleButton = (ToggleButton) activity.findViewCached(ViewIds.newPassToggle);
        Intrinsics.checkExpressionValueIsNotNull(toggleButton, "newPassToggle");
        Editable text;
        // Checked shows the characters with HideReturnsTransformationMethod; otherwise
        // PasswordTransformationMethod masks them.
        if (toggleButton.isChecked()) {
            EditText editTextCommon = (EditTextCommon) activity.findViewCached(ViewIds.newPasswordText);
            Intrinsics.checkExpressionValueIsNotNull(editTextCommon, "newPasswordText");
            editTextCommon.setTransformationMethod(new HideReturnsTransformationMethod());
            AppCompatEditText editText = (EditTextCommon) activity.findViewCached(ViewIds.newPasswordText);
            Intrinsics.checkExpressionValueIsNotNull(editText, "newPasswordText");
            text = editText.getText();
            // When the field holds no Editable, the method returns before the cursor is moved,
            // keeping only the new display mode.
            if (text == null) {
                return;
            }
        } else {
            EditText editTextCommon2 = (EditTextCommon) activity.findViewCached(ViewIds.newPasswordText);
            Intrinsics.checkExpressionValueIsNotNull(editTextCommon2, "newPasswordText");
            editTextCommon2.setTransformationMethod(new PasswordTransformationMethod());
            AppCompatEditText editText2 = (EditTextCommon) activity.findViewCached(ViewIds.newPasswordText);
            Intrinsics.checkExpressionValueIsNotNull(editText2, "newPasswordText");
            text = editText2.getText();
            if (text == null) {
                return;
            }
        }
        ((EditTextCommon) activity.findViewCached(ViewIds.newPasswordText)).setSelection(text.length());
    }
}

/*
 * Shows or hides the characters of the new-password confirmation field when its toggle is clicked,
 * following whether the toggle is now checked. Each branch finds the field through the activity,
 * gives it a new transformation method and reads its text. After either branch, the cursor is
 * moved to the end of that text so typing can continue where the entry ends.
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

final class NewPasswordConfirmToggleListener implements View.OnClickListener {
    final SettingPasswordIdActivity activity;

    NewPasswordConfirmToggleListener(SettingPasswordIdActivity settingPasswordIdActivity) {
        this.activity = settingPasswordIdActivity;
    }

    @Override
    public final void onClick(View view) {
        ToggleButton toggleButton = (ToggleButton) activity.findViewCached(ViewIds.newPassConfirmToggle);
        Intrinsics.checkExpressionValueIsNotNull(toggleButton, "newPassConfirmToggle");
        Editable text;
        // A checked toggle reveals the text through HideReturnsTransformationMethod; an unchecked
        // one hides it again with PasswordTransformationMethod.
        if (toggleButton.isChecked()) {
            EditText editTextCommon = (EditTextCommon) activity.findViewCached(ViewIds.newPasswordConfirmText);
            Intrinsics.checkExpressionValueIsNotNull(editTextCommon, "newPasswordConfirmText");
            editTextCommon.setTransformationMethod(new HideReturnsTransformationMethod());
            AppCompatEditText editText = (EditTextCommon) activity.findViewCached(ViewIds.newPasswordConfirmText);
            Intrinsics.checkExpressionValueIsNotNull(editText, "newPasswordConfirmText");
            text = editText.getText();
            // A null Editable leaves no length to use, so the cursor step is skipped and only the
            // display change remains.
            if (text == null) {
                return;
            }
        } else {
            EditText editTextCommon2 = (EditTextCommon) activity.findViewCached(ViewIds.newPasswordConfirmText);
            Intrinsics.checkExpressionValueIsNotNull(editTextCommon2, "newPasswordConfirmText");
            editTextCommon2.setTransformationMethod(new PasswordTransformationMethod());
            AppCompatEditText editText2 = (EditTextCommon) activity.findViewCached(ViewIds.newPasswordConfirmText);
            Intrinsics.checkExpressionValueIsNotNull(editText2, "newPasswordConfirmText");
            text = editText2.getText();
            if (text == null) {
                return;
            }
        }
        ((EditTextCommon) activity.findViewCached(ViewIds.newPasswordConfirmText)).setSelection(text.length());
    }
}

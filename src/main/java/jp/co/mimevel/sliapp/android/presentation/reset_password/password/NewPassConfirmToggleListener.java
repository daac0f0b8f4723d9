/*
 * Runs when the confirmation's show/hide toggle is clicked, and picks a transformation for the
 * confirmation field from the toggle's checked state. Checked swaps in
 * HideReturnsTransformationMethod so the characters show as typed. Unchecked masks them with
 * PasswordTransformationMethod. Both branches then read the field's current text and put the
 * cursor after its last character. Each view is looked up through the activity's findViewCached at
 * click time.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ToggleButton;

import app.resources.ViewIds;

import jp.co.mimevel.sliapp.android.ui.view.EditTextCommon;

import kotlin.jvm.internal.Intrinsics;

// Shows or masks the password confirmation and keeps the cursor at its end.
final class NewPassConfirmToggleListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    @Override
    public final void onClick(View it) {
        ToggleButton toggle = (ToggleButton)this.activity.findViewCached(ViewIds.newPassConfirmToggle);
        Intrinsics.checkExpressionValueIsNotNull(toggle, "newPassConfirmToggle");
        Editable text;
        // CompoundButton flips its checked state before calling onClick, so this reads the state
        // the user just chose.
        if(toggle.isChecked()) {
            EditTextCommon confirmText = (EditTextCommon)this.activity.findViewCached(ViewIds.resetPasswordConfirmText);
            Intrinsics.checkExpressionValueIsNotNull(confirmText, "resetPasswordConfirmText");
            confirmText.setTransformationMethod(new HideReturnsTransformationMethod());
            confirmText = (EditTextCommon)this.activity.findViewCached(ViewIds.resetPasswordConfirmText);
            Intrinsics.checkExpressionValueIsNotNull(confirmText, "resetPasswordConfirmText");
            text = confirmText.getText();
            // With no Editable, the new transformation stays but the cursor is not moved.
            if(text == null) {
                return;
            }
        } else {
            EditTextCommon maskedText = (EditTextCommon)this.activity.findViewCached(ViewIds.resetPasswordConfirmText);
            Intrinsics.checkExpressionValueIsNotNull(maskedText, "resetPasswordConfirmText");
            maskedText.setTransformationMethod(new PasswordTransformationMethod());
            maskedText = (EditTextCommon)this.activity.findViewCached(ViewIds.resetPasswordConfirmText);
            Intrinsics.checkExpressionValueIsNotNull(maskedText, "resetPasswordConfirmText");
            text = maskedText.getText();
            if(text == null) {
                return;
            }
        }

        ((EditTextCommon)this.activity.findViewCached(ViewIds.resetPasswordConfirmText)).setSelection(text.length());
    }

    /**
     * Holds the activity so each click can reach its views.
     */
    NewPassConfirmToggleListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }
}

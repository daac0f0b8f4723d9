/*
 * Toggles whether the new password field shows plain or masked characters, following the checked
 * state of the newPassToggle button at click time. A checked toggle gets
 * HideReturnsTransformationMethod, which shows the text as typed. An unchecked toggle gets
 * PasswordTransformationMethod, which masks it. After the swap the listener takes the field's
 * Editable and selects its length, so the cursor sits at the end, for example at index 8 for an
 * eight-character password.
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

// Shows or masks the new password and keeps the cursor at its end.
final class NewPassToggleListener implements View.OnClickListener {
   final ResetPasswordActivity activity;

   @Override
   public final void onClick(View it) {
      ToggleButton toggle = (ToggleButton)this.activity.findViewCached(ViewIds.newPassToggle);
      Intrinsics.checkExpressionValueIsNotNull(toggle, "newPassToggle");
      Editable text;
      // The checked state already reflects this click, because the toggle changes state before its
      // click listener runs.
      if(toggle.isChecked()) {
         EditTextCommon passwordText = (EditTextCommon)this.activity.findViewCached(ViewIds.resettingPasswordText);
         Intrinsics.checkExpressionValueIsNotNull(passwordText, "resettingPasswordText");
         passwordText.setTransformationMethod(new HideReturnsTransformationMethod());
         passwordText = (EditTextCommon)this.activity.findViewCached(ViewIds.resettingPasswordText);
         Intrinsics.checkExpressionValueIsNotNull(passwordText, "resettingPasswordText");
         text = passwordText.getText();
         // Returning here skips setting the cursor, but the transformation chosen above still
         // applies.
         if(text == null) {
            return;
         }
      } else {
         EditTextCommon maskedText = (EditTextCommon)this.activity.findViewCached(ViewIds.resettingPasswordText);
         Intrinsics.checkExpressionValueIsNotNull(maskedText, "resettingPasswordText");
         maskedText.setTransformationMethod(new PasswordTransformationMethod());
         maskedText = (EditTextCommon)this.activity.findViewCached(ViewIds.resettingPasswordText);
         Intrinsics.checkExpressionValueIsNotNull(maskedText, "resettingPasswordText");
         text = maskedText.getText();
         if(text == null) {
            return;
         }
      }

      ((EditTextCommon)this.activity.findViewCached(ViewIds.resettingPasswordText)).setSelection(text.length());
   }

   /**
    * Holds the screen whose views this listener reads.
    */
   NewPassToggleListener(ResetPasswordActivity activity) {
      this.activity = activity;
   }
}

/*
 * Click listener that flips the terms checkbox, looking up the same cached view twice. A state
 * change made through setChecked also notifies any checked-change listener attached to the box.
 */
package jp.co.mimevel.sliapp.android.presentation.register.terms;

import android.view.View;
import android.widget.CheckBox;

import app.resources.ViewIds;
import kotlin.jvm.internal.Intrinsics;

final class TermsCheckboxToggleListener implements View.OnClickListener {
   final RegisterTermsActivity activity;

   TermsCheckboxToggleListener(RegisterTermsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      CheckBox checkbox = (CheckBox)this.activity.findViewCached(ViewIds.registerTermsCheckbox);
      Intrinsics.checkExpressionValueIsNotNull(checkbox, "registerTermsCheckbox");
      CheckBox currentCheckbox = (CheckBox)this.activity.findViewCached(ViewIds.registerTermsCheckbox);
      Intrinsics.checkExpressionValueIsNotNull(currentCheckbox, "registerTermsCheckbox");
      // XOR with true negates the value: a checked box becomes unchecked and an unchecked one
      // becomes checked.
      checkbox.setChecked(currentCheckbox.isChecked() ^ true);
   }
}

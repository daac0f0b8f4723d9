/*
 * Click listener for the terms label that flips the agreement checkbox, so tapping the text acts
 * like tapping the box. The activity attaches it only after scrolling has finished.
 */
package jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated;

import android.view.View;
import android.widget.CheckBox;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class TermsCheckboxToggler implements View.OnClickListener {
   TermsCheckboxToggler(UsageContractUpdatedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      CheckBox checkBox = (CheckBox)this.activity.findViewCached(ViewIds.usageContractCheckbox);
      Intrinsics.checkExpressionValueIsNotNull(checkBox, "usageContractCheckbox");
      // Flipping the state fires the checkbox's checked-change listener, which updates the
      // presenter and the next button.
      checkBox.setChecked(!((CheckBox)this.activity.findViewCached(ViewIds.usageContractCheckbox)).isChecked());
   }

   final UsageContractUpdatedActivity activity;
}

/*
 * Reacts to each change of the agreement checkbox: it reports the new state to the presenter, then
 * enables or disables the next button to match. The activity installs it when the checkbox becomes
 * clickable.
 */
package jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated;

import android.widget.Button;
import android.widget.CompoundButton;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton;

final class TermsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   TermsCheckedChangeListener(UsageContractUpdatedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      UsageContractUpdatedActivity.accessUsageContractUpdatedPresenter(this.activity).onCheckboxChanged(isChecked);
      Button nextButton = (Button)((NavigationButton)this.activity.findViewCached(ViewIds.usageContractNextButton));
      Intrinsics.checkExpressionValueIsNotNull(nextButton, "usageContractNextButton");
      // Unchecking disables the button again, so next stays enabled only while the box is checked.
      nextButton.setEnabled(isChecked);
   }

   final UsageContractUpdatedActivity activity;
}

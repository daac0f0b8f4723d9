/*
 * Forwards a click on the back button to the activity's onBackPressed, so the button and the
 * system back key take the same presenter path.
 */
package jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
   BackButtonListener(UsageContractUpdatedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }

   final UsageContractUpdatedActivity activity;
}

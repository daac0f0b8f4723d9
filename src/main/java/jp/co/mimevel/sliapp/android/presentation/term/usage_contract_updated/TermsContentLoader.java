/*
 * Posted to the terms scroll view in onCreate, so the terms text is bound later from the UI queue
 * through the activity's static accessors.
 */
package jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated;

final class TermsContentLoader implements Runnable {
   TermsContentLoader(UsageContractUpdatedActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // The message accessor throws if the message was never stored.
      UsageContractUpdatedActivity.accessTermsDataBinding(this.activity, UsageContractUpdatedActivity.accessUsageContractMessage(this.activity));
   }

   final UsageContractUpdatedActivity activity;
}

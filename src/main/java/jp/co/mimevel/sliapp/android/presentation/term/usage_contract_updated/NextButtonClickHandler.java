/*
 * Kotlin function object given to the next button's safe click listener. On a click it has the
 * presenter prepare and then report the terms version read from the intent.
 */
package jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NextButtonClickHandler extends Lambda implements Function1 {
   NextButtonClickHandler(UsageContractUpdatedActivity activity, int termsVersion) {
      // super(1) sets the lambda's arity to one argument.
      super(1);
      this.activity = activity;
      this.termsVersion = termsVersion;
   }

   @Override
   public Object invoke(Object p1) {
      this.invoke((View)p1);
      return Unit.INSTANCE;
   }

   public final void invoke(View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      // prepareNext runs before onNextClicked. Both calls go through the accessor, which throws if
      // the presenter was never set.
      UsageContractUpdatedActivity.accessUsageContractUpdatedPresenter(this.activity).prepareNext();
      UsageContractUpdatedActivity.accessUsageContractUpdatedPresenter(this.activity).onNextClicked(this.termsVersion);
   }

   final UsageContractUpdatedActivity activity;
   /**
    * Value of the TermsVersion extra, or -1 when the extra is absent.
    */
   final int termsVersion;
}

/*
 * Kotlin Function1 wrapper for the next button's click: invoke casts its argument to View,
 * forwards it to onNextButtonClicked and returns Unit.
 */
package jp.co.mimevel.sliapp.android.presentation.register.terms;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NextButtonClickHandler extends Lambda implements Function1 {
   final RegisterTermsActivity activity;

   NextButtonClickHandler(RegisterTermsActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object view) {
      this.onNextButtonClicked((View)view);
      return Unit.INSTANCE;
   }

   /**
    * When the presenter's view is null, nextButtonClicked skips navigation, so nothing happens
    * beyond the null check.
    */
   public final void onNextButtonClicked(View view) {
      Intrinsics.checkParameterIsNotNull(view, "it");
      // Moving past the terms hands the current register module on to identification through
      // the presenter.
      RegisterTermsActivity.getPresenter(this.activity).nextButtonClicked();
   }
}

/*
 * Forwards a click on the reset-finished screen's login button to the activity's presenter through
 * ResetFinishedActivity.getPresenter, which throws while the presenter is still unset; onCreate
 * sets the presenter before it registers this handler.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.finished;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Click handler of the "go to login" button, passed as a Kotlin function.
final class GotoLoginClickListener extends Lambda implements Function1 {
   final ResetFinishedActivity activity;

   GotoLoginClickListener(ResetFinishedActivity activity) {
      // Arity 1, because the function takes the clicked view.
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object view) {
      this.handleClick((View)view);
      // Function1 must return a value, so the Kotlin Unit singleton stands in for "nothing".
      return Unit.INSTANCE;
   }

   public final void handleClick(View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      ResetFinishedActivity.getPresenter(this.activity).onGotoLoginClicked();
   }
}

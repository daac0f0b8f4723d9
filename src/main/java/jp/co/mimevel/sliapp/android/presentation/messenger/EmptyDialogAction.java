/*
 * A shared, stateless Function0 whose invoke does nothing and returns Unit. It can be passed
 * wherever a callback is required but no action should follow.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyDialogAction extends Lambda implements Function0 {
   public static final EmptyDialogAction instance = new EmptyDialogAction();

   EmptyDialogAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      this.noOp();
      return Unit.INSTANCE;
   }

   public final void noOp() {
   }
}

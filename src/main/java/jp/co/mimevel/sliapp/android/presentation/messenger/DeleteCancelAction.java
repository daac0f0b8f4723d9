/*
 * A shared, stateless action whose invoke does nothing and returns Unit.
 * DeleteMessageClickListener uses it as the second button of the delete confirmation popup.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeleteCancelAction extends Lambda implements Function0 {
   public static final DeleteCancelAction instance = new DeleteCancelAction();

   DeleteCancelAction() {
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

/*
 * One-argument Kotlin click callback that sends the message whose id the activity's popup holds.
 * It calls the presenter's sendMessageById.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SendClickCallback extends Lambda implements Function1 {
   final MessengerActivity activity;

   SendClickCallback(MessengerActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object value) {
      this.onSendClick((View)value);
      return Unit.INSTANCE;
   }

   public final void onSendClick(View it) {
      // A null view throws here. The view itself is not used after this check.
      Intrinsics.checkParameterIsNotNull(it, "it");
        MessengerPresenter presenter = this.activity.getPresenter();

      MessengerActivity activity = this.activity;
      // The id is read at click time, so it is whichever message the popup was last opened for.
      presenter.sendMessageById(activity.getPopupMessageId());
   }
}

/*
 * Runnable that scrolls the activity's message list vertically by a fixed pixel distance, then
 * sets the message footer fully opaque.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.resources.ViewIds;
import kotlin.jvm.internal.Intrinsics;

final class ScrollAndFadeRunnable implements Runnable {
   final MessengerActivity activity;
   /**
    * A positive distance scrolls the content toward the end of the list and a negative one toward
    * the start; zero leaves it in place.
    */
   final int distance;

   ScrollAndFadeRunnable(MessengerActivity activity, int distance) {
      super();
      this.activity = activity;
      this.distance = distance;
   }

   @Override
   public final void run() {
      RecyclerView messageList = (RecyclerView)this.activity._$_findCachedViewById(ViewIds.messageList);
      // The scroll comes first, so the footer becomes opaque only after the list has moved.
      messageList.scrollBy(0, this.distance);
      View messageFooter = this.activity._$_findCachedViewById(ViewIds.messageFooter);
      Intrinsics.checkExpressionValueIsNotNull(messageFooter, "messageFooter");
      // An alpha of 1.0 is full opacity. The footer is checked for null first, so a missing footer
      // throws before the alpha is changed.
      messageFooter.setAlpha(1.0F);
   }
}

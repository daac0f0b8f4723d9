/*
 * Runnable that nudges the activity's message list by one pixel vertically, toward the end of the
 * list.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import androidx.recyclerview.widget.RecyclerView;
import app.resources.ViewIds;

final class ScrollToBottomRunnable implements Runnable {
   final MessengerActivity activity;

   ScrollToBottomRunnable(MessengerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void run() {
      RecyclerView messageList = (RecyclerView)this.activity._$_findCachedViewById(ViewIds.messageList);
      // The one-pixel scrollBy makes the list perform a scroll pass without any visible jump.
      messageList.scrollBy(0, 1);
   }
}

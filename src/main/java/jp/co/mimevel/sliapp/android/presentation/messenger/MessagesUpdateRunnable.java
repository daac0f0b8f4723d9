/*
 * Stores a message list on the presenter. It then schedules the presenter's update runnable to run
 * again 1000 ms later on the presenter's handler.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import java.util.List;

public final class MessagesUpdateRunnable implements Runnable {
   final MessengerPresenter presenter;
   final List messages;

   public MessagesUpdateRunnable(MessengerPresenter presenter, List messages) {
      this.presenter = presenter;
      this.messages = messages;
   }

   @Override
   public final void run() {
      // The list is stored before the repost, so the delayed run sees the new messages.
      MessengerPresenter.setMessages(this.presenter, this.messages);
      Runnable updateRunnable = MessengerPresenter.getUpdateRunnable(this.presenter);
      if (updateRunnable != null) {
         // Each run adds one delayed post. ConnectionSuccessRunnable removes pending ones with
         // removeCallbacks. If the runnable is null, nothing is scheduled.
         MessengerPresenter.getHandler(this.presenter).postDelayed(updateRunnable, 1000L);
      }

   }
}

/*
 * Carries one chat message from ChatMessageCallback onto the UI thread, where run() passes it to
 * MessengerPresenter.addChatMessage for the callback's presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import app.notice.ChatMessage;

final class ChatMessageAddRunnable implements Runnable {
   final ChatMessageCallback callback;
   final ChatMessage chatMessage;

   ChatMessageAddRunnable(ChatMessageCallback callback, ChatMessage chatMessage) {
      super();
      this.callback = callback;
      this.chatMessage = chatMessage;
   }

   @Override
   public final void run() {
      // The presenter is read through the callback's coroutine when run() executes, not when this
      // runnable was built.
      MessengerPresenter.addChatMessage(this.callback.coroutine.presenter, this.chatMessage);
   }
}

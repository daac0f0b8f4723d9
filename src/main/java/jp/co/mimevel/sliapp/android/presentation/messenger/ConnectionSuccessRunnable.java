/*
 * Runs on the UI thread after ConnectionResultCallback reports a successful connection. If a view
 * is attached, it is given the connection details and then asked to show messages after resume.
 * Any pending posts of the presenter's update runnable are then removed from its handler, and the
 * pending request id is cleared. The cleanup runs even when no view is attached.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import app.entity.ContactEntity;
import app.util.TextUtil;

final class ConnectionSuccessRunnable implements Runnable {
   final ConnectionResultCallback callback;

   ConnectionSuccessRunnable(ConnectionResultCallback callback) {
      super();
      this.callback = callback;
   }

   @Override
   public final void run() {
      // Both view calls check for null, so a detached view skips only the UI calls.
      MessengerPresenter.View view = MessengerPresenter.getView(this.callback.coroutine.presenter);
      if (view != null) {
         String chatRoomId = this.callback.coroutine.presenter.getConversationId();
         String roomId;
         // A null conversation id becomes "", so connectWebSocketSucceeded never gets a null room
         // id.
         if (chatRoomId != null) {
            roomId = chatRoomId;
         } else {
            roomId = "";
         }

         String userId = this.callback.coroutine.presenter.getUserId();
         ContactEntity contactEntity = MessengerActivity.Companion.getCurrentContactEntity();
         // The arguments are room id, user id, the current contact's chat room id, the token, the
         // login id, and LOGIN_KBN_CUSTOMER. Each optional value goes through
         // TextUtil.toStringOrEmpty. A missing current contact passes null there instead of
         // failing on getChatRoomId.
         view.connectWebSocketSucceeded(roomId, userId, TextUtil.toStringOrEmpty(contactEntity != null ? contactEntity.getChatRoomId() : null),
                 TextUtil.toStringOrEmpty(this.callback.coroutine.presenter.getUserInfoUseCase().getToken()), TextUtil.toStringOrEmpty(this.callback.coroutine.presenter.getUserInfoUseCase().getLoginId()),
                 MessengerPresenter.LOGIN_KBN_CUSTOMER);
      }

      // The view is read again instead of reusing the value from above.
      view = MessengerPresenter.getView(this.callback.coroutine.presenter);
      if (view != null) {
         view.showMessageAfterResume();
      }

      // This cancels the 1000 ms repost that MessagesUpdateRunnable schedules through the same
      // getter and handler. When the runnable is null there is nothing to remove.
      Runnable updateRunnable = MessengerPresenter.getUpdateRunnable(this.callback.coroutine.presenter);
      if (updateRunnable != null) {
         MessengerPresenter.getHandler(this.callback.coroutine.presenter).removeCallbacks(updateRunnable);
      }

      // Cleared last, after the view has been told about the connection.
      this.callback.coroutine.presenter.setPendingRequestId((String)null);
   }
}

/*
 * Tracks connection-state changes, passed in as a Boolean. It stores each state on the presenter
 * and, while the shared flag is false and the socket is down, shows a network error dialog. Unlike
 * its sibling callbacks, it works on the calling thread and posts nothing to the UI thread.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import app.util.ApiErrorType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class ConnectionStateCallback extends Lambda implements Function1 {
   final StartConversationCoroutine coroutine;
   final Ref.BooleanRef connectedRef;

   ConnectionStateCallback(StartConversationCoroutine coroutine, Ref.BooleanRef connectedRef) {
      super(1);
      this.coroutine = coroutine;
      this.connectedRef = connectedRef;
   }

   @Override
   public Object invoke(Object value) {
      this.onConnectedResult(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onConnectedResult(boolean connected) {
      MessengerPresenter.setSocketConnected(this.coroutine.presenter, connected);
      // The second test reads back the value just stored, so in effect it checks that connected is
      // false.
      if (!this.connectedRef.element && !MessengerPresenter.isSocketConnected(this.coroutine.presenter)) {
            StartConversationCoroutine coroutine = this.coroutine;
            // Example: flag false, connected false gives the dialog tagged "connectSocket" with
            // NETWORK_ERROR and three null extras. A true flag or a true connected shows nothing.
            MessengerPresenter.showErrorDialog(coroutine.presenter, coroutine.members, "connectSocket", ApiErrorType.NETWORK_ERROR, null,
                    null,
                    null);
      }

   }
}

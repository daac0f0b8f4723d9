/*
 * Handles the result of a connection attempt, passed in as a Boolean. It records the result on the
 * presenter and clears the shared flag. Only on success does it post ConnectionSuccessRunnable to
 * the UI thread.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class ConnectionResultCallback extends Lambda implements Function1 {
   final StartConversationCoroutine coroutine;
   final Ref.BooleanRef connectedRef;

   ConnectionResultCallback(StartConversationCoroutine coroutine, Ref.BooleanRef connectedRef) {
      super(1);
      this.coroutine = coroutine;
      this.connectedRef = connectedRef;
   }

   @Override
   public Object invoke(Object value) {
      this.onConnected(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   /**
    * Unboxing in invoke throws NullPointerException if the result is a null Boolean.
    */
   public final void onConnected(boolean connected) {
      MessengerPresenter.setSocketConnected(this.coroutine.presenter, connected);
      // Cleared whatever the result. ConnectionStateCallback shows its network error only while
      // the flag it holds is false and the socket is down.
      this.connectedRef.element = false;
      MessengerActivity activity = MessengerPresenter.getActivity(this.coroutine.presenter);
      // This is posted only when connected is true.
      if (connected) {
         activity.runOnUiThread(new ConnectionSuccessRunnable(this));
      }
   }
}

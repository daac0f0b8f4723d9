/*
 * Receives a whole list of chat messages as a one-argument Kotlin function and posts it to the UI
 * thread in a ListUpdateRunnable. It is one of the sibling callbacks built with the same
 * StartConversationCoroutine and a Ref.BooleanRef flag.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import app.notice.ChatMessage;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class ChatMessagesCallback extends Lambda implements Function1 {
   /**
    * Despite its name, this field holds the StartConversationCoroutine passed to the constructor,
    * and its presenter field is the one used below.
    */
   final StartConversationCoroutine viewModel;
   final Ref.BooleanRef connectedRef;

   ChatMessagesCallback(StartConversationCoroutine coroutine, Ref.BooleanRef connectedRef) {
      super(1);
      this.viewModel = coroutine;
      this.connectedRef = connectedRef;
   }

   @Override
   public Object invoke(Object value) {
      this.onChatMessageList((List)value);
      return Unit.INSTANCE;
   }

   public final void onChatMessageList(List<ChatMessage> chatMessageModuleList) {
      // A null list throws here, so ListUpdateRunnable is never built with null.
      Intrinsics.checkParameterIsNotNull(chatMessageModuleList, "chatMessageModuleList");
      MessengerActivity activity = MessengerPresenter.getActivity(this.viewModel.presenter);
      // The list reference is passed on as it is and read later on the UI thread.
      activity.runOnUiThread(new ListUpdateRunnable(this, chatMessageModuleList));
   }
}

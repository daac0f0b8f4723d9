/*
 * Receives single chat messages as a one-argument Kotlin function and moves each one to the
 * activity's UI thread, wrapped in a ChatMessageAddRunnable. invoke casts its argument to
 * ChatMessage, so any other type throws ClassCastException before anything is posted.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import app.notice.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class ChatMessageCallback extends Lambda implements Function1 {
    final StartConversationCoroutine coroutine;
    final Ref.BooleanRef connectedRef;

    ChatMessageCallback(StartConversationCoroutine coroutine, Ref.BooleanRef connectedRef) {
        super(1);
        this.coroutine = coroutine;
        this.connectedRef = connectedRef;
    }

    @Override
    public Object invoke(Object value) {
        this.onChatMessage((ChatMessage)value);
        return Unit.INSTANCE;
    }

    public final void onChatMessage(ChatMessage chatMessage) {
        MessengerActivity activity = MessengerPresenter.getActivity(this.coroutine.presenter);
        // runOnUiThread runs the runnable at once when called on the UI thread and otherwise
        // queues it, so the message may not be added yet when this returns.
        activity.runOnUiThread(new ChatMessageAddRunnable(this, chatMessage));
    }
}

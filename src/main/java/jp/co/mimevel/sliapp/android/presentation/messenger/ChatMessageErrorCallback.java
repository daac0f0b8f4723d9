/*
 * Receives chat-message errors from the server as a one-argument Kotlin function and moves each
 * one to the UI thread, where ChatMessageErrorRunnable calls
 * MessengerPresenter.handleChatMessageError. It follows the same route as ChatMessageCallback:
 * find the activity through the coroutine's presenter, then post a runnable that keeps a reference
 * back to this callback.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageErrorServerEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class ChatMessageErrorCallback extends Lambda implements Function1 {
    final StartConversationCoroutine coroutine;
    final Ref.BooleanRef connectedRef;

    ChatMessageErrorCallback(StartConversationCoroutine coroutine, Ref.BooleanRef connectedRef) {
        super(1);
        this.coroutine = coroutine;
        this.connectedRef = connectedRef;
    }

    @Override
    public Object invoke(Object value) {
        this.onChatMessageError((ChatMessageErrorServerEntity)value);
        return Unit.INSTANCE;
    }

    public final void onChatMessageError(ChatMessageErrorServerEntity chatMessageErrorServerEntity) {
        // A null entity throws here, before the activity is looked up, so nothing is posted for
        // it.
        Intrinsics.checkParameterIsNotNull(chatMessageErrorServerEntity, "chatMessageErrorServerEntity");
        MessengerActivity activity = MessengerPresenter.getActivity(this.coroutine.presenter);
        // The entity is captured in the runnable and handled later on the UI thread, or at once if
        // this is already that thread.
        activity.runOnUiThread(new ChatMessageErrorRunnable(this, chatMessageErrorServerEntity));
    }
}

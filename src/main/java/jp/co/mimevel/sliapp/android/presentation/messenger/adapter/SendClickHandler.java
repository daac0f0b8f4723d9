/*
 * Reacts to a row selection for a message holder by looking up the row's message from its adapter
 * position. For messages that are not being sent and not yet selected, it builds a mark-read
 * action and a resend action and passes both, with the position and userInitiated flag, to the
 * messenger presenter's onMessageSelected. Both actions later read the adapter's id list and
 * message map, which the adapter shares with them.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.adapter;

import app.notice.ChatMessage;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SendClickHandler extends Lambda implements Function1 {
    final MessageAdapter presenter;
    final MessageViewHolder holder;

    SendClickHandler(MessageAdapter adapter, MessageViewHolder holder) {
        super(1);
        this.presenter = adapter;
        this.holder = holder;
    }

    public final Unit sendMessage(boolean userInitiated) {
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout is pending;
        // getOrNull then yields null and the method returns without effect.
        int position = holder.getAdapterPosition();
        String currentId = CollectionsKt.getOrNull(presenter.getMessages(), position);
        if (currentId == null) {
            return null;
        }
        // The id list and the map must agree; an id that is missing from the map also ends the
        // call with null.
        ChatMessage message = (ChatMessage) presenter.getMessageMap().get(currentId);
        if (message == null) {
            return null;
        }
        // Messages that are still sending, and messages already selected, are skipped, but the
        // method still returns Unit.
        if (message.getSendStatus() != ChatMessage.SendStatus.Sending && !message.isSelected()) {
            MarkReadAction markRead = new MarkReadAction(message, this, position, userInitiated);
            ResendAction resend = new ResendAction(message, this, position, userInitiated);
            // Text messages are only handled when they have a body; untyped and NONE messages always are
            CharSequence text = message.getText();
            boolean hasText = (text != null && text.length() != 0);
            if (hasText) {
                Integer type = message.getType();
                if (type != null) {
                    int messageType = ChatMessage.MessageType.TEXT.getCode();
                    if (type.intValue() == messageType) {
                        MessageAdapter.getMessengerPresenter(presenter).onMessageSelected(position, userInitiated, markRead, resend);
                        return Unit.INSTANCE;
                    }
                }
            }
            // This point is reached for non-text types and for TEXT messages with an empty body;
            // an empty TEXT message matches neither null nor NONE, so it is ignored.
            Integer type = message.getType();
            if (type == null) {
                MessageAdapter.getMessengerPresenter(presenter).onMessageSelected(position, userInitiated, markRead, resend);
                return Unit.INSTANCE;
            }
            int messageType = ChatMessage.MessageType.NONE.getCode();
            if (type.intValue() == messageType) {
                MessageAdapter.getMessengerPresenter(presenter).onMessageSelected(position, userInitiated, markRead, resend);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object object) {
        // Casts the argument to Boolean and unboxes it, so a null or non-Boolean argument throws.
        return sendMessage(((Boolean) object).booleanValue());
    }
}

/*
 * Deferred zero-argument action, built by SendClickHandler and handed to the messenger presenter,
 * that marks the captured message as selected and asks the adapter to redraw the row at the
 * captured position.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.adapter;

import app.notice.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MarkReadAction extends Lambda implements Function0 {
    final ChatMessage message;
    final SendClickHandler sender;
    final int position;
    final boolean userInitiated;

    MarkReadAction(ChatMessage message, SendClickHandler sender, int position, boolean userInitiated) {
        super(0);
        this.message = message;
        this.sender = sender;
        this.position = position;
        this.userInitiated = userInitiated;
    }

    @Override
    public Object invoke() {
        markAsRead();
        return Unit.INSTANCE;
    }

    public final void markAsRead() {
        ChatMessage msg = message;
        // The flag is set before notifyItemChanged so the rebind of that row sees the selected
        // state.
        msg.setSelected(true);
        sender.presenter.notifyItemChanged(position);
    }
}

/*
 * Deferred zero-argument action, built by SendClickHandler next to MarkReadAction, that clears the
 * message's selected flag and refreshes its row, reversing what MarkReadAction sets.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.adapter;

import app.notice.ChatMessage;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResendAction extends Lambda implements Function0 {
    final ChatMessage message;
    final SendClickHandler sender;
    final int position;
    final boolean userInitiated;

    ResendAction(ChatMessage message, SendClickHandler sender, int position, boolean userInitiated) {
        super(0);
        this.message = message;
        this.sender = sender;
        this.position = position;
        this.userInitiated = userInitiated;
    }

    @Override
    public Object invoke() {
        resend();
        return Unit.INSTANCE;
    }

    public final void resend() {
        // The message may have been removed from the list in the meantime
        String currentId = CollectionsKt.getOrNull(sender.presenter.getMessages(), position);
        if (currentId != null) {
            ChatMessage msg = message;
            msg.setSelected(false);
            sender.presenter.notifyItemChanged(position);
        }
    }
}

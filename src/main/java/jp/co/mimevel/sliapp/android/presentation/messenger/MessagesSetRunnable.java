/*
 * Runs on the UI thread for DocumentsUpdatedHandler and passes a message list to
 * MessengerPresenter.updateMessages.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import java.util.List;

final class MessagesSetRunnable implements Runnable {
    final DocumentsUpdatedHandler handler;
    final List messages;

    MessagesSetRunnable(DocumentsUpdatedHandler handler, List messages) {
        super();
        this.handler = handler;
        this.messages = messages;
    }

    @Override
    public final void run() {
        // A null list is skipped, so the presenter's messages stay as they were.
        if (this.messages != null) {
            MessengerPresenter.updateMessages(this.handler.coroutine.presenter, this.messages);
        }
    }
}

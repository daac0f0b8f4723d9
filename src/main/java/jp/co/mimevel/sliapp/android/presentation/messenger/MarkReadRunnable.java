/*
 * UI-thread task posted by ReadReceiptHandler that carries one read receipt, with the document id,
 * request id and timestamp captured at callback time, into MessengerPresenter.markRead.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

final class MarkReadRunnable implements Runnable {
    final ReadReceiptHandler handler;
    final String documentId;
    final String requestId;
    final long timestamp;

    MarkReadRunnable(ReadReceiptHandler handler, String documentId, String requestId, long timestamp) {
        this.handler = handler;
        this.documentId = documentId;
        this.requestId = requestId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        MessengerPresenter.markRead(this.handler.coroutine.presenter, this.documentId, this.requestId, this.timestamp);
    }
}

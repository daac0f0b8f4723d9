/*
 * UI-thread task posted by DocumentsDeliveredHandler that hands the delivered document ids and
 * request id to MessengerPresenter.markDelivered, reaching the presenter through the handler's
 * coroutine.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import java.util.List;

final class DeliveredDocumentsRunnable implements Runnable {
    final DocumentsDeliveredHandler handler;
    final List documentIds;
    final String requestId;

    DeliveredDocumentsRunnable(DocumentsDeliveredHandler handler, List documentIds, String requestId) {
        this.handler = handler;
        this.documentIds = documentIds;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        MessengerPresenter.markDelivered(this.handler.coroutine.presenter, this.documentIds, this.requestId);
    }
}

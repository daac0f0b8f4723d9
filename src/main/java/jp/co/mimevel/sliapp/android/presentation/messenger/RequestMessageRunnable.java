/*
 * UI-thread task for a received request: it reads the presenter's current message params and, when
 * present, applies them as a one-item document list under the request id.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import kotlin.collections.CollectionsKt;

final class RequestMessageRunnable implements Runnable {
    final RequestReceivedHandler handler;
    final String requestId;

    RequestMessageRunnable(RequestReceivedHandler handler, String requestId) {
        this.handler = handler;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        String messageParams = this.handler.coroutine.presenter.getMessageParams();
        // Params are read when the task runs, not when the request arrived; if they are null,
        // nothing is applied.
        if (messageParams != null) {
            MessengerPresenter.applyDocuments(this.handler.coroutine.presenter, CollectionsKt.listOf(messageParams), this.requestId);
        }
    }
}

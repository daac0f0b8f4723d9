/*
 * Two-argument callback held by StartConversationCoroutine for delivered-document events; it moves
 * the work onto the activity's UI thread, where DeliveredDocumentsRunnable marks the documents
 * delivered.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DocumentsDeliveredHandler extends Lambda implements Function2 {
    final StartConversationCoroutine coroutine;
    final kotlin.jvm.internal.Ref.BooleanRef documentIdsRef;

    DocumentsDeliveredHandler(StartConversationCoroutine coroutine, kotlin.jvm.internal.Ref.BooleanRef documentIdsRef) {
        super(2);
        this.coroutine = coroutine;
        this.documentIdsRef = documentIdsRef;
    }

    @Override
    public Object invoke(Object documentIds, Object requestId) {
        this.handleDeliveredDocuments((List) documentIds, (String) requestId);
        return Unit.INSTANCE;
    }

    public final void handleDeliveredDocuments(List<String> documentIds, String requestId) {
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
        // it, so the presenter update happens on the UI thread whichever thread invokes this
        // callback.
        MessengerPresenter.getActivity(this.coroutine.presenter).runOnUiThread(new DeliveredDocumentsRunnable(this, documentIds, requestId));
    }
}

/*
 * Three-argument read-receipt callback from StartConversationCoroutine; it converts the arguments
 * and hands them to MarkReadRunnable on the activity's UI thread.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ReadReceiptHandler extends Lambda implements Function3 {
    final StartConversationCoroutine coroutine;
    final kotlin.jvm.internal.Ref.BooleanRef documentIdsRef;

    ReadReceiptHandler(StartConversationCoroutine coroutine, kotlin.jvm.internal.Ref.BooleanRef documentIdsRef) {
        super(3);
        this.coroutine = coroutine;
        this.documentIdsRef = documentIdsRef;
    }

    @Override
    public Object invoke(Object documentId, Object requestId, Object timestamp) {
        // The timestamp comes boxed as any Number and is read with longValue, so an Integer 1700
        // or a Long 1700 both become 1700L.
        this.onReadReceipt((String) documentId, (String) requestId, ((Number) timestamp).longValue());
        return Unit.INSTANCE;
    }

    public final void onReadReceipt(String documentId, String requestId, long timestamp) {
        MessengerPresenter.getActivity(this.coroutine.presenter).runOnUiThread(new MarkReadRunnable(this, documentId, requestId, timestamp));
    }
}

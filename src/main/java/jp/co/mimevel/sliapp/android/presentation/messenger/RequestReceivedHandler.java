/*
 * Two-argument callback from StartConversationCoroutine for received requests; it posts
 * RequestMessageRunnable on the activity's UI thread with the request id.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class RequestReceivedHandler extends Lambda implements Function2 {
    final StartConversationCoroutine coroutine;
    final kotlin.jvm.internal.Ref.BooleanRef documentIdsRef;

    RequestReceivedHandler(StartConversationCoroutine coroutine, kotlin.jvm.internal.Ref.BooleanRef documentIdsRef) {
        super(2);
        this.coroutine = coroutine;
        this.documentIdsRef = documentIdsRef;
    }

    @Override
    public Object invoke(Object list, Object requestId) {
        this.handleRequest((List) list, (String) requestId);
        return Unit.INSTANCE;
    }

    public final void handleRequest(List<String> list, String requestId) {
        // The runnable is built with this handler so it can reach the presenter through the
        // coroutine when it runs.
        MessengerPresenter.getActivity(this.coroutine.presenter).runOnUiThread(new RequestMessageRunnable(this, requestId));
    }
}

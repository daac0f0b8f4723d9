/*
 * Two-argument callback from StartConversationCoroutine for updated documents; it drops updates
 * whose sender matches the current user id and applies the rest on the UI thread through
 * MessagesSetRunnable.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DocumentsUpdatedHandler extends Lambda implements Function2 {
    final StartConversationCoroutine coroutine;
    final kotlin.jvm.internal.Ref.BooleanRef documentIdsRef;

    DocumentsUpdatedHandler(StartConversationCoroutine coroutine, kotlin.jvm.internal.Ref.BooleanRef documentIdsRef) {
        super(2);
        this.coroutine = coroutine;
        this.documentIdsRef = documentIdsRef;
    }

    @Override
    public Object invoke(Object documentIds, Object fromId) {
        this.handleRemoteDocuments((List) documentIds, (String) fromId);
        return Unit.INSTANCE;
    }

    public final void handleRemoteDocuments(List<String> documentIds, String fromId) {
        // Only changes made by another user are applied here.
        if (!Intrinsics.areEqual(fromId, this.coroutine.presenter.getUserId())) {
            MessengerPresenter.getActivity(this.coroutine.presenter).runOnUiThread(new MessagesSetRunnable(this, documentIds));
        }
    }
}

/*
 * Receives a list of document ids as a one-argument Kotlin function. It posts them to the UI
 * thread in a MessageListRunnable, which passes them to MessengerPresenter.updateDocumentIds.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class DocumentIdsCallback extends Lambda implements Function1 {
   final StartConversationCoroutine coroutine;
   final Ref.BooleanRef connectedRef;

   DocumentIdsCallback(StartConversationCoroutine coroutine, Ref.BooleanRef connectedRef) {
      super(1);
      this.coroutine = coroutine;
      this.connectedRef = connectedRef;
   }

   @Override
   public Object invoke(Object value) {
      this.onDocumentIds((List)value);
      return Unit.INSTANCE;
   }

   public final void onDocumentIds(List<String> documentIds) {
      // A null list throws here, so updateDocumentIds never gets null from this route.
      Intrinsics.checkParameterIsNotNull(documentIds, "documentIds");
      MessengerActivity activity = MessengerPresenter.getActivity(this.coroutine.presenter);
      // The same list reference is handed over, so any later change to it by the caller is visible
      // when the runnable runs.
      activity.runOnUiThread(new MessageListRunnable(this, documentIds));
   }
}

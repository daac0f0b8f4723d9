/*
 * Runs on the UI thread for DocumentIdsCallback and hands the captured document-id list to
 * MessengerPresenter.updateDocumentIds.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import java.util.List;

final class MessageListRunnable implements Runnable {
   final DocumentIdsCallback callback;
   final List documentIds;

   MessageListRunnable(DocumentIdsCallback callback, List documentIds) {
      super();
      this.callback = callback;
      this.documentIds = documentIds;
   }

   @Override
   public final void run() {
      // The presenter comes from the callback's coroutine at run time.
      MessengerPresenter.updateDocumentIds(this.callback.coroutine.presenter, this.documentIds);
   }
}

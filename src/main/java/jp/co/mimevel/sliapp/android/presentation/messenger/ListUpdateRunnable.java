/*
 * Task that passes a captured list of document ids to MessengerPresenter.updateDocuments, reaching
 * the presenter through the ChatMessagesCallback's view model.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import java.util.List;

final class ListUpdateRunnable implements Runnable {
    final ChatMessagesCallback callback;
    final List documentIds;

    ListUpdateRunnable(ChatMessagesCallback callback, List documentIds) {
        this.callback = callback;
        this.documentIds = documentIds;
    }

    @Override
    public final void run() {
        MessengerPresenter.updateDocuments(this.callback.viewModel.presenter, this.documentIds);
    }
}

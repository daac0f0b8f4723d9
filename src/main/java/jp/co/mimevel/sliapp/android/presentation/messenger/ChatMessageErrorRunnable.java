/*
 * Runs on the UI thread for ChatMessageErrorCallback and hands the captured error entity to
 * MessengerPresenter.handleChatMessageError.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageErrorServerEntity;

final class ChatMessageErrorRunnable implements Runnable {
    final ChatMessageErrorCallback callback;
    final ChatMessageErrorServerEntity entity;

    ChatMessageErrorRunnable(ChatMessageErrorCallback callback, ChatMessageErrorServerEntity chatMessageErrorServerEntity) {
        super();
        this.callback = callback;
        this.entity = chatMessageErrorServerEntity;
    }

    @Override
    public final void run() {
        // The presenter is reached through the callback's coroutine at run time.
        MessengerPresenter.handleChatMessageError(this.callback.coroutine.presenter, this.entity);
    }
}

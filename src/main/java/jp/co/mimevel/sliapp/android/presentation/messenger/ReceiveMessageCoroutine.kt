/*
 * Passes a received chat message to the presenter's view for display and ignores null
 * notifications.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import app.notice.ChatMessage

/**
 * メッセージ受信通知
 */
internal suspend fun receiveMessage(presenter: MessengerPresenter, receiveData: ChatMessage?) {
    if(receiveData != null){
        //UI表示
        presenter.view?.addMessage(receiveData)
    }
}

/*
 * Marks each listed document id as read in the presenter's view; an empty list changes nothing.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

/**
 * メッセージ既読通知
 */
internal suspend fun receiveReadMessage(presenter: MessengerPresenter, readData: List<String>) {
    // 既読を反映
    readData.forEach {
        presenter.view?.readMessageFromDocumentId(it, true)
    }
}

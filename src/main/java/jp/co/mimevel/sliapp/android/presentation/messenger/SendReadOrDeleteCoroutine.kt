/*
 * Sends a read receipt for the presenter's conversation and hands back any ApiException instead of
 * throwing it.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import app.message.ChatService
import app.util.ApiException
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendReadRequestEntity
import kotlinx.coroutines.CoroutineScope

//  送信に失敗した場合は例外を返し、呼び出し元でエラー情報を取り出す
internal suspend fun CoroutineScope.SendReadOrDeleteCoroutine(presenter: MessengerPresenter, requestEntity: MessageSendReadRequestEntity): ApiException? = try {
    // conversationId must be non-null here; otherwise !! throws an exception that this catch does
    // not handle.
    ChatService.sendReadReceipt(presenter.conversationId!!, requestEntity)
    null
} catch (e: ApiException) {
    e
}

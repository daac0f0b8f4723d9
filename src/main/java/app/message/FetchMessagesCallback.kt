/*
 * Adapts a history page into the listener given at construction: each call maps the page with the
 * stored app client id and hands the resulting mutable ChatMessage list straight on.
 */
package app.message

import app.data.mapper.server.ChatMessagesMapper
import app.notice.ChatMessage
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatFetchMessagesServerEntity

/**
 * Turns one page of history into ChatMessages.
 */
class FetchMessagesCallback(
    private val fetchMessages: (MutableList<ChatMessage>) -> Unit,
    private val appClientId: String
) : (ChatFetchMessagesServerEntity) -> Unit {
    override fun invoke(entity: ChatFetchMessagesServerEntity) {
        fetchMessages(ChatMessagesMapper.instance.toChatMessages(entity, appClientId))
    }
}

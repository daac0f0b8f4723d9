package app.message

import app.data.mapper.server.ChatMessageMapper
import app.notice.ChatMessage
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageServerEntity

/**
 * Turns a message pushed on the stream into a ChatMessage; messages the mapper skips are dropped.
 */
class ChatMessageCallback(
    private val receiveMessage: (ChatMessage) -> Unit,
    private val appClientID: String
) : (ChatMessageServerEntity) -> Unit {
    override fun invoke(entity: ChatMessageServerEntity) {
        // When the mapper returns null, receiveMessage is not called for that message; appClientID
        // goes to the mapper unchanged.
        ChatMessageMapper.instance.toChatMessage(entity, appClientID)?.let { receiveMessage(it) }
    }
}

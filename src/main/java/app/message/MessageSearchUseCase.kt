/*
 * Asks the repository for the messages of one chat room and document id, raises ApiException2 for
 * a failed response that carries an error code, and maps the returned items to ChatMessage using
 * the app client id.
 */
package app.message

import app.data.mapper.server.MessageMapper
import app.messenger.MessageSearchRepository
import app.notice.ChatMessage
import app.util.ApiException2

/**
 * Looks up single chat messages by document id (used for messages announced by a push).
 */
class MessageSearchUseCase(private val repository: MessageSearchRepository) {

    @Throws(ApiException2::class)
    fun searchMessages(
        chatRoomId: String, documentId: String, loginKbn: String, loginId: String,
        appclnId: String, hdliclId: String
    ): List<ChatMessage> {
        val result = repository.searchMessages(chatRoomId, documentId, loginKbn, loginId, appclnId, hdliclId)
        if (!result.success && result.errorCode != null) {
            throw ApiException2(result.errorCode, result.errorMessage, result.code)
        }
        // A null result list, including one from a failure without an error code, yields an empty
        // list.
        return (result.result ?: listOf()).map { MessageMapper.INSTANCE.toMessage(it, appclnId) }
    }
}

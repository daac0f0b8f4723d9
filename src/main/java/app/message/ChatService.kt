/*
 * Sorts a conversation's message ids, finds unread and target positions in them, and passes room,
 * socket and REST actions on to the shared MessengerHelper.INSTANCE. buildMessageWindow only
 * computes: it copies the id list, orders the copy with MessageTimeComparator over the given map,
 * and packs the results into a SortedMessageEntity. The REST-style methods share one failure rule.
 * A response that is not successful and carries an errorCode becomes an ApiException with its
 * codes and message, while an unsuccessful response without an errorCode passes with no error.
 * openWebSocket wraps plain lambdas in callback objects before handing them to the helper.
 */
package app.message

import android.content.Context
import app.entity.SortedMessageEntity
import app.messenger.MessengerHelper
import app.notice.ChatMessage
import app.util.ApiException
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageFetchHistoryRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendReadRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.CreatedConversationServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageErrorServerEntity

object ChatService {

    // region Chat start
    fun buildMessageWindow(
        messageId: String?,
        messages: ArrayList<String>,
        messagesMap: Map<String, ChatMessage>
    ): SortedMessageEntity {
        // Sorting a copy leaves the caller's messages list in its original order, and the
        // origin-index lookup below depends on that order.
        val arraySorted = ArrayList(messages)
        arraySorted.sortWith(MessageTimeComparator(messagesMap))

        // Index of the first unread message not sent by this user, or null if there is none
        val firstUnreadIndex: Int? = arraySorted
            .takeWhile {
                // Every id in messages must have an entry in messagesMap; a missing entry makes !!
                // throw a NullPointerException during the scan.
                val chatMessage = messagesMap[it]!!
                val allowTag =
                    chatMessage.readStatus == ChatMessage.ReadStatus.UNREAD && !chatMessage.isOwnMessage
                // takeWhile keeps counting while a message is read or is the user's own, so the
                // count equals the index of the first message that qualifies. For sorted [read,
                // own-unread, other-unread] the count stops at 2, which is below size 3 and
                // becomes the index; if no message qualifies, the count equals the size and takeIf
                // yields null.
                !allowTag
            }
            .count().takeIf { count ->
                count < arraySorted.size
            }

        // Last position of the message, 0 when it is not in the list
        var itemPositionInArrayOrigin: Int = if (null == messageId) {
            -1
        } else {
            // A null messageId yields -1 here. When the id appears more than once, indexOfLast
            // picks the last copy. Its -1 for an absent id is raised to 0, so an absent id and an
            // id at the front both give 0.
            messages.indexOfLast { x -> x == messageId }.coerceAtLeast(0)
        }

        // This is the same lookup against the sorted copy, so the two positions differ whenever
        // sorting moved the message; if the id is last in a list of 5 but sorts first, origin
        // gives 4 and sort gives 0.
        val itemPositionInArraySort: Int = if (null == messageId) {
            -1
        } else {
            arraySorted.indexOfLast { x -> x == messageId }.coerceAtLeast(0)
        }

        // firstUnreadIndex counts positions in arraySorted, not in the caller's list.
        return SortedMessageEntity(
            arraySorted,
            firstUnreadIndex,
            itemPositionInArrayOrigin,
            itemPositionInArraySort
        )
    }

    @Throws(ApiException::class)
    fun fetchConversation(): CreatedConversationServerEntity? {
        // createConversation returns its response directly, so this method waits for it before
        // checking the error rule.
        val roomEntity = MessengerHelper.INSTANCE.createConversation()
        if (!roomEntity.success && roomEntity.errorCode != null)
            throw ApiException(
                roomEntity.errorCode,
                roomEntity.httpCode,
                roomEntity.errorMessage,
                roomEntity.code
            )
        // Only the first conversation in the result is used; a null result list gives null.
        val conversation = roomEntity.result?.get(0)
        return conversation
    }

    fun initChatService(
        context: Context, hdlId: String,
        customerId: String,
        accessToken: String?,
        sugatoId: String?,
        kityotenId: String?,
        origin: Int?,
        appVer: String?,
        os: Int?,
        target: Int?,
        agencyCode: String?,
        isDebug: Boolean
    ) {
        // Every argument is passed on unchanged and in the same order; nothing is checked or kept
        // here.
        MessengerHelper.INSTANCE.requestChatRoom(
            context,
            hdlId,
            customerId,
            accessToken,
            sugatoId,
            kityotenId,
            origin,
            appVer,
            os,
            target,
            agencyCode,
            isDebug
        )
    }

    fun openWebSocket(
        streamUrl: String,
        webSocketConnected: (Boolean) -> Unit,
        conversationJoinedSuccess: () -> Unit,
        receiveErrorMessage: (ChatMessageErrorServerEntity) -> Unit,
        receiveMessage: (ChatMessage) -> Unit,
        receiveReadMessage: (List<String>) -> Unit,
        receiveDeleteMessage: (List<String>, String) -> Unit,
        receiveSendSuccessMessage: (String, String, Long) -> Unit,
        fetchMessages: (MutableList<ChatMessage>) -> Unit,
        receiveReadSuccessMessage: (List<String>, String) -> Unit,
        receiveDeleteSuccessMessage: (List<String>, String) -> Unit,
        onFailerListener: (Boolean) -> Unit,
        appClientId: String
    ) {
        // Each receive lambda gets its own callback object, paired as written:
        // receiveDeleteMessage goes into ChatReadCallback, receiveReadSuccessMessage into
        // ReadOrDeleteSuccessAction and receiveDeleteSuccessMessage into
        // ReadOrDeleteSuccessCallback. appClientId goes to ChatMessageCallback,
        // FetchMessagesCallback and the helper itself, while the connection, join, error and
        // failure lambdas pass through unwrapped.
        MessengerHelper.INSTANCE.connectWebSocket(
            streamUrl,
            webSocketConnected,
            conversationJoinedSuccess,
            receiveErrorMessage,
            ChatMessageCallback(
                receiveMessage = receiveMessage,
                appClientID = appClientId
            ),
            ReadDocumentIdsCallback(
                receiveReadMessage = receiveReadMessage,
            ),
            ChatReadCallback(
                receiveDeleteMessage = receiveDeleteMessage
            ),
            MessageSendSuccessCallback(
                receiveSendSuccessMessage = receiveSendSuccessMessage
            ),
            FetchMessagesCallback(
                fetchMessages = fetchMessages,
                appClientId = appClientId
            ),
            ReadOrDeleteSuccessAction(
                receiveReadSuccessMessage = receiveReadSuccessMessage
            ),
            ReadOrDeleteSuccessCallback(
                receiveDeleteSuccessMessage = receiveDeleteSuccessMessage
            ),
            onFailerListener,
            appClientId
        )
    }
    // endregion

    // region API
    fun leaveRoom(
        conversationId: String,
        appClientId: String,
        chatRoomId: String,
    ) {
        // Any result of leaveConversation is left unread, so no ApiException can come from this
        // method.
        MessengerHelper.INSTANCE.leaveConversation(
            conversationId,
            appClientId,
            chatRoomId
        )
    }

    fun authenticate(
        conversationId: String,
        appClientId: String,
        chatRoomId: String,
        token: String,
        loginId: String,
        loginKbn: String,
    ) {
        // Joining the conversation with the login details is the authentication step, and a
        // successful join returns nothing to the caller.
        val response = MessengerHelper.INSTANCE.joinConversation(
            conversationId,
            appClientId,
            chatRoomId,
            token,
            loginId,
            loginKbn
        )
        if (!response.success && response.errorCode != null)
            throw ApiException(
                response.errorCode,
                response.httpCode,
                response.errorMessage,
                response.code
            )
    }

    fun fetchHistory(
        conversationId: String,
        messageFetchHistoryRequestEntity: MessageFetchHistoryRequestEntity,
    ) {
        // The response content is not returned; on success the method only confirms that no error
        // was reported.
        val resData = MessengerHelper.INSTANCE.fetchMessageHistory(conversationId, messageFetchHistoryRequestEntity)
        if (!resData.success && resData.errorCode != null)
            throw ApiException(
                resData.errorCode,
                resData.httpCode,
                resData.errorMessage,
                resData.code
            )
    }

    fun sendReadReceipt(
        conversationId: String,
        messageSendReadRequestEntity: MessageSendReadRequestEntity,
    ) {
        // The request entity is forwarded untouched, and the same error rule as fetchHistory
        // applies.
        val remoteData = MessengerHelper.INSTANCE.sendReadReceipt(conversationId, messageSendReadRequestEntity)
        if (!remoteData.success && remoteData.errorCode != null)
            throw ApiException(
                remoteData.errorCode,
                remoteData.httpCode,
                remoteData.errorMessage,
                remoteData.code
            )
    }

    fun sendMessage(
        conversationId: String,
        messageSendRequestEntity: MessageSendRequestEntity,
    ) {
        // A caller learns of a failed send only through ApiException, and only when the response
        // has an errorCode.
        val remoteData = MessengerHelper.INSTANCE.sendMessage(conversationId, messageSendRequestEntity)
        if (!remoteData.success && remoteData.errorCode != null)
            throw ApiException(
                remoteData.errorCode,
                remoteData.httpCode,
                remoteData.errorMessage,
                remoteData.code
            )
    }
    // endregion
}

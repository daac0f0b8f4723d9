/*
 * Talks to the chat service over two channels. Blocking JSON POSTs create a conversation, join it,
 * request history, send read receipts and messages, and log file access. One WebSocket receives
 * what the service pushes back. Every POST goes through post, which never throws and turns each
 * outcome into a ResponseServerEntityForMessenger with the HTTP code and an error kind. All
 * members live in the companion object, so the single stream field is shared process-wide.
 * connectWebSocket replaces any earlier stream, and closeWebSocket drops it.
 */
package jp.co.mimevel.sliapp.android.framework.chat

import android.content.Context
import app.util.ApiErrorType
import app.util.Logger
import app.util.RequestHeaderUtil
import com.squareup.moshi.Moshi
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageFetchHistoryRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendReadRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.CreatedConversationServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatFetchMessagesServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageErrorServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageSendSuccessServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatReadOrDeleteMessageServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatReadOrDeleteSuccessMessageServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.WebSocketResultResponseServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntityForMessenger
import jp.co.mimevel.sliapp.android.framework.api.support.WebSocketClient
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * Client of the chat service (Direct Line style): REST calls on the conversation and the
 * WebSocket stream that pushes the activities back. Holds the one open stream.
 */
class MessengerClient {

    companion object {

        /**
         * Base for the conversation calls. activitiesUrl appends the conversation id and
         * /activities to it.
         */
        private const val CONVERSATIONS_URL = "https://front2.chat-service.example/bots/v3/directline/conversations"

        // Access log of a file shared in chat, on the same service as the conversation
        private const val SHARED_FILE_LOG_URL = "https://front2.chat-service.example/bots/v3/directline/sharedfile/log"

        /**
         * Holds the last client opened by connectWebSocket. It is null before any connect and
         * after closeWebSocket.
         */
        private var webSocketClient: WebSocketClient? = null

        /**
         * Records that the user opened a file shared in chat (who, which file, which message).
         */
        fun requestChatRoom(
            context: Context, hdlId: String, customerId: String, partnerId: String?, accountId: String?,
            dispKbn: String?, messageId: Int?, sessionId: String?, timestamp: Int?, signature: Int?,
            signatureNonce: String?, isAvailableCalrovia: Boolean
        ): ResponseServerEntity<Any> {
            val body = mapOf(
                "hdlId" to hdlId,
                "customerId" to customerId,
                "fileName" to partnerId,
                "shareFileSerialNo" to accountId,
                "shareFileClnhdlClnId" to dispKbn,
                "shareFileIdlPlaSeqNo" to messageId,
                "shareFileAppCopNo" to sessionId,
                "deviceType" to timestamp,
                "logType" to signature,
                "multisendId" to signatureNonce,
                "isCustomer" to isAvailableCalrovia
            )
            val json = Moshi.Builder().build().adapter(Map::class.java).toJson(body)
            // The parsed id is dropped. Only the success flag and error kind are copied into the
            // returned entity, so callers see neither the HTTP code nor the body.
            val result = post(SHARED_FILE_LOG_URL, json, WebSocketResultResponseServerEntity::class.java)
            return ResponseServerEntity(result.success, null, null, null, null, result.httpErrorType)
        }

        fun createConversation(): ResponseServerEntityForMessenger<CreatedConversationServerEntity> {
            // Sends an empty string as the body and parses the reply into
            // CreatedConversationServerEntity.
            return post(CONVERSATIONS_URL, "", CreatedConversationServerEntity::class.java)
        }

        /**
         * Joins the user to the conversation with the chat room; the stream answers with a
         * "join" event.
         */
        fun joinConversation(
            conversationId: String, appClientId: String, chatRoomId: String, token: String,
            loginId: String, loginKbn: String
        ): ResponseServerEntityForMessenger<WebSocketResultResponseServerEntity> {
            // Nested maps let Moshi write the activity JSON: a join event from appClientId, with
            // the room, token and login data in channelData.
            val body = mapOf(
                "type" to "event",
                "name" to "join",
                "from" to mapOf("id" to appClientId),
                "channelData" to mapOf(
                    "chatRoomId" to chatRoomId,
                    "token" to token,
                    "loginId" to loginId,
                    "loginKbn" to loginKbn
                )
            )
            val json = Moshi.Builder().build().adapter(Map::class.java).toJson(body)
            return post(activitiesUrl(conversationId), json, WebSocketResultResponseServerEntity::class.java)
        }

        fun fetchMessageHistory(
            conversationId: String, messageFetchHistoryRequestEntity: MessageFetchHistoryRequestEntity
        ): ResponseServerEntityForMessenger<WebSocketResultResponseServerEntity> {
            val json = Moshi.Builder().build().adapter(MessageFetchHistoryRequestEntity::class.java)
                .toJson(messageFetchHistoryRequestEntity)
            // History requests, read receipts, messages and joins all post to the same activities
            // endpoint and differ only in the JSON body.
            return post(activitiesUrl(conversationId), json, WebSocketResultResponseServerEntity::class.java)
        }

        fun sendReadReceipt(
            conversationId: String, messageSendReadRequestEntity: MessageSendReadRequestEntity
        ): ResponseServerEntityForMessenger<WebSocketResultResponseServerEntity> {
            val json = Moshi.Builder().build().adapter(MessageSendReadRequestEntity::class.java)
                .toJson(messageSendReadRequestEntity)
            return post(activitiesUrl(conversationId), json, WebSocketResultResponseServerEntity::class.java)
        }

        fun sendMessage(
            conversationId: String, messageSendRequestEntity: MessageSendRequestEntity
        ): ResponseServerEntityForMessenger<WebSocketResultResponseServerEntity> {
            val json = Moshi.Builder().build().adapter(MessageSendRequestEntity::class.java)
                .toJson(messageSendRequestEntity)
            // A successful result holds only the id the service returned for the posted activity.
            return post(activitiesUrl(conversationId), json, WebSocketResultResponseServerEntity::class.java)
        }

        /**
         * Opens the stream; each text frame is routed by MessengerEventHandler to the callback of
         * its kind. A failure of the stream (not closed on purpose) calls onFailerListener(false).
         */
        fun connectWebSocket(
            streamUrl: String,
            webSocketConnected: (Boolean) -> Unit,
            conversationJoinedSuccess: () -> Unit,
            receiveErrorMessage: (ChatMessageErrorServerEntity) -> Unit,
            receiveMessage: (ChatMessageServerEntity) -> Unit,
            receiveReadMessage: (ChatReadOrDeleteMessageServerEntity) -> Unit,
            receiveDeleteMessage: (ChatReadOrDeleteMessageServerEntity) -> Unit,
            receiveSendSuccessMessage: (ChatMessageSendSuccessServerEntity) -> Unit,
            fetchMessages: (ChatFetchMessagesServerEntity) -> Unit,
            receiveReadSuccessMessage: (ChatReadOrDeleteSuccessMessageServerEntity) -> Unit,
            receiveDeleteSuccessMessage: (ChatReadOrDeleteSuccessMessageServerEntity) -> Unit,
            onFailerListener: (Boolean) -> Unit,
            appClientId: String
        ) {
            // Closing first means at most one client is held here: any earlier client is closed
            // and dropped before the new one is stored.
            closeWebSocket()
            // The callback objects are cast to the Kotlin function types the WebSocketClient
            // constructor takes. Binary frames are handed to NoOpEventCallback.INSTANCE.
            val client = WebSocketClient(
                streamUrl,
                ActivateCallbackAction(webSocketConnected) as () -> Unit,
                MessengerEventHandler(
                    receiveSendSuccessMessage,
                    appClientId,
                    receiveMessage,
                    receiveErrorMessage,
                    conversationJoinedSuccess,
                    fetchMessages,
                    receiveReadSuccessMessage,
                    receiveReadMessage,
                    receiveDeleteMessage,
                    receiveDeleteSuccessMessage
                ) as (String) -> Unit,
                NoOpEventCallback.INSTANCE as (okio.ByteString) -> Unit,
                DeactivateCallbackAction(onFailerListener) as () -> Unit
            )
            // The client is stored before connect(), so a closeWebSocket call made during
            // connecting still reaches it.
            webSocketClient = client
            client.connect()
        }

        fun closeWebSocket() {
            // With no stream open this does nothing. Otherwise the client is closed and the field
            // cleared, so the next connect starts fresh.
            webSocketClient?.close()
            webSocketClient = null
        }

        private fun activitiesUrl(conversationId: String) = "$CONVERSATIONS_URL/$conversationId/activities"

        /**
         * Generic over the class the 2xx body is parsed into. Every outcome, exceptions included,
         * becomes a ResponseServerEntityForMessenger, whose code is the HTTP status whenever a
         * response arrived.
         */
        private fun <T> post(url: String, json: String, resultClass: Class<T>): ResponseServerEntityForMessenger<T> {
            return try {
                // Each call builds a new OkHttpClient with 30-second connect, read and write
                // timeouts.
                val okHttpClient = OkHttpClient.Builder()
                    .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                    .readTimeout(30000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                    .build()
                val requestHeaders = Headers.of(RequestHeaderUtil.createHeaders())
                val request = Request.Builder()
                    .url(url)
                    .headers(requestHeaders)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                    .build()
                Logger.logInfo("", "URL ------------------------------- $url")
                Logger.logInfo("", "PARAMS ------------------------------- $json")
                // execute() blocks the calling thread until a response arrives or a timeout is
                // hit.
                val response = okHttpClient.newCall(request).execute()
                // The body is read before the status is checked, so it is logged for error
                // responses too. It can be null.
                val bodyJson = response.body()?.string()
                Logger.logInfo("", "response body ------------------------------- $bodyJson")
                // 403 and 417 before the 4xx range, as in MessengerDataSource
                when {
                    response.code() == 403 -> ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.HTTP_FORBIDDEN_ERROR)
                    response.code() == 417 -> ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.OLD_VERSION_ERROR)
                    response.code() in 400..499 -> ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.HTTP_4XX_ERROR)
                    response.code() in 500..599 -> ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.HTTP_5XX_ERROR)
                    // Codes below 200 or from 300 to 399 end here as HTTP_ERROR, with the code
                    // kept. For example, 304 gives HTTP_ERROR.
                    response.code() > 299 || response.code() < 200 -> ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.HTTP_ERROR)
                    else -> try {
                        // A null body is passed as an empty string. Whether parsing then throws or
                        // yields null, the result is JSON_ERROR with the HTTP code kept.
                        val successResponse = Moshi.Builder().build().adapter(resultClass).fromJson(bodyJson ?: "")
                        successResponse?.let {
                            // The one parsed object is wrapped as a one-item list, which
                            // ResponseServerEntityForMessenger exposes as result.
                            ResponseServerEntityForMessenger(true, response.code(), body = listOf(it))
                        } ?: ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.JSON_ERROR)
                    } catch (throwable: Throwable) {
                        Logger.logThrowable(throwable)
                        ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.JSON_ERROR)
                    }
                }
            } catch (exception: ConnectException) {
                // Connection failures and timeouts are both reported as NETWORK_ERROR, with no
                // HTTP code because no response arrived.
                Logger.logWarning("", exception.message)
                ResponseServerEntityForMessenger(false, httpErrorType = ApiErrorType.NETWORK_ERROR)
            } catch (exception: SocketTimeoutException) {
                Logger.logWarning("", exception.message)
                ResponseServerEntityForMessenger(false, httpErrorType = ApiErrorType.NETWORK_ERROR)
            } catch (exception: SSLException) {
                Logger.logWarning("", exception.message)
                ResponseServerEntityForMessenger(false, httpErrorType = ApiErrorType.SSL_ERROR)
            } catch (throwable: Throwable) {
                // Anything else, such as an invalid URL or header, also becomes NETWORK_ERROR, so
                // post never throws to its callers.
                Logger.logThrowable(throwable)
                ResponseServerEntityForMessenger(false, httpErrorType = ApiErrorType.NETWORK_ERROR)
            }
        }
    }
}

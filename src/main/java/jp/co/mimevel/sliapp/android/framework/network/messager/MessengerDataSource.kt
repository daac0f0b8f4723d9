/*
 * Sends a "leave" event for one conversation to a chat service endpoint without waiting for the
 * result. disconnectConversation launches a coroutine on GlobalScope and switches to
 * Dispatchers.IO. There it builds the request entity from the ids, serializes it with Moshi, posts
 * it with headers from RequestHeaderUtil and maps the status code or exception to a
 * ResponseServerEntityForMessenger carrying an ApiErrorType.
 */
package jp.co.mimevel.sliapp.android.framework.network.messager

import app.util.ApiErrorType
import app.util.Logger
import app.util.RequestHeaderUtil
import com.squareup.moshi.Moshi
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.ChannelDataMessageSendLeaveRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.FromMessageSendLeaveRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendLeaveRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.WebSocketResultResponseServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntityForMessenger
import jp.co.mimevel.sliapp.android.framework.network.constants.UrlConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

class MessengerDataSource {

    /**
     * Returns as soon as the coroutine is launched. GlobalScope ties the request to no lifecycle,
     * so it keeps running after the caller is gone.
     */
    fun disconnectConversation(channelId: String, userId: String, conversationId: String) {
        GlobalScope.launch {
            withContext<ResponseServerEntityForMessenger<WebSocketResultResponseServerEntity>>(Dispatchers.IO) {
                UrlConstants()
                val channelDataMessageSendLeaveRequestEntity = ChannelDataMessageSendLeaveRequestEntity(channelId)
                val fromMessageSendLeaveRequestEntity = FromMessageSendLeaveRequestEntity(userId)
                // The literals "event" and "leave" fill the entity's first two constructor
                // parameters, followed by the sender and channel data.
                val requestEntity = MessageSendLeaveRequestEntity("event", "leave", fromMessageSendLeaveRequestEntity, channelDataMessageSendLeaveRequestEntity)
                // conversationId is interpolated into the path as-is, with no URL encoding.
                val url = "https://front2.chat-service.example/bots/v3/directline/conversations/${conversationId}/activities"
                val headerMap = RequestHeaderUtil.createHeaders()

                try {
                    // A new client is built on every call, with 30-second connect, read and write
                    // timeouts.
                    val okHttpClient = OkHttpClient.Builder()
                        .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                        .readTimeout(30000L, TimeUnit.MILLISECONDS)
                        .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                        .build()
                    val requestHeaders = Headers.of(headerMap)
                    val mediaType = MediaType.parse("application/json; charset=utf-8")
                    val requestEntityJson = Moshi.Builder().build().adapter(MessageSendLeaveRequestEntity::class.java).toJson(requestEntity)

                    val request = Request.Builder()
                        .url(url)
                        .headers(requestHeaders)
                        .post(RequestBody.create(mediaType, requestEntityJson))
                        .build()

                    Logger.logInfo("","URL ------------------------------- $url")
                    Logger.logInfo("","PARAMS ------------------------------- $requestEntityJson")
                    Logger.logInfo("","REQUESTHEADER ------------------------------- $requestHeaders")
                    // execute() blocks until the response arrives, which is why this code runs on
                    // Dispatchers.IO.
                    val response = okHttpClient.newCall(request).execute()
                    val adapter = Moshi.Builder().build().adapter(WebSocketResultResponseServerEntity::class.java)
                    // The body can be read only once; the string kept here serves both for logging
                    // and for parsing.
                    val bodyJson = response.body()?.string()
                    Logger.logInfo("","response body ------------------------------- $bodyJson")

                    // Order matters: 403 and 417 are checked before the general 4xx range. For
                    // example, 404 gives HTTP_4XX_ERROR, 302 gives HTTP_ERROR and 200 goes on to
                    // parsing.
                    return@withContext when {
                        response.code() == 403 -> ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.HTTP_FORBIDDEN_ERROR)
                        response.code() == 417 -> ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.OLD_VERSION_ERROR)
                        response.code() in 400..499 -> ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.HTTP_4XX_ERROR)
                        response.code() in 500..599 -> ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.HTTP_5XX_ERROR)
                        response.code() > 299 || response.code() < 200 -> ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.HTTP_ERROR)
                        else -> try {
                            // A null body becomes "", which Moshi rejects with an exception caught
                            // below as JSON_ERROR. A body of literal "null" parses to null and
                            // gets the same error type.
                            val successResponse = adapter.fromJson(bodyJson ?: "")
                            successResponse?.let {
                                ResponseServerEntityForMessenger(true, response.code(), body = listOf(it))
                            } ?: ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.JSON_ERROR)

                        } catch (throwable: Throwable) {
                            Logger.logThrowable(throwable)
                            ResponseServerEntityForMessenger(false, response.code(), httpErrorType = ApiErrorType.JSON_ERROR)
                        }
                    }
                } catch (exception: ConnectException) {
                    // connection error
                    Logger.logWarning("", exception.message)
                    // The specific IOException subtypes come before the catch-all Throwable so
                    // that they keep their own error types. Any other failure, including a
                    // serialization failure in toJson, ends as NETWORK_ERROR.
                    return@withContext ResponseServerEntityForMessenger(false, httpErrorType = ApiErrorType.NETWORK_ERROR)
                } catch (exception: SocketTimeoutException) {
                    // time out error
                    Logger.logWarning("", exception.message)
                    return@withContext ResponseServerEntityForMessenger(false, httpErrorType = ApiErrorType.NETWORK_ERROR)
                } catch (exception: SSLException) {
                    Logger.logWarning("", exception.message)
                    return@withContext ResponseServerEntityForMessenger(false, httpErrorType = ApiErrorType.SSL_ERROR)
                } catch (throwable: Throwable) {
                    Logger.logThrowable(throwable)
                    return@withContext ResponseServerEntityForMessenger(false, httpErrorType = ApiErrorType.NETWORK_ERROR)
                }
            }
        }
    }
}

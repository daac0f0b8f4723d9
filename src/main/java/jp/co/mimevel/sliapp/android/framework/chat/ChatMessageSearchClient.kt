/*
 * Sends one chat-message search request to a fixed endpoint and turns the outcome into a
 * ResponseServerEntity of MessageServerEntity. The request entity is serialized to JSON with
 * Moshi, Base64-encoded and posted as plain text, with headers built by BaseApi and rebuilt after
 * a token refresh when the token is not valid. The response must pass the status-code checks, then
 * a rid-value header check against the digest of the request's req-time plus the body, then a
 * success flag, before its result field is decoded into messages. Every failure thrown inside the
 * try is mapped to a ResponseServerEntity with success false and an ApiErrorType.
 */
package jp.co.mimevel.sliapp.android.framework.chat

import android.content.Context
import android.util.Base64
import app.messenger.MessageSearchDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSearchRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.MessageServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * Implements MessageSearchDataSource over HTTP; the Context is the only state and is passed to
 * every BaseApi header, token and timestamp call.
 */
class ChatMessageSearchClient(private val context: Context) : MessageSearchDataSource {
    /**
     * Runs synchronously: execute blocks the calling thread until a response arrives or a
     * 30-second limit is hit, and the method returns a result instead of throwing for anything
     * raised inside the try.
     */
    override fun searchMessages(chatRoomId: String, documentIds: String, loginKbn: String, loginId: String, appclnId: String, hdliclId: String): ResponseServerEntity<MessageServerEntity> {
        val url = "https://front2.service.example/apim/message/f_chat_message_search_service/search_chat_message"
        val baseApi = BaseApi()
        // documentIds is a single string wrapped into a one-element list, so each request carries
        // exactly one document id.
        val oneSearchMessageRequestEntity = MessageSearchRequestEntity(chatRoomId, listOf(documentIds), loginKbn, loginId, appclnId, hdliclId)
        // The header map is built before the try and changed in place later, both by the token
        // refresh and by the Content-Type override.
        val headers = baseApi.createHeader(context, true)
        // Both variables are declared outside the try so the catch blocks can log them; each stays
        // null when the failure happens before it is assigned.
        var jsonAdapterResponseNote: MutableMap<String, Any?>? = null
        var response: Response? = null
        try {
            // This check runs before the token check, so when it reports true the call returns
            // TOKEN_INVALID_ERROR without attempting a refresh.
            if (baseApi.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }
            if (!baseApi.isValidateAccessToken(context)) {
                baseApi.updateToken(context)
                // putAll overwrites existing keys with the freshly built values while keeping any
                // keys the new map lacks.
                headers.putAll(baseApi.createHeader(context, true))
            }
            // A new client is built per call; exceeding any of the 30-second limits raises
            // SocketTimeoutException, which maps to TIMEOUT.
            val client = OkHttpClient.Builder()
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30000, TimeUnit.MILLISECONDS)
                    .readTimeout(30000, TimeUnit.MILLISECONDS)
                    .build()
            MediaType.parse("application/json; charset=utf-8")
            val moshi = Moshi.Builder().build()
            val jsonAdapterRequestNote = moshi.adapter(MessageSearchRequestEntity::class.java)
            // The value is plain JSON, not URL-encoded; this JSON is what gets logged as params
            // and then Base64-encoded.
            val urlEncodedData = jsonAdapterRequestNote.toJson(oneSearchMessageRequestEntity)
            // Set after any refresh so it replaces a Content-Type that createHeader may have put
            // in the map.
            headers["Content-Type"] = "text/plain"
            // NO_WRAP keeps the encoded body on one line with no trailing newline.
            val encodedData = Base64.encodeToString(urlEncodedData.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), encodedData)
            val requestHeader = Headers.of(headers)
            val request = Request.Builder()
                    .url(url)
                    .headers(requestHeader)
                    .post(body)
                    .build()
            Logger.instance.apply {
                i("", "url = $url")
                i("", "params = $urlEncodedData")
                i("", "requestHeader = $requestHeader")
            }
            response = client.newCall(request).execute()
            if (response.body() == null) {
                throw BaseApi.HttpException()
            }
            // Specific codes are tested before the ranges so they keep their own error types; for
            // example 404 ends as HTTP_4XX_ERROR and 502 as HTTP_5XX_ERROR, while codes below 400
            // continue to the body checks.
            if (response.code() == 417) {
                throw BaseApi.OldVersionException()
            } else if (response.code() == 401) {
                throw BaseApi.TokenInvalidException()
            } else if (response.code() == 403) {
                throw BaseApi.HttpForbiddenException()
            } else if (response.code() == 503) {
                throw BaseApi.ServerMaintenanceException()
            } else if (response.code() in 400..499) {
                throw BaseApi.Http4xxException()
            } else if (response.code() in 500..599) {
                throw BaseApi.Http5xxException()
            }
            // The body is read into a string once here; an OkHttp response body can only be
            // consumed a single time, so this string is reused for the digest, the log and the
            // parse.
            val responseBody = response.body()?.string() ?: throw BaseApi.HttpException()
            // A missing rid-value header is treated the same as a mismatch and returns
            // RID_VALUE_ERROR.
            val ridHeader = response.header("rid-value") ?: throw BaseApi.RidValueException()
            // The rid-value header must match the digest of the request time followed by the response body
            val reqTime = headers["req-time"]
            // The digest input is the req-time header value directly followed by the raw body
            // text, for example req-time 12345 and body {"success":true} give
            // 12345{"success":true}; if req-time is absent, Kotlin string concatenation puts the
            // text null in front.
            val toBeHashed = reqTime + responseBody
            val calculatedRid = CryptoUtil().sha1(toBeHashed)
            if (ridHeader != calculatedRid) {
                throw BaseApi.RidValueException()
            }
            // A generic String-to-Any map adapter is used first, so the shape of result can be
            // inspected before typed decoding.
            val input = moshi.adapter<MutableMap<String, Any?>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java))
            Logger.i("", "body = $responseBody")
            // Both a parse error and a JSON null literal end as JsonDataException, which maps to
            // JSON_ERROR.
            jsonAdapterResponseNote = try{
                input.fromJson(responseBody)
            } catch (e: Throwable) {
                throw JsonDataException()
            } ?: throw JsonDataException()
            // The timestamp is refreshed once the body parses, before the success flag is read, so
            // business errors also refresh it.
            baseApi.updateTimeStamp(context)
            // success must be a JSON boolean; a missing key or a string such as "true" fails the
            // safe cast and returns JSON_ERROR.
            val success = (jsonAdapterResponseNote as Map<*, *>)["success"] as? Boolean ?: throw JsonDataException()
            if (success) {
                // code and data are read with safe casts, so a non-string value becomes null
                // rather than failing the call.
                val mapResult = (jsonAdapterResponseNote as Map<*, *>)["code"] as? String
                val mapUserInfo = (jsonAdapterResponseNote as Map<*, *>)["data"] as? String
                val result1 = (jsonAdapterResponseNote as Map<*, *>)["result"]
                return run {
                    // The branch depends on the JSON type of result: an array gives a list of
                    // messages, an object gives a one-element list, and null, numbers or booleans
                    // give a successful response with no messages.
                    when (result1){
                        is List<*> -> {
                            val moshiResult =  Moshi.Builder().build()
                            val mapListType = Types.newParameterizedType(List::class.java, Map::class.java, String::class.java, Any::class.java)
                            val listAdapter = moshiResult.adapter<MutableList<MutableMap<String, Any>>>(mapListType)
                            // The untyped list of maps is written back to JSON and read again with
                            // a typed adapter, turning generic maps into MessageServerEntity
                            // objects.
                            var resultBackListTResult = listAdapter.toJson(result1 as MutableList<MutableMap<String, Any>>)
                            val moshiResult1 = Moshi.Builder().build()
                            val type = Types.newParameterizedType(List::class.java, MessageServerEntity::class.java)
                            val moshiAdapterT = moshiResult1.adapter<List<MessageServerEntity>>(type)
                            // A decode failure or a null result for the whole list returns
                            // JSON_ERROR.
                            val messageList = try {
                                moshiAdapterT.fromJson(resultBackListTResult)
                            } catch (e: Throwable) {
                                throw JsonDataException()
                            } ?: throw JsonDataException()
                            ResponseServerEntity(true, mapResult, mapUserInfo, messageList, null, null)
                        }
                        is Map<*, *> -> {
                            val moshiResult =  Moshi.Builder().build()
                            val mapAdapter = moshiResult.adapter<MutableMap<String, Any>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java))
                            // This reads the same object already held in result1 before it is
                            // round-tripped through JSON.
                            var mapHashMaps = (jsonAdapterResponseNote as Map<*, *>)["result"] as MutableMap<String, Any>
                            var backMapHashMaps = mapAdapter.toJson(mapHashMaps)
                            val moshiResult1 = Moshi.Builder().build()
                            val typeFotT = Types.newParameterizedType(MessageServerEntity::class.java, String::class.java, Any::class.java)
                            val moshiAdapterT = moshiResult1.adapter<MessageServerEntity>(typeFotT)
                            val message = try {
                                moshiAdapterT.fromJson(backMapHashMaps)
                            } catch (e: Throwable) {
                                throw JsonDataException()
                            } ?: throw JsonDataException()
                            // The single message is wrapped in a list so callers get the same
                            // collection shape as in the array case.
                            ResponseServerEntity(true, mapResult, mapUserInfo, listOf(message), null, null)
                        }
                        is String -> ResponseServerEntity(true, mapResult, mapUserInfo, listOf((jsonAdapterResponseNote as Map<*, *>)["result"] as MessageServerEntity), null, null)
                        else -> ResponseServerEntity(true, mapResult, mapUserInfo, null, null, null)
                    }
                }
            } else {
                // A false success flag becomes a BusinessException carrying errorMessage and code,
                // which the catch below turns into BUSINESS_ERROR.
                throw BaseApi.BusinessException((jsonAdapterResponseNote as Map<*, *>)["errorMessage"] as? String, (jsonAdapterResponseNote as Map<*, *>)["code"] as? String)
            }
        } catch (e: BaseApi.RidValueException) {
            // Each catch logs the url, the request entity, the response if one was received, and
            // the parsed code if the body got that far.
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.RID_VALUE_ERROR)
        } catch (e: BaseApi.BusinessException) {
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            // Only the business-error result carries the server's code and message; every other
            // failure returns just an ApiErrorType.
            return ResponseServerEntity(false, e.errorCode, null, null, e.errorMessage, ApiErrorType.BUSINESS_ERROR)
        } catch (e: BaseApi.TokenInvalidException) {
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.TOKEN_INVALID_ERROR)
        } catch (e: BaseApi.HttpForbiddenException) {
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_FORBIDDEN_ERROR)
        } catch (e: BaseApi.ServerMaintenanceException) {
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.SERVER_MAINTENANCE)
        } catch (e: BaseApi.HttpException) {
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_ERROR)
        } catch (e: SocketTimeoutException) {
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.TIMEOUT)
        } catch (e: UnknownHostException) {
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.NETWORK_ERROR)
        } catch (e: JsonDataException) {
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.JSON_ERROR)
        } catch (e: BaseApi.Http4xxException) {
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_4XX_ERROR)
        } catch (e: BaseApi.Http5xxException) {
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_5XX_ERROR)
        } catch (e: BaseApi.OldVersionException) {
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.OLD_VERSION_ERROR)
        } catch (e: SSLException) {
            Logger.i("", "sslException url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.SSL_ERROR)
        } catch (e: Throwable) {
            Logger.i("", "url = $url params = $oneSearchMessageRequestEntity response = ${response ?: ""} errorCode = ${jsonAdapterResponseNote?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.UNKNOWN_ERROR)
        }
    }
}

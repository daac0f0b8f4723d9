/*
 * Sends one event-tracking record to a fixed server endpoint and turns every outcome into a
 * ResponseServerEntity instead of letting exceptions escape. The single track method checks the
 * token, builds a Base64-wrapped JSON POST, and runs it synchronously with OkHttp. It then
 * validates the HTTP status and the rid-value response header, and parses the JSON envelope with
 * Moshi. Internal failures are thrown as typed exceptions and mapped to an ApiErrorType in one
 * catch chain, with errorLog recording the request and whatever response data was reached.
 */
package jp.co.mimevel.sliapp.android.framework.network

import android.content.Context
import android.util.Base64
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import app.domain.datasource.EventTrackDataSource
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import jp.co.mimevel.sliapp.android.domain.requestEntity.EventTrackRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi.BusinessException
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi.Http4xxException
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi.Http5xxException
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi.HttpException
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi.HttpForbiddenException
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi.OldVersionException
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi.RidValueException
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi.ServerMaintenanceException
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi.TokenInvalidException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

class EventTrackRemoteDataSource constructor(
    private val context: Context
): EventTrackDataSource {

    /**
     * Blocks the calling thread until the call finishes, because execute() is synchronous. It
     * returns success = true only when the envelope's success flag is true; every other path
     * returns success = false with an errorType, and for BUSINESS_ERROR also the server code and
     * message.
     */
    override fun track(apiNo: String?, view: String): ResponseServerEntity<Any> {
        val baseApi = BaseApi()
        val params = EventTrackRequestEntity(apiNo, view)
        val requestHeader = baseApi.createHeader(context, true)
        // Both are declared outside the try so that each catch clause can pass them to errorLog;
        // they stay null if the failure happens before the call or before parsing.
        var response: Response? = null
        var response2: Map<*, *>? = null
        try {
            // This check runs before any token refresh or network I/O, so a true result ends the
            // call at once as TOKEN_INVALID_ERROR.
            if (baseApi.isTimeOverOneHour(context)) {
                throw TokenInvalidException()
            }
            if (!baseApi.isValidateAccessToken(context)) {
                // putAll overwrites the old keys with freshly built headers. Whatever req-time the
                // map holds when the request is sent is the value later hashed against rid-value.
                baseApi.updateToken(context)
                requestHeader.putAll(baseApi.createHeader(context, true))
            }
            // Each call builds its own client with 30-second connect, read and write limits;
            // exceeding one surfaces as SocketTimeoutException and maps to TIMEOUT.
            val client = OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()
            MediaType.parse("application/json; charset=utf-8")
            val jsonString = Moshi.Builder().build().adapter(EventTrackRequestEntity::class.java).toJson(params)
            // Set after createHeader, so it replaces any Content-Type that map already carried.
            requestHeader["Content-Type"] = "text/plain"
            // The JSON payload is sent Base64-encoded as plain text
            val requestBody = RequestBody.create(
                MediaType.parse("text/plain; charset=utf-8"),
                Base64.encodeToString(jsonString.toByteArray(), Base64.NO_WRAP)
            )
            // Built only after the token refresh and the Content-Type override, so the sent
            // headers include both.
            val headers = Headers.of(requestHeader)
            val request = Request.Builder()
                .url(URL)
                .headers(headers)
                .post(requestBody)
                .build()
            Logger.logInfo("", "url = $URL")
            Logger.logInfo("", "params = $jsonString")
            Logger.logInfo("", "requestHeader = $headers")
            response = client.newCall(request).execute()

            // The specific codes are tested before the ranges because 401 and 403 fall in 400..499
            // and 503 falls in 500..599. For example, a 503 yields SERVER_MAINTENANCE, not
            // HTTP_5XX_ERROR, and a 404 yields HTTP_4XX_ERROR. Codes outside these cases, such as
            // 200 or 302, fall through to body parsing.
            response.run {
                if (body() == null) {
                    throw HttpException()
                } else if (code() == 417) {
                    throw OldVersionException()
                } else if (code() == 401) {
                    throw TokenInvalidException()
                } else if (code() == 403) {
                    throw HttpForbiddenException()
                }
                else if (code() == 503) {
                    throw ServerMaintenanceException()
                } else if (code() in 400..499) {
                    throw Http4xxException()
                } else if (code() in 500..599) {
                    throw Http5xxException()
                }

                val moshi = Moshi.Builder().build()
                val type = Types.newParameterizedType(
                    MutableMap::class.java, String::class.java, Any::class.java
                )
                val adapter = moshi.adapter<Map<String, Any>>(type)

                // string() consumes the body, so it is read once here and the same text is used
                // for both the hash check and JSON parsing.
                val bodyStr = body()?.string() ?: throw HttpException()
                // The rid-value header must match the hash of the request time and the body
                val ridValue = header("rid-value") ?: throw RidValueException()
                val sha1 = requestHeader["req-time"]
                // The hash covers req-time followed by the raw body text, so any change to either
                // makes the comparison fail and the call returns RID_VALUE_ERROR.
                if (ridValue != CryptoUtil().sha1(sha1 + bodyStr)) {
                    throw RidValueException()
                }

                response2 = try {
                    Logger.logInfo("", "body = $bodyStr")
                    // Any parse failure is rethrown as JsonDataException so that it maps to
                    // JSON_ERROR rather than UNKNOWN_ERROR.
                    adapter.fromJson(bodyStr)
                } catch (e: Throwable) {
                    throw JsonDataException()
                }

                val resEntity = response2 ?: throw JsonDataException()

                // This runs after parsing but before the success flag is checked, so a business
                // error still updates the timestamp, while HTTP, rid or JSON failures do not.
                baseApi.updateTimeStamp(context)
                // A missing or non-Boolean success field is treated as malformed JSON, not as
                // failure; code is optional and may be null.
                val isSuccess = resEntity["success"] as? Boolean ?: throw JsonDataException()
                val code = resEntity["code"] as? String
                if (!isSuccess)
                    throw BusinessException(resEntity["errorMessage"] as? String, code)
                val message = resEntity["data"] as? String
                // The result field is normalised to a list. A JSON array is re-encoded and decoded
                // as a list; an object or a string becomes a one-element list. Anything else,
                // including null, a Boolean or a number (Moshi reads untyped numbers as Double),
                // gives a null list. For example, "result": {"id": "x"} gives listOf(map with id =
                // "x").
                return when (resEntity["result"]) {
                    is List<*> -> {
                        // Round-tripping through JSON yields a List<Any> built by Moshi's own
                        // untyped adapter, independent of the runtime list type produced by the
                        // envelope parse.
                        val jsonList = Moshi.Builder().build().adapter<Any>(
                            Types.newParameterizedType(
                                MutableList::class.java,
                                Map::class.java,
                                String::class.java,
                                Any::class.java
                            )
                        ).toJson(resEntity["result"])
                        val listAdapter = Moshi.Builder().build().adapter<Any>(
                            Types.newParameterizedType(
                                MutableList::class.java,
                                Any::class.java
                            )
                        )
                        val list = try {
                            listAdapter.fromJson(jsonList) as? List<Any>
                        } catch (e: Throwable) {
                            throw JsonDataException()
                        } ?: throw JsonDataException()
                        ResponseServerEntity(true, code, message, list)
                    }
                    is Map<*, *> -> {
                        val json = Moshi.Builder().build().adapter<Any>(
                            Types.newParameterizedType(
                                MutableMap::class.java,
                                String::class.java,
                                Any::class.java
                            )
                        ).toJson(resEntity["result"])
                        val mapAdapter = Moshi.Builder().build().adapter<Any>(
                            Types.newParameterizedType(
                                MutableMap::class.java,
                                String::class.java,
                                Any::class.java
                            )
                        )
                        val obj = try {
                            mapAdapter.fromJson(json)
                        } catch (e: Throwable) {
                            throw JsonDataException()
                        } ?: throw JsonDataException()
                        ResponseServerEntity(true, code, message, listOf(obj))
                    }
                    is String -> {
                        ResponseServerEntity(
                            true,
                            code,
                            message,
                            listOf(resEntity["result"] as Any)
                        )
                    }
                    else -> {
                        ResponseServerEntity(true, code, message, null)
                    }
                }
            }
        } catch (e: RidValueException) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.RID_VALUE_ERROR)
        } catch (e: BusinessException) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, code = e.errorCode, errorMessage = e.errorMessage, errorType = ApiErrorType.BUSINESS_ERROR)
        } catch (e: TokenInvalidException) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.TOKEN_INVALID_ERROR)
        } catch (e: HttpForbiddenException) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.HTTP_FORBIDDEN_ERROR)
        } catch (e: ServerMaintenanceException) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.SERVER_MAINTENANCE)
        } catch (e: HttpException) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.HTTP_ERROR)
        } catch (e: SocketTimeoutException) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.TIMEOUT)
        } catch (e: UnknownHostException) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.NETWORK_ERROR)
        } catch (e: Http4xxException) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.HTTP_4XX_ERROR)
        } catch (e: Http5xxException) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.HTTP_5XX_ERROR)
        } catch (e: OldVersionException) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.OLD_VERSION_ERROR)
        } catch (e: SSLException) {
            // Only the SSL case passes a non-empty prefix, so SSL failures can be told apart in
            // the log.
            errorLog("sslException ", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.SSL_ERROR)
        } catch (e: JsonDataException) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.JSON_ERROR)
        } catch (e: Throwable) {
            errorLog("", params, response, response2)
            return ResponseServerEntity(false, errorType = ApiErrorType.UNKNOWN_ERROR)
        }
    }

    /**
     * Writes one info line holding the URL, the request entity, the OkHttp Response's string form
     * and the envelope's code field. A null params or response prints as an empty string, so it
     * can be called from any catch clause whatever stage the call reached.
     */
    private fun errorLog(
        msg: String,
        params: EventTrackRequestEntity?,
        response: Response?,
        response2: Map<*, *>?
    ) {
        Logger.logInfo(
            "", "${msg}url = $URL params = ${
                params ?: ""
            } response = ${response ?: ""} errorCode = ${
                response2?.get("code")
            }"
        )
    }companion object
    {
        // Used both as the POST target and in every log line, so the logs always name the endpoint
        // actually called.
        const val URL = "https://service.example/apim/common/f_event_track_service/output_tracking_log"
    }
}

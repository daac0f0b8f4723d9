/*
 * Runs one authenticated POST synchronously and returns a ResponseServerEntity instead of
 * throwing. Steps run in a fixed order: session age, token renewal, Base64 body, HTTP status, body
 * and rid-value check, JSON parse, timestamp update, success flag, result conversion. Every
 * failure is an exception that the catch chain maps to an ApiErrorType. Only a business error also
 * returns the server's code and message.
 */
package jp.co.mimevel.sliapp.android.framework.chat

import android.content.Context
import android.util.Base64
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * One POST to an /apim endpoint, the way SharedFileDownloader does it: Base64 JSON as text/plain,
 * session and token checks, rid-value check, the {success, code, data, errorMessage, result}
 * envelope with result as a list, a single object or a single value of the result class, and the
 * error kinds the callers map.
 * logParams false keeps the request out of the log (it holds a password).
 */
internal fun <T> apimPost(
    context: Context, url: String, request: Map<String, Any?>, resultClass: Class<T>, timeoutMillis: Long,
    logParams: Boolean = true
): ResponseServerEntity<T> {
    val baseApi = BaseApi()
    // This map is mutable. A token refresh overwrites its entries, Content-Type is replaced below,
    // and its req-time is read again for the rid-value check.
    val header = baseApi.createHeader(context, true)
    val moshi = Moshi.Builder().build()
    var responseMap: Map<String, Any?>? = null
    val errorType = try {
        // If the session has been idle for over an hour, the call fails with TOKEN_INVALID_ERROR
        // before any request is sent, and no token renewal is tried.
        if (baseApi.isTimeOverOneHour(context)) {
            throw BaseApi.TokenInvalidException()
        }
        if (!baseApi.isValidateAccessToken(context)) {
            // A failed renewal throws AccessTokenUpdateException, which only the last catch takes,
            // giving UNKNOWN_ERROR.
            baseApi.updateToken(context)
            // putAll puts the new token into Authorization and a new time into req-time.
            // Content-Type goes back to application/json until the next step sets text/plain.
            header.putAll(baseApi.createHeader(context, true))
        }
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .build()
        val json = moshi.adapter(Map::class.java).toJson(request)
        header["Content-Type"] = "text/plain"
        // The JSON is Base64 encoded without line breaks, so the body is one line of plain text,
        // not JSON.
        val body = RequestBody.create(
            MediaType.parse("text/plain; charset=utf-8"),
            Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        )
        val headers = Headers.of(header)
        Logger.logInfo("", "url = $url")
        if (logParams) Logger.logInfo("", "params = $json")
        val response = okHttpClient.newCall(Request.Builder().url(url).headers(headers).post(body).build()).execute()
        // Exact codes are tested before the ranges that contain them. 417, 401, 403 and 503 get
        // their own kinds, and other 4xx and 5xx codes get the range kinds. Codes outside 400 to
        // 599 go on to the body checks.
        when {
            response.code() == 417 -> throw BaseApi.OldVersionException()
            response.code() == 401 -> throw BaseApi.TokenInvalidException()
            response.code() == 403 -> throw BaseApi.HttpForbiddenException()
            response.code() == 503 -> throw BaseApi.ServerMaintenanceException()
            response.code() in 400..499 -> throw BaseApi.Http4xxException()
            response.code() in 500..599 -> throw BaseApi.Http5xxException()
        }
        val responseBody = response.body()?.string() ?: throw BaseApi.HttpException()
        // The header must equal sha1 of the sent req-time followed by the raw body. For req-time
        // 1000 and body {}, the hashed text is 1000{}. A missing or different header gives
        // RID_VALUE_ERROR.
        val ridHeader = response.header("rid-value") ?: throw BaseApi.RidValueException()
        if (ridHeader != CryptoUtil().sha1(header["req-time"] + responseBody)) {
            throw BaseApi.RidValueException()
        }
        Logger.logInfo("", "body = $responseBody")
        val map = try {
            moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                .fromJson(responseBody)
        } catch (e: Throwable) {
            throw JsonDataException()
        } ?: throw JsonDataException()
        responseMap = map
        // This runs before the success flag is read, so a business error also renews the
        // timestamp, while rid and parse failures do not.
        baseApi.updateTimeStamp(context)
        val success = map["success"] as? Boolean ?: throw JsonDataException()
        if (!success) {
            throw BaseApi.BusinessException(map["errorMessage"] as? String, map["code"] as? String)
        }
        // A list is converted element by element, and one null conversion fails the whole call. A
        // JSON object becomes a one-item list. Any other value becomes a one-item list only if it
        // is already a resultClass instance, such as a string for String::class.java; otherwise,
        // including a missing result, the result is null.
        val entities = when (val result = map["result"]) {
            is List<*> -> result.map { moshi.adapter(resultClass).fromJsonValue(it) ?: throw JsonDataException() }
            is Map<*, *> -> listOf(moshi.adapter(resultClass).fromJsonValue(result) ?: throw JsonDataException())
            else -> if (resultClass.isInstance(result)) listOf(resultClass.cast(result)) else null
        }
        return ResponseServerEntity(true, map["code"] as? String, map["data"] as? String, entities, null, null)
    } catch (e: BaseApi.BusinessException) {
        Logger.logInfo("", "url = $url params = ${if (logParams) request else ""} errorCode = ${responseMap?.get("code")}")
        return ResponseServerEntity(false, e.errorCode, null, null, e.errorMessage, ApiErrorType.BUSINESS_ERROR)
    } catch (e: BaseApi.RidValueException) {
        ApiErrorType.RID_VALUE_ERROR
    } catch (e: BaseApi.TokenInvalidException) {
        ApiErrorType.TOKEN_INVALID_ERROR
    } catch (e: BaseApi.HttpForbiddenException) {
        ApiErrorType.HTTP_FORBIDDEN_ERROR
    } catch (e: BaseApi.ServerMaintenanceException) {
        ApiErrorType.SERVER_MAINTENANCE
    } catch (e: JsonDataException) {
        ApiErrorType.JSON_ERROR
    } catch (e: BaseApi.HttpException) {
        ApiErrorType.HTTP_ERROR
    } catch (e: SocketTimeoutException) {
        // A ConnectException is not caught by this or any other specific catch, so a refused
        // connection ends as UNKNOWN_ERROR.
        ApiErrorType.TIMEOUT
    } catch (e: UnknownHostException) {
        ApiErrorType.NETWORK_ERROR
    } catch (e: BaseApi.Http4xxException) {
        ApiErrorType.HTTP_4XX_ERROR
    } catch (e: BaseApi.Http5xxException) {
        ApiErrorType.HTTP_5XX_ERROR
    } catch (e: BaseApi.OldVersionException) {
        ApiErrorType.OLD_VERSION_ERROR
    } catch (e: SSLException) {
        ApiErrorType.SSL_ERROR
    } catch (e: Throwable) {
        ApiErrorType.UNKNOWN_ERROR
    }
    Logger.logInfo("", "url = $url params = ${if (logParams) request else ""} errorCode = ${responseMap?.get("code")}")
    return ResponseServerEntity(false, null, null, null, null, errorType)
}

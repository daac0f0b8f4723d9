/*
 * Sends a mail-address change for an app client to a fixed HTTPS endpoint and turns every outcome
 * into a ResponseServerEntity instead of throwing. updateMailaddress first checks the session age
 * and access token through BaseApi. It then posts the request entity as Base64 text of its Moshi
 * JSON. Next it checks the status code, then the rid-value header against CryptoUtil's sha1 over
 * the req-time header and the body, and last the success flag and the shape of result. Failures
 * along the way are raised as BaseApi exceptions or JsonDataException and mapped in one catch
 * ladder to an ApiErrorType, so callers only inspect the returned entity.
 */
package jp.co.mimevel.sliapp.android.framework.data.password

import android.content.Context
import android.util.Base64

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import app.util.CryptoUtil
import app.util.Logger

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLException

import app.data.setting.SettingMailaddressMarker
import jp.co.mimevel.sliapp.android.domain.requestEntity.setting.SettingMailaddressRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi
import app.util.ApiErrorType

/**
 * Holds only the Android Context, which BaseApi needs for headers, token checks and the timestamp
 * update; each call builds its own BaseApi, HTTP client and Moshi instances, so no state is kept
 * between calls.
 */
class MailaddressUpdateClient(
    private val context: Context
) : SettingMailaddressMarker {

    /**
     * Returns success=true with the parsed result only when the server answers with a Boolean
     * success of true; otherwise returns success=false with an ApiErrorType, and a business error
     * also carries the server's errorMessage and code.
     */
    override fun updateMailaddress(
        appClientId: String,
        newMailaddress: String,
        currentMailaddress: String
    ): ResponseServerEntity<Any?> {

        val baseApi = BaseApi()
        val params = SettingMailaddressRequestEntity(
            appClientId,
            newMailaddress,
            currentMailaddress
        )

        // Mutable header map that is sent with the request and read again after the response for
        // the req-time value used in the rid check.
        val headers = baseApi.createHeader(context, true)
        // Declared outside try so the catch blocks can log them; body stays null until parsing
        // succeeds, so the logged errorCode is null for any earlier failure.
        var response: Response? = null
        var body: Map<String, Any>? = null
        val url = "https://api.service.example/apim/customer/f_customer_update_service/update_mail"

        try {
            // トークン確認
            if (baseApi.isTimeOverOneHour(context)) {
                // A session older than one hour is treated as an invalid token without any network
                // call and ends as TOKEN_INVALID_ERROR.
                throw BaseApi.TokenInvalidException()
            }
            if (!baseApi.isValidateAccessToken(context)) {
                baseApi.updateToken(context)
                // Fresh headers are merged over the ones built before the refresh; putAll replaces
                // entries with the same key, so the new token values win.
                headers.putAll(baseApi.createHeader(context, true))
            }
            // リクエスト
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val jsonString = Moshi.Builder().build()
                .adapter(SettingMailaddressRequestEntity::class.java)
                .toJson(params)
            // Overrides any Content-Type from createHeader so the header matches the text/plain
            // body built below.
            headers += "Content-Type" to "text/plain"

            // The request body is sent as Base64 text
            val encryptedJsonStr = Base64.encodeToString(jsonString.toByteArray(), Base64.NO_WRAP)
            val mediaTypePlain = MediaType.parse("text/plain; charset=utf-8")
            // The body is the Base64 of the JSON's UTF-8 bytes with NO_WRAP, so it is a single
            // line with no line breaks.
            val bodyRequest = RequestBody.create(mediaTypePlain, encryptedJsonStr)
            val requestHeaders = Headers.of(headers)
            val request = Request.Builder().url(url).headers(requestHeaders).post(bodyRequest).build()
            Logger.logInfo("", "url = $url")
            Logger.logInfo("", "params = $jsonString")
            Logger.logInfo("", "requestHeader = $requestHeaders")
            // execute() blocks the calling thread until a response arrives or one of the 30-second
            // timeouts fires.
            response = okHttpClient.newCall(request).execute()
            // A response without a body is reported as HTTP_ERROR before its status code is looked
            // at.
            if (response?.body() == null) {
                throw BaseApi.HttpException()
            }
            // Specific codes are matched before the ranges below, so 401, 403 and 503 get their
            // own error types rather than the 4xx/5xx ones; e.g. 404 passes this when and ends as
            // HTTP_4XX_ERROR, while 503 ends as SERVER_MAINTENANCE. Codes below 400 continue.
            when (response?.code()) {
                417 -> throw BaseApi.OldVersionException()
                401 -> throw BaseApi.TokenInvalidException()
                403 -> throw BaseApi.HttpForbiddenException()
                503 -> throw BaseApi.ServerMaintenanceException()
            }
            if (response?.code() in 400..499) {
                throw BaseApi.Http4xxException()
            }
            if (response?.code() in 500..599) {
                throw BaseApi.Http5xxException()
            }
            val builder = Moshi.Builder().build()
            val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
            val adapter = builder.adapter<Map<String, Any>>(type)
            // A response body can be read only once, so the string is kept and used both for the
            // rid check and for parsing.
            val bodyString = response?.body()?.string() ?: throw BaseApi.HttpException()
            val rid = response?.header("rid-value")
                ?: throw BaseApi.RidValueException()
            val reqTime = headers["req-time"]
            // The rid-value header must equal CryptoUtil's sha1 of the req-time request header
            // followed by the raw body text; a missing header or a mismatch gives RID_VALUE_ERROR
            // before the body is parsed.
            if (rid != CryptoUtil().sha1(reqTime + bodyString)) {
                throw BaseApi.RidValueException()
            }

            try {
                Logger.logInfo("", "body = $bodyString")
                // Any parse failure is rethrown as JsonDataException so it maps to JSON_ERROR.
                body = adapter.fromJson(bodyString)
            } catch (e: Throwable) {
                throw JsonDataException()
            }
            if (body == null) {
                throw JsonDataException()
            }
            // The timestamp is refreshed as soon as the body parsed, before success is checked, so
            // business errors refresh it too.
            baseApi.updateTimeStamp(context)
            val responseBody = body ?: throw JsonDataException()

            // success must be present and Boolean; a missing or non-Boolean success falls through
            // to the JsonDataException after this block.
            if (responseBody["success"] != null && responseBody["success"] as? Boolean != null) {
                if (!(responseBody["success"] as Boolean)) {
                    // A false success becomes BUSINESS_ERROR, carrying errorMessage and code only
                    // when the server sent them as strings.
                    throw BaseApi.BusinessException(
                        responseBody["errorMessage"] as? String,
                        responseBody["code"] as? String
                    )
                }
                // The type of result picks the list: a JSON array becomes the list itself, an
                // object or a string becomes a one-element list, and anything else (absent, null,
                // number, boolean) gives a null list.
                return if (responseBody["result"] is List<*>) {
                    val type = Types.newParameterizedType(
                        List::class.java,
                        Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                    val resultAdapter = Moshi.Builder().build().adapter<List<*>>(type)
                    // Round-trips the already parsed list through JSON to get it back from Moshi
                    // as List<Any>.
                    val mergeList = resultAdapter.toJson(responseBody["result"] as List<*>)
                    val typeFotT = Types.newParameterizedType(List::class.java, Any::class.java)
                    val listAdapter = Moshi.Builder().build().adapter<List<Any>>(typeFotT)
                    val list = try {
                        listAdapter.fromJson(mergeList)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()

                    // On every success path the second field is the server's code and the third
                    // its data string; values that are not strings become null through as?.
                    ResponseServerEntity(
                        true,
                        responseBody["code"] as? String,
                        responseBody["data"] as? String,
                        list,
                        null,
                        null
                    )
                } else if (responseBody["result"] is Map<*, *>) {
                    if (responseBody["result"] !is Map<*, *>) {
                        throw JsonDataException()
                    }
                    val type = Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                    val resultAdapter = Moshi.Builder().build().adapter<Map<*, *>>(type)
                    // Round-trips the object the same way into a Map<String, Any>; e.g. a result
                    // of {"id":1} ends as listOf(mapOf("id" to 1.0)), because Moshi reads JSON
                    // numbers into Any as Double.
                    val mergeList = resultAdapter.toJson(responseBody["result"] as Map<*, *>)
                    val typeFotT = if (Any::class == Any::class) {
                        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                    } else {
                        Types.newParameterizedType(Any::class.java, String::class.java, Any::class.java)
                    }
                    val mapAdapter = Moshi.Builder().build().adapter<Any>(typeFotT)
                    val result = try {
                        mapAdapter.fromJson(mergeList)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()

                    ResponseServerEntity(
                        true,
                        responseBody["code"] as? String,
                        responseBody["data"] as? String,
                        listOf(result),
                        null,
                        null
                    )
                } else if (responseBody["result"] is String) {
                    ResponseServerEntity(
                        true,
                        responseBody["code"] as? String,
                        responseBody["data"] as? String,
                        listOf(responseBody["result"] as Any),
                        null,
                        null
                    )
                } else {
                    ResponseServerEntity(
                        true,
                        responseBody["code"] as? String,
                        responseBody["data"] as? String,
                        null,
                        null,
                        null
                    )
                }
            }
            // Reached only when success is missing or not a Boolean.
            throw JsonDataException()
        } catch (e: BaseApi.RidValueException) {
            // Each handler logs the same context; response is null for failures before the call
            // returned, and errorCode is null unless the body parsed.
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.RID_VALUE_ERROR)
        } catch (e: BaseApi.BusinessException) {
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            // Unlike the success path, the second field here carries the server's errorMessage and
            // the fifth its code.
            return ResponseServerEntity(
                false,
                e.errorMessage,
                null,
                null,
                e.errorCode,
                ApiErrorType.BUSINESS_ERROR
            )
        } catch (e: BaseApi.TokenInvalidException) {
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.TOKEN_INVALID_ERROR)
        } catch (e: BaseApi.HttpForbiddenException) {
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_FORBIDDEN_ERROR)
        } catch (e: BaseApi.ServerMaintenanceException) {
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.SERVER_MAINTENANCE)
        } catch (e: JsonDataException) {
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.JSON_ERROR)
        } catch (e: BaseApi.HttpException) {
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_ERROR)
        } catch (e: SocketTimeoutException) {
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            // Reached when any of the 30-second connect, read or write timeouts fires.
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.TIMEOUT)
        } catch (e: UnknownHostException) {
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            // Reached when the host name cannot be resolved, so the request never leaves the
            // device.
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.NETWORK_ERROR)
        } catch (e: BaseApi.Http4xxException) {
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_4XX_ERROR)
        } catch (e: BaseApi.Http5xxException) {
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_5XX_ERROR)
        } catch (e: BaseApi.OldVersionException) {
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.OLD_VERSION_ERROR)
        } catch (e: SSLException) {
            Logger.logInfo("", "sslException url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            // Covers SSLException and its subclasses, such as handshake failures; the log line is
            // prefixed so these are easy to find.
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.SSL_ERROR)
        } catch (e: Throwable) {
            Logger.logInfo("", "url = $url params = $params response = ${response ?: ""} errorCode = ${body?.get("code")}")
            // Catch-all placed last so the specific handlers above take precedence; any other
            // exception, including ones from BaseApi's token calls or CryptoUtil, ends as
            // UNKNOWN_ERROR.
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.UNKNOWN_ERROR)
        }
    }
}

/*
 * Downloads one shared file's metadata for a serial number from the document download service and
 * always hands back a ResponseServerEntity instead of letting failures escape the request
 * handling. It checks the session age and access token through BaseApi, sends the request as
 * Base64 text with auth headers, maps non-success HTTP codes to BaseApi exceptions, checks the
 * rid-value header against a hash of the request time and body, then reads the JSON envelope.
 * Every exception raised after the header is built is caught at the end and becomes a failed
 * entity carrying a matching ApiErrorType.
 */
package jp.co.mimevel.sliapp.android.framework.chat

import android.content.Context
import android.util.Base64
import app.messenger.FileDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.SharedFileDownloadRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.SharedFileServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * The context is passed to every BaseApi call for header building, token checks and timestamp
 * updates, so it must stay valid for the life of the instance.
 */
class SharedFileDownloader(private val context: Context) : FileDataSource {
    /**
     * Writes one info line per failure; the response part is empty when no HTTP response arrived,
     * and the code part is null until the JSON envelope has been parsed.
     */
    private fun logError(prefix: String, url: String, request: SharedFileDownloadRequestEntity, response: Response?, responseMap: Map<String, Any?>?) {
        Logger.logInfo("", "${prefix}url = $url params = $request response = ${response ?: ""} errorCode = ${responseMap?.get("code")}")
    }

    /**
     * Blocking network call: OkHttp's execute() runs on the caller's thread, so on Android's main
     * thread the platform's network-on-main-thread exception would be caught below and returned as
     * UNKNOWN_ERROR.
     */
    override fun downloadSharedFile(serialNo: String): ResponseServerEntity<SharedFileServerEntity> {
        // Both are declared outside the try so each catch block can log whatever stage was reached
        // before the failure.
        var responseMap: Map<String, Any?>? = null
        var response: Response? = null
        val url = "https://gateway.example/apim/document/f_file_download_service/download"
        val baseApi = BaseApi()
        val request = SharedFileDownloadRequestEntity(serialNo, true)
        // Built before the try, so a failure here is not turned into a result entity; the map is
        // changed in place later by putAll and by setting Content-Type.
        val header = baseApi.createHeader(context, withAuth = true)
        try {
            // A session older than an hour fails fast as TOKEN_INVALID_ERROR with no network call.
            if (baseApi.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }
            if (!baseApi.isValidateAccessToken(context)) {
                // After a token refresh the header is rebuilt and merged over the old one, so keys
                // such as the auth value are replaced by fresh ones.
                baseApi.updateToken(context)
                header.putAll(baseApi.createHeader(context, true))
            }

            // A new client is built per call with 60-second connect, read and write timeouts;
            // hitting any of them surfaces as SocketTimeoutException and returns TIMEOUT.
            val okHttpClient = OkHttpClient.Builder()
                .apply {
                    connectTimeout(60000L, TimeUnit.MILLISECONDS)
                    readTimeout(60000L, TimeUnit.MILLISECONDS)
                    writeTimeout(60000L, TimeUnit.MILLISECONDS)
                }
                .build()
            val TYPEJSON = MediaType.parse("application/json; charset=utf-8")
            val json = Moshi.Builder().build()
                .adapter(SharedFileDownloadRequestEntity::class.java).toJson(request)
            // Overwrites any Content-Type from createHeader, because the body sent is Base64 text,
            // not raw JSON.
            header["Content-Type"] = "text/plain"
            // NO_WRAP keeps the Base64 output on one line, so the body has no inserted line
            // breaks.
            val param = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
            val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), param)
            val headers = Headers.of(header)
            val request = Request.Builder()
                .url(url)
                .headers(headers)
                .post(body)
                .build()

            Logger.logInfo("", "url = $url")
            Logger.logInfo("", "params = $json")
            Logger.logInfo("", "requestHeader = $headers")

            val httpResponse = okHttpClient.newCall(request).execute()
            response = httpResponse

            // Status codes are checked only when a body exists; a response with no body becomes
            // HTTP_ERROR.
            responseMap =
                if (httpResponse.body() != null) {
                    when {
                        // Order matters: 417, 401, 403 and 503 are tested before the ranges, so
                        // 503 yields SERVER_MAINTENANCE rather than HTTP_5XX_ERROR and 401 yields
                        // TOKEN_INVALID_ERROR rather than HTTP_4XX_ERROR; 2xx and 3xx codes pass
                        // through.
                        httpResponse.code() == 417 -> throw BaseApi.OldVersionException()
                        httpResponse.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> throw BaseApi.TokenInvalidException()
                        httpResponse.code() == HttpURLConnection.HTTP_FORBIDDEN -> throw BaseApi.HttpForbiddenException()
                        httpResponse.code() == 503 -> throw BaseApi.ServerMaintenanceException()
                        httpResponse.code() in 400..499 -> throw BaseApi.Http4xxException()
                        httpResponse.code() in 500..599 -> throw BaseApi.Http5xxException()
                    }
                    val mapAdapter = Moshi.Builder().build()
                        .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                    // The body can be read only once, so this string is reused for both the hash
                    // check and the JSON parse.
                    val responseBody = httpResponse.body()?.string() ?: throw BaseApi.HttpException()

                    // rid-value must match the hash of the request time followed by the body
                    val ridHeader = httpResponse.header("rid-value") ?: throw BaseApi.RidValueException()
                    // The req-time value is the one sent in this request's header, so the hash
                    // ties the response to this exact request; a missing rid-value header or any
                    // mismatch returns RID_VALUE_ERROR.
                    val reqTime = header["req-time"]
                    val ridValue = CryptoUtil().sha1(reqTime + responseBody)

                    if (ridHeader != ridValue) {
                        throw BaseApi.RidValueException()
                    }
                    // Any parse failure and a null parse result are both turned into
                    // JsonDataException, which returns JSON_ERROR.
                    try {
                        Logger.logInfo("", "body = $responseBody")
                        mapAdapter.fromJson(responseBody)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                } else {
                    throw BaseApi.HttpException()
                }
            // The timestamp is refreshed once a response has passed the status, rid and JSON
            // checks, before the success flag is read, so business errors also count as activity.
            baseApi.updateTimeStamp(context)
            // success must be a real JSON boolean; a missing key or a value such as the string
            // "true" makes the cast null and returns JSON_ERROR.
            if (responseMap["success"] == null || responseMap["success"] as? Boolean == null) {
                throw JsonDataException()
            }
            // A false flag becomes BUSINESS_ERROR, carrying the server's errorMessage and code
            // when they are strings and null otherwise.
            if (responseMap["success"] == false) {
                throw BaseApi.BusinessException(
                    responseMap["errorMessage"] as? String,
                    responseMap["code"] as? String
                )
            } else {
                // Non-string values for code or data are cast to null rather than failing.
                val code: String? = responseMap["code"] as? String
                val errorMessage: String? = responseMap["data"] as? String

                // Moshi has decoded result into plain maps and lists, so each branch re-serializes
                // it to JSON and parses again with a typed adapter to get SharedFileServerEntity
                // values.
                return when (val result = responseMap["result"]) {
                    is List<*> -> {
                        // Example: a result of two objects becomes a JSON array string, then a
                        // two-element entity list.
                        val json =
                            Moshi.Builder().build()
                                .adapter<List<*>>(
                                    Types.newParameterizedType(
                                        List::class.java,
                                        Map::class.java,
                                        String::class.java,
                                        Any::class.java
                                    )
                                )
                                .toJson(result)
                        val listAdapter = Moshi.Builder().build()
                            .adapter<List<SharedFileServerEntity>>(
                                Types.newParameterizedType(
                                    List::class.java,
                                    SharedFileServerEntity::class.java
                                )
                            )
                        // A typed parse that fails or yields null gives JSON_ERROR even though the
                        // envelope itself parsed.
                        val data = try {
                            listAdapter.fromJson(json)
                        } catch (e: Throwable) {
                            throw JsonDataException()
                        } ?: throw JsonDataException()
                        ResponseServerEntity(
                            success = true,
                            code = code,
                            data = errorMessage,
                            result = data,
                            errorMessage = null,
                            errorType = null
                        )
                    }
                    is Map<*, *> -> {
                        val json =
                            Moshi.Builder().build()
                                .adapter<Map<*, *>>(
                                    Types.newParameterizedType(
                                        Map::class.java,
                                        String::class.java,
                                        Any::class.java
                                    )
                                )
                                .toJson(result)
                        val entityAdapter = Moshi.Builder().build()
                            .adapter<SharedFileServerEntity>(
                                Types.newParameterizedType(
                                    SharedFileServerEntity::class.java,
                                    String::class.java,
                                    Any::class.java
                                )
                            )
                        val data = try {
                            entityAdapter.fromJson(json)
                        } catch (e: Throwable) {
                            throw JsonDataException()
                        } ?: throw JsonDataException()
                        ResponseServerEntity(
                            success = true,
                            code = code,
                            data = errorMessage,
                            result = listOf(data),
                            errorMessage = null,
                            errorType = null
                        )
                    }
                    is String -> {
                        val originResult = result
                        ResponseServerEntity(
                            success = true,
                            code = code,
                            data = errorMessage,
                            result = listOf(originResult as SharedFileServerEntity),
                            errorMessage = null,
                            errorType = null
                        )
                    }
                    else -> {
                        ResponseServerEntity(
                            success = true,
                            code = code,
                            data = errorMessage,
                            result = null,
                            errorMessage = null,
                            errorType = null
                        )
                    }
                }
            }
        } catch (e: BaseApi.RidValueException) {
            // Each catch logs the request entity and returns success = false with one
            // ApiErrorType; only the business case keeps the server's code and message.
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.RID_VALUE_ERROR)
        } catch (e: BaseApi.BusinessException) {
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = e.errorCode, data = null, result = null, errorMessage = e.errorMessage, errorType = ApiErrorType.BUSINESS_ERROR)
        } catch (e: BaseApi.TokenInvalidException) {
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.TOKEN_INVALID_ERROR)
        } catch (e: BaseApi.HttpForbiddenException) {
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.HTTP_FORBIDDEN_ERROR)
        } catch (e: BaseApi.ServerMaintenanceException) {
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.SERVER_MAINTENANCE)
        } catch (e: JsonDataException) {
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.JSON_ERROR)
        } catch (e: BaseApi.HttpException) {
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.HTTP_ERROR)
        } catch (e: SocketTimeoutException) {
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.TIMEOUT)
        } catch (e: UnknownHostException) {
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.NETWORK_ERROR)
        } catch (e: BaseApi.Http4xxException) {
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.HTTP_4XX_ERROR)
        } catch (e: BaseApi.Http5xxException) {
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.HTTP_5XX_ERROR)
        } catch (e: BaseApi.OldVersionException) {
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.OLD_VERSION_ERROR)
        } catch (e: SSLException) {
            logError("sslException ", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.SSL_ERROR)
        } catch (e: Throwable) {
            logError("", url, request, response, responseMap)
            return ResponseServerEntity(success = false, code = null, data = null, result = null, errorMessage = null, errorType = ApiErrorType.UNKNOWN_ERROR)
        }
    }
}

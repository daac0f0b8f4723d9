/*
 * Fetches a customer's contact list from a remote API and turns the reply into a
 * ResponseServerEntity of ContactServerEntity. Before any request is sent, BaseApi checks the
 * token's age and validity. The request entity then goes out as Base64-encoded JSON in a
 * text/plain POST. The response is rejected by HTTP status or by a mismatched rid-value header
 * before it is parsed, and the parsed map's success, code, data and result fields decide the
 * success payload. Any Throwable raised along the way is caught at the end and mapped to an
 * ApiErrorType in a failed ResponseServerEntity.
 */
package jp.co.mimevel.sliapp.android.framework.contact.remote

import android.content.Context
import android.util.Base64
import app.contact.ContactListDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger as ErrorLogger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.contact.ContactListRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.contact.ContactServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi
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

/**
 * Implements ContactListDataSource. The context is kept only to pass to BaseApi's header, token
 * and timestamp calls.
 */
class ContactRemoteDataSource(private val context: Context) : ContactListDataSource {

    /**
     * Failures come back as values rather than exceptions: any Throwable inside the try becomes a
     * ResponseServerEntity whose first field is false, so callers branch on that field and the
     * ApiErrorType.
     */
    override fun fetchContactList(
        customerID: String,
        refresh: Boolean
    ): ResponseServerEntity<ContactServerEntity> {
        val baseApi = BaseApi()
        val contactListRequestEntity = ContactListRequestEntity(customerID, refresh)
        val requestHeader = baseApi.createHeader(context, true)
        // response and responseBody live outside the try so the catch block can log them. They
        // stay null if the failure happens before the call or before parsing.
        var response: Response? = null
        var responseBody: Map<String, Any>? = null
        val apiUrl = "https://api.service.example/apim/customer/f_handler_search_service/get_info_list"
        return try {
            // The age check runs first. If the limit has passed, the call fails as
            // TOKEN_INVALID_ERROR without refreshing and without sending any request.
            if (baseApi.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }
            // Otherwise an invalid token is refreshed, and a freshly built header map is merged
            // over the old one so new values replace stale keys before Headers.of reads it.
            if (!baseApi.isValidateAccessToken(context)) {
                baseApi.updateToken(context)
                requestHeader.putAll(baseApi.createHeader(context, true))
            }
            // OKHttpの生成
            val client: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()

            val media: MediaType? = MediaType.parse("application/json; charset=utf-8")
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<ContactListRequestEntity> = moshi
                .adapter(ContactListRequestEntity::class.java)
            val json: String = jsonAdapter
                .toJson(contactListRequestEntity)
            // Base64
            requestHeader["Content-Type"] = "text/plain"
            // NO_WRAP keeps line breaks out of the encoded body, and the Content-Type set just
            // above is overwritten to text/plain to match the Base64 text.
            val postBody = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
            val body = RequestBody.create(
                MediaType.parse("text/plain; charset=utf-8"),
                postBody
            )
            // ヘッダーの抽出
            val headers = Headers.of(requestHeader)
            // リクエストの生成
            val request: Request = Request.Builder()
                .url(apiUrl)
                .headers(headers)
                .post(body)
                .build()
            // リクエストログ
            ErrorLogger.logInfo("", "url = $apiUrl")
            // The plain JSON is logged, not the Base64 form that is actually sent.
            ErrorLogger.logInfo("", "params = $json")
            ErrorLogger.logInfo("", "requestHeader = $headers")
            // API呼び出し
            response = client.newCall(request).execute()
            // レスポンス無ければ
            if (response.body() == null) {
                // A missing body ends as HTTP_ERROR before any status code is examined.
                throw BaseApi.HttpException()
            }
            // if response code 417
            if (response.code() == 417) {
                throw BaseApi.OldVersionException()
            }
            // if response code 401
            if (response.code() == 401) {
                throw BaseApi.TokenInvalidException()
            }
            // if response code 403
            if (response.code() == 403) {
                throw BaseApi.HttpForbiddenException()
            }
            // if response code 503
            if (response.code() == 503) {
                throw BaseApi.ServerMaintenanceException()
            }
            // 4xx error
            if (response.code() in 400..499) {
                // The range checks come after the single-code checks, so 401, 403, 417 and 503
                // keep their own error types. For example, 404 yields HTTP_4XX_ERROR, while codes
                // below 400 go on to parsing.
                throw BaseApi.Http4xxException()
            }
            // 5xx error
            if (response.code() in 500..599) {
                // For example, 500 or 502 become HTTP_5XX_ERROR.
                throw BaseApi.Http5xxException()
            }
            // JSON解析
            val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val adapter: JsonAdapter<Map<String, Any>> = moshi.adapter(type)
            // An OkHttp body can be consumed only once, so this one string is used both for the
            // hash check and for parsing.
            val responseResult = response.body()?.string() ?: throw BaseApi.HttpException()
            // rid-value ヘッダーでレスポンスを検証
            if (response.header("rid-value") == null) {
                // A missing rid-value header ends as RID_VALUE_ERROR.
                throw BaseApi.RidValueException()
            }
            // If the header map has no req-time, Kotlin's nullable plus puts the text null in
            // front of the body.
            val reqTime = requestHeader["req-time"]
            // The header must equal CryptoUtil's sha1 of req-time concatenated with the raw body
            // text. The comparison is exact string equality, so any difference in format fails.
            if (response.header("rid-value") != CryptoUtil().sha1(reqTime + responseResult)) {
                throw BaseApi.RidValueException()
            }
            // レスポンスログ
            ErrorLogger.logInfo("", "body = $responseResult")
            // Any parse failure is rethrown as JsonDataException and so maps to JSON_ERROR. A body
            // that is literally null parses to null and hits the final elvis.
            responseBody = try {
                // JSON文字列をmapへ変換
                adapter.fromJson(responseResult)
            } catch (jsonException: Throwable) {
                throw JsonDataException()
            }
            // The timestamp is updated as soon as the body parses to a map, before the success
            // check, so business errors update it too.
            responseBody?.let { map ->
                baseApi.updateTimeStamp(context)

                // isSuccessがtrueか判定
                val isOK = map["success"]
                // A missing or non-boolean success field counts as JSON_ERROR.
                if (isOK !is Boolean) {
                    throw JsonDataException()
                }
                if (!isOK) {
                    // Carries the server's message and code. The catch block returns them directly
                    // under BUSINESS_ERROR.
                    throw BaseApi.BusinessException(
                        map["errorMessage"] as? String,
                        map["code"] as? String
                    )
                }
                // code and data are kept only if they are strings; any other type becomes null.
                val code = map["code"] as? String
                val data = map["data"] as? String
                val resultObj = map["result"]

                // The JSON shape of result picks the payload: an object gives a one-element list,
                // an array gives a list, and a string, number or absent value gives a null list
                // while still counting as success.
                when (resultObj) {
                    is Map<*, *> -> {
                        // The generic map is serialized back to JSON so it can be parsed again
                        // into ContactServerEntity.
                        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                        val adapter: JsonAdapter<Map<*, *>> = moshi
                            .adapter(type)
                        val json: String = adapter
                            .toJson(resultObj)
                        val typeResult =
                            if (ContactServerEntity::class == Any::class) {
                                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                            } else {
                                Types.newParameterizedType(
                                    ContactServerEntity::class.java,
                                    String::class.java,
                                    Any::class.java
                                )
                            }
                        val adapterResult: JsonAdapter<ContactServerEntity> = moshi
                            .adapter(typeResult)
                        // A JSON null here throws JsonDataException as well, so the payload is
                        // never a list containing null.
                        val jsonToList = try {
                            adapterResult.fromJson(json)
                        } catch (jsonException: Throwable) {
                            throw JsonDataException()
                        } ?: throw JsonDataException()
                        // A single object is wrapped in listOf, so callers always receive a list.
                        ResponseServerEntity(
                            true,
                            code,
                            data,
                            listOf(jsonToList),
                            null,
                            null
                        )
                    }
                    is List<*> -> {
                        // The generic list is serialized back to JSON so each element can be
                        // parsed as ContactServerEntity.
                        val type = Types.newParameterizedType(
                            List::class.java,
                            Map::class.java,
                            String::class.java,
                            Any::class.java
                        )
                        val adapter: JsonAdapter<List<*>> = moshi
                            .adapter(type)
                        val json: String = adapter
                            .toJson(resultObj)
                        val typeResult = Types.newParameterizedType(
                            List::class.java,
                            ContactServerEntity::class.java
                        )
                        val adapterResult: JsonAdapter<List<ContactServerEntity>> = moshi
                            .adapter(typeResult)
                        // One malformed element fails the whole list as JSON_ERROR.
                        val jsonToList = try {
                            adapterResult.fromJson(json)
                        } catch (jsonException: Throwable) {
                            throw JsonDataException()
                        } ?: throw JsonDataException()
                        ResponseServerEntity(
                            true,
                            code,
                            data,
                            jsonToList,
                            null,
                            null
                        )
                    }
                    is String -> {
                        // A string result gives a success with no list but keeps code and data.
                        ResponseServerEntity<ContactServerEntity>(
                            true,
                            code,
                            data,
                            null,
                            null,
                            null
                        )
                    }
                    else -> {
                        // Covers a missing result, numbers and booleans, with the same output as
                        // the string case.
                        ResponseServerEntity<ContactServerEntity>(
                            true,
                            code,
                            data,
                            null,
                            null,
                            null
                        )
                    }
                }
            } ?: throw JsonDataException()
        } catch (t: Throwable) {
            // ログ出力
            val errorType = when (t) {
                is BaseApi.RidValueException -> {
                    // Covers both a missing rid-value header and a hash mismatch.
                    ApiErrorType.RID_VALUE_ERROR
                }
                is BaseApi.BusinessException -> {
                    // Business errors log here and return early, skipping the common log below.
                    ErrorLogger.logInfo(
                        "",
                        "url = $apiUrl params = $contactListRequestEntity response = ${response
                            ?: ""} errorCode = ${responseBody?.get("code")}"
                    )
                    return ResponseServerEntity(
                        false,
                        t.errorCode,
                        null,
                        null,
                        t.errorMessage,
                        ApiErrorType.BUSINESS_ERROR
                    )
                }
                is BaseApi.TokenInvalidException -> {
                    // Covers both the expired-age check and a 401 response.
                    ApiErrorType.TOKEN_INVALID_ERROR
                }
                is BaseApi.HttpForbiddenException -> {
                    ApiErrorType.HTTP_FORBIDDEN_ERROR
                }
                is BaseApi.ServerMaintenanceException -> {
                    ApiErrorType.SERVER_MAINTENANCE
                }
                is JsonDataException -> {
                    // Reached from every parse path, from a non-boolean success field and from a
                    // null map.
                    ApiErrorType.JSON_ERROR
                }
                is BaseApi.HttpException -> {
                    // Raised when the response body or its string is null.
                    ApiErrorType.HTTP_ERROR
                }
                is SocketTimeoutException -> {
                    // Raised when one of the 30-second client timeouts is exceeded.
                    ApiErrorType.TIMEOUT
                }
                is UnknownHostException -> {
                    // Raised when the host name cannot be resolved.
                    ApiErrorType.NETWORK_ERROR
                }
                is BaseApi.Http4xxException -> {
                    ApiErrorType.HTTP_4XX_ERROR
                }
                is BaseApi.Http5xxException -> {
                    ApiErrorType.HTTP_5XX_ERROR
                }
                is BaseApi.OldVersionException -> {
                    ApiErrorType.OLD_VERSION_ERROR
                }
                is SSLException -> {
                    // SSL failures get a log line with their own prefix and return early with
                    // SSL_ERROR.
                    ErrorLogger.logInfo(
                        "",
                        "sslException url = $apiUrl params = $contactListRequestEntity response = ${response
                            ?: ""} errorCode = ${responseBody?.get("code")}"
                    )
                    return ResponseServerEntity(
                        false,
                        null,
                        null,
                        null,
                        null,
                        ApiErrorType.SSL_ERROR
                    )
                }
                else -> {
                    // Anything else ends here, such as other IOExceptions or exceptions thrown by
                    // the BaseApi calls.
                    ApiErrorType.UNKNOWN_ERROR
                }
            }
            // response is printed with its toString, or as empty text if no call completed.
            ErrorLogger.logInfo(
                "",
                "url = $apiUrl params = $contactListRequestEntity response = ${response
                    ?: ""} errorCode = ${responseBody?.get("code")}"
            )
            // A generic failure carries only the error type; code, data, list and message stay
            // null.
            ResponseServerEntity<ContactServerEntity>(
                false,
                null,
                null,
                null,
                null,
                errorType
            )
        }
    }
}

/*
 * Checks a customer by login ID against a remote endpoint and turns every outcome into a
 * ResponseServerEntity instead of letting an exception escape. checkCustomer builds headers
 * through BaseApi and refreshes the token when needed. It then sends the request JSON as Base64
 * plain text over a blocking OkHttp call and verifies the rid-value header before parsing the JSON
 * body with Moshi. Error HTTP codes, a digest mismatch, malformed JSON and a false success flag
 * are all thrown inside one try block, and each catch maps its exception to an ApiErrorType. A
 * successful result is normalized to a list or to null.
 */
package jp.co.mimevel.sliapp.android.framework.customer

import android.content.Context
import android.util.Base64
import app.customer.CustomerCheckDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.customer.CustomerCheckRequestEntity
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
 * Implements CustomerCheckDataSource over HTTP; the Context is passed to every BaseApi call so it
 * can read and store token and timestamp state.
 */
class CustomerCheckApi(private val context: Context) : CustomerCheckDataSource {
    /**
     * Never throws: the final catch of Throwable turns any failure into a response with success
     * false and an errorType. The call blocks the calling thread until the network round trip
     * ends.
     */
    override fun checkCustomer(loginId: String): ResponseServerEntity<Any> {
        val baseApi = BaseApi()
        val params = CustomerCheckRequestEntity(loginId)
        val url =
            "https://api.service.example/apim/customer/f_customer_check_service/check_customer"
        // The header map is mutated later (putAll and set), and its req-time entry is reused for
        // the digest check, so it must stay the same map from here to the rid comparison.
        val header = baseApi.createHeader(context, true)

        // Both values are declared outside the try so every catch block can log them; they stay
        // null when failure happens before the call returns or before the body is parsed.
        var response: Response? = null
        var responseMap: Map<String, Any>? = null
        try {

            // Checked before any network work; the thrown exception is caught below and reported
            // as TOKEN_INVALID_ERROR, so no request is sent.
            if (baseApi.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }
            if (!baseApi.isValidateAccessToken(context)) {
                baseApi.updateToken(context)
                // putAll overwrites the entries the new header map shares with the old one and
                // keeps any others, so the request carries the refreshed token values.
                header.putAll(baseApi.createHeader(context, true))
            }
            // A new client is built on each call with 30-second connect, read and write limits;
            // hitting any of them surfaces as SocketTimeoutException and is reported as TIMEOUT.
            val client = OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .build()


            val MEDIA_TYPE_JSON =
                MediaType.parse("application/json; charset=utf-8")

            val moshi = Moshi.Builder().build()

            val requestJsonAdapter =
                moshi.adapter(CustomerCheckRequestEntity::class.java)
            // Moshi serializes the request entity, which wraps only the login ID, to the JSON text
            // that is then Base64 encoded.
            val requestBodyjson = requestJsonAdapter.toJson(params)


            // Overrides any Content-Type that createHeader produced so the header matches the
            // plain-text body below.
            header["Content-Type"] = "text/plain"
            // The request JSON is sent as Base64 text without line breaks
            val source = Base64.encodeToString(
                requestBodyjson.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )

            val requestBody = RequestBody.create(
                MediaType.parse("text/plain; charset=utf-8"),
                source
            )
            // Headers.of takes a snapshot of the map, so changes to header after this line do not
            // reach the request.
            val requestHeader = Headers.of(header)

            val request = Request.Builder()
                .url(url)
                .headers(requestHeader)
                .post(requestBody)
                .build()

            Logger.logInfo("", "url = $url")
            Logger.logInfo("", "params = $requestBodyjson")
            Logger.logInfo("", "requestHeader = $requestHeader")

            // Synchronous execute; network failures such as UnknownHostException or SSLException
            // are thrown from here and land in their own catch blocks.
            response = client.newCall(request).execute()

            // A missing body is treated as an HTTP failure before the status code is looked at, so
            // it yields HTTP_ERROR even for an error status.
            val body = response.body() ?: throw BaseApi.HttpException()

            // Specific codes are matched before the ranges because when takes the first match: 403
            // gives HttpForbidden rather than Http4xx, 503 gives ServerMaintenance rather than
            // Http5xx, and 404 gives Http4xx. 2xx and 3xx codes fall through and continue.
            when (response.code()) {
                417 -> throw BaseApi.OldVersionException()
                401 -> throw BaseApi.TokenInvalidException()
                403 -> throw BaseApi.HttpForbiddenException()
                503 -> throw BaseApi.ServerMaintenanceException()
                in 400..499 -> throw BaseApi.Http4xxException()
                in 500..599 -> throw BaseApi.Http5xxException()
            }

            // With Any as the value type, Moshi reads JSON objects as maps, arrays as lists and
            // every number as Double.
            val mapMoshi = Moshi.Builder().build()
            val mapType =
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)

            val mapJsonAdapter = mapMoshi.adapter<Map<String, Any>>(mapType)

            // The body can be read only once, so this text is reused for the digest, the log and
            // parsing.
            val jsonText = body.string() ?: throw BaseApi.HttpException()

            // The rid-value header must match the digest of the request time and the body
            val rid = response.header("rid-value") ?: throw BaseApi.RidValueException()
            val crypto = CryptoUtil()
            // The digest input is the req-time header value followed by the raw body text; if
            // req-time is absent, Kotlin's nullable string concatenation puts the text null in
            // front of the body.
            val checkRid = crypto.sha1(header["req-time"] + jsonText)
            if (rid != checkRid) {
                throw BaseApi.RidValueException()
            }


            // The body is logged only after the digest check passes.
            Logger.logInfo("", "body = $jsonText")

            // Any parse failure, and a body that is the JSON literal null, both become
            // JsonDataException and are reported as JSON_ERROR.
            val map =
                try {
                    mapJsonAdapter.fromJson(jsonText)
                } catch (e: Throwable) {
                    throw JsonDataException()
                } ?: throw JsonDataException()
            // Stored so the catch blocks below can log the server's code from here on, including
            // for business errors.
            responseMap = map

            // Runs before the success flag is checked, so a business error still updates the
            // timestamp, but a digest or parse failure does not.
            baseApi.updateTimeStamp(context)

            // Safe casts turn a missing or non-string code or data field into null instead of
            // failing.
            val code = map["code"] as? String

            val message = map["data"] as? String
            // A missing or non-boolean success field is a JSON error, not a business error.
            val success = map["success"] as? Boolean ?: throw JsonDataException()
            if (!success) {
                throw BaseApi.BusinessException(
                    map["errorMessage"] as? String,
                    code
                )
            }

            // Normalizes result: a list is kept as a list, an object or a string is wrapped in a
            // one-element list, and anything else gives null. For example, a result of {"id":1}
            // becomes a list holding one map with id=1.0.
            val result = map["result"]
            when (result) {
                is List<*> -> {
                    //Json形式に変換
                    val jsonString = Moshi.Builder().build().adapter<List<*>>(
                        Types.newParameterizedType(
                            List::class.java,
                            Map::class.java,
                            String::class.java,
                            Any::class.java
                        )
                    ).toJson(result)

                    //Any型に変換
                    val objectList = try {
                        // The list is written back to JSON and re-read as List<Any>, so the
                        // elements keep Moshi's map, list, string, Double and Boolean forms.
                        Moshi.Builder().build().adapter<List<Any>>(
                            Types.newParameterizedType(
                                List::class.java,
                                Any::class.java
                            )
                        ).fromJson(jsonString)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()

                    return ResponseServerEntity(
                        success = true,
                        code = code,
                        data = message,
                        result = objectList,
                        errorMessage = null,
                        errorType = null
                    )
                }
                is Map<*, *> -> {
                    val jsonString = Moshi.Builder().build().adapter<Map<*, *>>(
                        Types.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            Any::class.java
                        )
                    ).toJson(result)
                    // Same round trip for a single object, read back as a String-keyed map.
                    val mapData = try {
                        Moshi.Builder().build().adapter<Map<String, Any>>(
                            Types.newParameterizedType(
                                Map::class.java,
                                String::class.java,
                                Any::class.java
                            )
                        ).fromJson(jsonString)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()

                    // Wrapped so callers receive a list whatever shape the server used.
                    val listResult = listOf(mapData)
                    return ResponseServerEntity(
                        success = true,
                        code = code,
                        data = message,
                        result = listResult,
                        errorMessage = null,
                        errorType = null
                    )
                }
                is String -> {
                    // A string result is returned as-is inside a one-element list.
                    val listResult = listOf(result)
                    return ResponseServerEntity(
                        success = true,
                        code = code,
                        data = message,
                        result = listResult,
                        errorMessage = null,
                        errorType = null
                    )
                }
                else -> {
                    //resultが不要な場合
                    return ResponseServerEntity(
                        success = true,
                        code = code,
                        data = message,
                        result = null,
                        errorMessage = null,
                        errorType = null
                    )
                }
            }


        } catch (e: BaseApi.RidValueException) {
            // Every catch logs the same url, params, response and server code line; response is
            // printed as empty when no response was received.
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            // A digest mismatch or a missing rid-value header returns no data, because the body
            // was not accepted.
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.RID_VALUE_ERROR
            )
        } catch (e: BaseApi.BusinessException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )

            // Only business errors pass the server's code and errorMessage back to the caller.
            return ResponseServerEntity(
                success = false,
                code = e.errorCode,
                data = null,
                result = null,
                errorMessage = e.errorMessage,
                errorType = ApiErrorType.BUSINESS_ERROR
            )
        } catch (e: BaseApi.TokenInvalidException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            // Reached both from the one-hour check before sending and from a 401 status.
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.TOKEN_INVALID_ERROR
            )
        } catch (e: BaseApi.HttpForbiddenException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_FORBIDDEN_ERROR
            )
        } catch (e: BaseApi.ServerMaintenanceException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.SERVER_MAINTENANCE
            )
        } catch (e: JsonDataException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.JSON_ERROR
            )
        } catch (e: BaseApi.HttpException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_ERROR
            )
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException, UnknownHostException and SSLException are all IOExceptions;
            // any other IOException falls through to the final catch as UNKNOWN_ERROR.
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.TIMEOUT
            )
        } catch (e: UnknownHostException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.NETWORK_ERROR
            )
        } catch (e: BaseApi.Http4xxException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_4XX_ERROR
            )
        } catch (e: BaseApi.Http5xxException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_5XX_ERROR
            )
        } catch (e: BaseApi.OldVersionException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            // Raised only by a 417 status.
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.OLD_VERSION_ERROR
            )
        } catch (e: SSLException) {
            // The log line carries a prefix so TLS failures can be told apart from the other
            // failures in the log.
            Logger.logInfo(
                "",
                "sslException url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.SSL_ERROR
            )
        } catch (e: Throwable) {
            // Catches everything not matched above, including runtime errors from the BaseApi
            // calls, so checkCustomer returns instead of throwing.
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${responseMap?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.UNKNOWN_ERROR
            )
        }

    }
}

/*
 * Sends one customer update, built from appclnId and sensudFg, as a Base64-encoded JSON POST and
 * turns every outcome into a ResponseServerEntity instead of throwing. The method first checks
 * session age and token validity through BaseApi, then sends the request and maps HTTP status
 * codes to BaseApi exceptions. It then checks the rid-value header against a SHA-1 of the
 * request's req-time header plus the body, and parses the JSON envelope. Each failure is thrown
 * inside one try block and caught at the end, where it is logged and turned into a failed entity
 * tagged with an ApiErrorType. The header map links building the request to checking the response,
 * since the req-time value it holds is hashed later.
 */
package jp.co.mimevel.sliapp.android.framework.customer

import android.content.Context
import android.util.Base64
import app.customer.CustomerUpdateDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import jp.co.mimevel.sliapp.android.domain.requestEntity.customer.CustomerUpdateRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * Keeps only the Context, which is passed to every BaseApi call. Each updateCustomer call builds
 * its own client, adapters and headers, so no state carries over between calls.
 */
class SensudFlagUpdateService(private val context: Context
) : CustomerUpdateDataSource {

    /**
     * Returns success=true with parsed data only when the status, the rid-value check and the
     * envelope all pass. Every other path returns success=false with no payload and a specific
     * ApiErrorType; only a business failure also carries the server's code and message.
     */
    override fun updateCustomer(appclnId: String, sensudFg: String
    ): ResponseServerEntity<Any> {
        val baseApi = BaseApi()
        val requestEntity = CustomerUpdateRequestEntity(
            appclnId, sensudFg)
        // response and mapResponse are declared outside the try so the catch blocks can log
        // whatever was received before the failure. Either may still be null there, and the log
        // then shows an empty response or a null errorCode.
        var response: Response?  = null
        var mapResponse : Map<String, Any>? = null
        var url: String
        var params: CustomerUpdateRequestEntity
        val requestHeaders: MutableMap<String, String> = baseApi.createHeader(context, true)
        url = "https://backend.example/apim/customer/f_customer_update_service/update_sensud_flg"

        try {
            // When isTimeOverOneHour reports true, the call ends as TOKEN_INVALID_ERROR without
            // any network traffic, and the token refresh below is never reached.
            if (baseApi.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }
            // An invalid access token is refreshed first, then putAll overwrites the prebuilt
            // headers with freshly built ones so the request carries the new values. Exceptions
            // from updateToken are handled by the same catches as the rest of the call.
            if (!baseApi.isValidateAccessToken(context)) {
                baseApi.updateToken(context)
                requestHeaders.putAll(baseApi.createHeader(context, true))
            }
            // Connect, read and write each get 30000 ms (30 s). Exceeding any of them surfaces as
            // SocketTimeoutException, which maps to TIMEOUT.
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
            builder.readTimeout(30000L, TimeUnit.MILLISECONDS)
            builder.writeTimeout(30000L, TimeUnit.MILLISECONDS)
            val client = builder.build()
            val mediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<CustomerUpdateRequestEntity> =
                moshi.adapter(CustomerUpdateRequestEntity::class.java)
            params = requestEntity
            // Moshi writes the entity's properties as JSON. This plain text is what gets logged,
            // while the request carries its Base64 form.
            val jsonParameter: String = jsonAdapter.toJson(params)

            requestHeaders["Content-Type"] = "text/plain"

            // The body is the Base64 of the UTF-8 JSON. NO_WRAP keeps it on one line; for example
            // "{}" would be sent as "e30=".
            val base64Data: String =
                Base64.encodeToString(jsonParameter.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            val parameters: MediaType? = MediaType.parse("text/plain; charset=utf-8")
            val requestBody: RequestBody = RequestBody.create(parameters, base64Data)
            val headers: Headers = Headers.of(requestHeaders)
            val request: Request = Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build()
            Logger.logInfo("", "url = " + url)
            Logger.logInfo("", "params = " + jsonParameter)
            Logger.logInfo("", "requestHeader = "+ headers)

            // execute() blocks the calling thread until a response or a timeout, so this method
            // has to run off Android's main thread.
            response = client.newCall(request).execute()
            if(response.body() == null){
                throw BaseApi.HttpException()
            }
            // Specific status codes are tested before the generic ranges so that 417, 401, 403 and
            // 503 get their own error types. Moving the range check above them would report them
            // as HTTP_4XX_ERROR or HTTP_5XX_ERROR.
            if(response.code() == 417) {
                throw BaseApi.OldVersionException()
            }
            if(response.code() == 401) {
                throw BaseApi.TokenInvalidException()
            }
            if(response.code() == 403) {
                throw BaseApi.HttpForbiddenException()
            }
            if(response.code() == 503) {
                throw BaseApi.ServerMaintenanceException()
            }
            // Any other 4xx or 5xx status ends here. Statuses outside 400..599, such as 200 or
            // 204, go on to body handling.
            when(response.code()) {
                in 400..499 -> {throw BaseApi.Http4xxException()}
                in 500..599 -> {throw BaseApi.Http5xxException()}
            }

            // The envelope is read into an untyped map, so nested objects come out as maps, arrays
            // as lists and numbers as Double.
            val type: Type = Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java, Any::class.java)
            val adapter: JsonAdapter<kotlin.collections.Map<String, Any>?> = Moshi.Builder().build().adapter(type)
            // A response body can be read only once, so this one string is used for both the hash
            // and the parse.
            val body = response.body()?.string() ?:
                throw BaseApi.HttpException()

            // The check hashes the req-time value held in the header map, concatenated with the
            // raw body text, then compares it with the rid-value header by exact string equality.
            // A missing header or any mismatch ends as RID_VALUE_ERROR before the body is parsed.
            val valid = CryptoUtil().sha1(requestHeaders["req-time"] + body)
            val rid = response.header("rid-value") ?:
                throw BaseApi.RidValueException()
            if (valid != rid) throw BaseApi.RidValueException()

            // Any parse failure, including malformed JSON, is rethrown as JsonDataException so it
            // is reported as JSON_ERROR rather than UNKNOWN_ERROR.
            try {
                Logger.logInfo("", "body = " + body)
                mapResponse = adapter.fromJson(body)
            } catch (e: Throwable) {
                throw JsonDataException()
            }
            // fromJson gives null for a body that is the JSON literal null, which also ends as
            // JSON_ERROR through the else branch.
            if(mapResponse != null) {
                // The timestamp is updated as soon as a non-null envelope arrives, before success
                // is checked, so a business failure still updates it.
                baseApi.updateTimeStamp(context)
                // "success" must be a real JSON boolean. A missing key, a null or a string such as
                // "true" ends as JSON_ERROR.
                if(mapResponse["success"] !is Boolean) {
                    throw JsonDataException()
                }
                val success: Boolean = mapResponse["success"] as Boolean
                // code is kept only when it is a JSON string. A numeric code, read as Double,
                // becomes null here.
                val errorCode: String? = (mapResponse["code"] as? String)
                // A false success becomes BusinessException, the only failure whose returned
                // entity carries the server's code and errorMessage.
                if (!success) {
                    val errorMessage: String? = (mapResponse["errorMessage"] as? String)
                    throw BaseApi.BusinessException(errorMessage, errorCode)
                }
                // data is likewise kept only when it is a JSON string, otherwise null.
                val data: String? = (mapResponse["data"] as? String?)
                val result = mapResponse["result"]

                // result is turned into a list. A JSON array keeps its elements, an object or a
                // string becomes a one-element list, and anything else, such as a missing key, a
                // number or a boolean, gives a null list. For example, result {"id":1} becomes
                // listOf(mapOf("id" to 1.0)).
                return if(result is List<*>){
                    val listType: Type = Types.newParameterizedType(
                        kotlin.collections.List::class.java, kotlin.collections.Map::class.java, String::class.java, Any::class.java)
                    val listAdapter: JsonAdapter<Any> = Moshi.Builder().build().adapter(listType)

                    // The array is written back to JSON and parsed again as List<Any>, so the
                    // elements come out as Moshi's standard untyped values. A failure or a null
                    // result at either step is reported as JSON_ERROR.
                    val jsonValue: String = listAdapter.toJson(result)
                    val type: Type = Types.newParameterizedType(
                        kotlin.collections.List::class.java, Any::class.java)
                    val objectAdapter: JsonAdapter<kotlin.collections.List<Any>?> = Moshi.Builder().build().adapter(type)
                    val list: kotlin.collections.List<Any> = try {
                        objectAdapter.fromJson(jsonValue)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                    ResponseServerEntity(success, errorCode, data, list, null, null,)
                } else if(result is Map<*, *>) {
                    val type: Type = Types.newParameterizedType(
                        kotlin.collections.Map::class.java, String::class.java, Any::class.java)
                    val moshi: Moshi = Moshi.Builder().build()
                    val adapter: JsonAdapter<Any> = moshi.adapter(type)
                    // The object goes through the same write-and-parse round trip as the array
                    // branch, and its failures likewise map to JSON_ERROR.
                    val accountJson: String = adapter.toJson(result)
                    val resultType: Type = if (Any::class == Any::class) {
                        Types.newParameterizedType(
                            kotlin.collections.Map::class.java, String::class.java, Any::class.java)
                    } else {
                        Types.newParameterizedType(Any::class.java, String::class.java, Any::class.java)
                    }
                    val resultAdapter: JsonAdapter<Any> = Moshi.Builder().build().adapter(resultType)
                    val zResult = try {
                        resultAdapter.fromJson(accountJson)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                    ResponseServerEntity(success, errorCode, data, listOf(zResult), null, null,)
                } else if(result is String) {
                    ResponseServerEntity(success, errorCode, data,
                        listOf(result), null, null,)
                } else {
                    ResponseServerEntity(success, errorCode, data, null, null, null,)
                }
            } else {
                throw JsonDataException()
            }
        } catch (e: BaseApi.RidValueException) {
            Logger.logInfo("", "url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            // Every catch below logs the url, the request entity, the response if any and the
            // envelope's code if parsed, then returns success=false. The fifth argument is the
            // error message and the sixth the ApiErrorType, as the business branch shows.
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.RID_VALUE_ERROR,
            )
        } catch (e: BaseApi.BusinessException) {
            Logger.logInfo("", "url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            // Unlike every other failure, this one passes through the errorCode and errorMessage
            // taken from the envelope.
            return ResponseServerEntity(
                false,
                e.errorCode,
                null,
                null,
                e.errorMessage,
                ApiErrorType.BUSINESS_ERROR,
            )
        } catch (e: BaseApi.TokenInvalidException) {
            Logger.logInfo("", "url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.TOKEN_INVALID_ERROR,
            )
        } catch (e: BaseApi.HttpForbiddenException) {
            Logger.logInfo("", "url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_FORBIDDEN_ERROR,
            )
        } catch (e: BaseApi.ServerMaintenanceException) {
            Logger.logInfo("", "url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.SERVER_MAINTENANCE,
            )
        } catch (e: JsonDataException) {
            Logger.logInfo("", "url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.JSON_ERROR,
            )
        } catch (e: BaseApi.HttpException) {
            Logger.logInfo("", "url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_ERROR,
            )
        } catch (e: SocketTimeoutException) {
            Logger.logInfo("", "url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            // Among network failures, only timeouts, unknown hosts and SSLException get their own
            // types. Other I/O exceptions reach the Throwable catch and end as UNKNOWN_ERROR.
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.TIMEOUT,
            )
        } catch (e: UnknownHostException) {
            Logger.logInfo("", "url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.NETWORK_ERROR,
            )
        } catch (e: BaseApi.Http4xxException) {
            Logger.logInfo("", "url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_4XX_ERROR,
            )
        } catch (e: BaseApi.Http5xxException) {
            Logger.logInfo("", "url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_5XX_ERROR,
            )
        } catch (e: BaseApi.OldVersionException) {
            Logger.logInfo("", "url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.OLD_VERSION_ERROR,
            )
        } catch (e: SSLException) {
            // SSL failures are logged with an sslException prefix, which sets them apart from the
            // other failure logs.
            Logger.logInfo("", "sslException url = " + url
                    + " params = " + requestEntity
                    + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.SSL_ERROR,
            )
        }
        catch (e: Throwable) {
            // Catch the other exception.
        }
        // Reached only after the Throwable catch takes an exception, because every path inside the
        // try either returns or throws.
        Logger.logInfo("", "url = " + url
                + " params = " + requestEntity
                + " response = " + (response ?: "") + " errorCode = " + mapResponse?.get("code"))
        return ResponseServerEntity(
            false,
            null,
            null,
            null,
            null,
            ApiErrorType.UNKNOWN_ERROR,
        )

    }
}

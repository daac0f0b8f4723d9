/*
 * Sends a customer identity check (login, device id, last and first name) to a password-change
 * endpoint and turns the reply into a ResponseServerEntity. checkCustomer checks token freshness
 * through BaseApi first, refreshing the token and headers if needed. It then posts the request
 * JSON Base64-encoded as plain text and maps HTTP status codes to BaseApi exceptions. A successful
 * reply must carry a rid-value header matching a hash of the request time and raw body before its
 * JSON is decoded into entities. Every exception ends in one catch chain that logs the call and
 * returns success = false with a matching ApiErrorType, so callers never see a thrown error.
 */
package jp.co.mimevel.sliapp.android.framework.passwordreset

import android.content.Context
import android.util.Base64
import app.data.identification.IdentificationDataSource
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
import jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.IdentificationRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.ResetPasswordCustomerCheckServerEntity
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

/**
 * Implements IdentificationDataSource with one blocking HTTP call per checkCustomer invocation and
 * keeps no state between calls apart from the Context.
 */
class ResetPasswordCustomerCheckApi(context:Context) : IdentificationDataSource {
    /**
     * Held for BaseApi, which reads and updates token and timestamp state through this Context on
     * every call.
     */
    private val context = context
    /**
     * Blocks the calling thread on OkHttp's execute(), so it must not run on the Android main
     * thread. Every path returns a ResponseServerEntity: success = true with up to three result
     * shapes, or success = false with an ApiErrorType.
     */
    override fun checkCustomer(
        login: String,
        deviceId: String,
        lastName: String,
        firstName: String
    ): ResponseServerEntity<ResetPasswordCustomerCheckServerEntity> {
        // A fresh BaseApi per call; header creation, token checks and the timestamp update all go
        // through it.
        val baseApi = BaseApi()
        // Declared outside the try so every catch block can log it; it stays null unless the body
        // was parsed into a map first.
        var errorCode : Any? = null
        // Also kept outside the try for logging; it is still null when the failure happens before
        // the request runs, such as a token or timeout error.
        var response : Response? = null
        val url = "https://front2.app-backend.example/apim/customer/f_user_authentication_service/change_password"
        val requestData = IdentificationRequestEntity(login,deviceId+"@",lastName,firstName)
        // Headers are built before the token checks; the rid check later reads req-time from this
        // same map, so it must be the map that is actually sent.
        val getHeaderMap = baseApi.createHeader(context,true)
        try {
            // When this reports true the call ends as TOKEN_INVALID_ERROR through the catch chain,
            // without any network request.
            if(baseApi.isTimeOverOneHour(context)){
                throw TokenInvalidException()
            }
            // After updateToken, a newly created header map is merged in; putAll replaces entries
            // under the same keys, so refreshed values override the ones built at first.
            if (!baseApi.isValidateAccessToken(context)) {
                baseApi.updateToken(context)
                getHeaderMap.putAll(baseApi.createHeader(context, true))
            }
            // A new client per call with 30-second connect, read and write limits; exceeding one
            // surfaces as SocketTimeoutException and returns TIMEOUT.
            val client = OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()
            val jsonRequestEntity = Moshi.Builder().build().adapter(
                IdentificationRequestEntity::class.java
            ).toJson(requestData)
            val MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8")
            getHeaderMap["Content-Type"] = "text/plain"
            // The JSON request is sent as Base64 text. NO_WRAP keeps the encoded string on one
            // line, with no inserted line breaks in the body.
            val encodedString: String = Base64.encodeToString(jsonRequestEntity.toByteArray(),Base64.NO_WRAP)
            val requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), encodedString)
            val requestHeader: Headers = Headers.of(getHeaderMap)
            val request = Request.Builder()
                .url(url)
                .headers(requestHeader)
                .post(requestBody)
                .build()
            Logger.logInfo("","url = $url")
            Logger.logInfo("","params = $jsonRequestEntity")
            Logger.logInfo("","requestHeader = $requestHeader")
            // Runs the request synchronously. Connection failures throw from here and reach the
            // catch chain, for example UnknownHostException mapping to NETWORK_ERROR.
            response = client.newCall(request).execute()
            // A null body skips the whole block and falls to the trailing elvis, which throws
            // HttpException and returns HTTP_ERROR.
            response.body()?.let {
                // The first matching branch wins, so specific codes come before the ranges. For
                // example, 403 gives HTTP_FORBIDDEN_ERROR and 404 gives HTTP_4XX_ERROR; 503 gives
                // SERVER_MAINTENANCE while 502 gives HTTP_5XX_ERROR. Codes below 400 fall through
                // to parsing.
                when (response.code()) {
                    417 -> {
                        throw OldVersionException()
                    }
                    401 -> {
                        throw TokenInvalidException()
                    }
                    403 -> {
                        throw HttpForbiddenException()
                    }
                    503 -> {
                        throw ServerMaintenanceException()
                    }
                    in 400..499 -> {
                        throw Http4xxException()
                    }
                    in 500..599 -> {
                        throw Http5xxException()
                    }
                    else -> {}
                }
                // Decodes the body into an untyped map first so that success, code and result can
                // be examined before any typed conversion.
                val adapter = Moshi.Builder().build().adapter<Map<String?, Any?>?>(
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                )
                // string() consumes the body, so the raw text is read once here and reused for
                // both the hash check and parsing.
                val remoteResponseBody = response.body()?.string() ?: throw HttpException()
                // This local shadows the outer Response inside the block. From here on, response
                // means the header text, while the catch blocks still log the outer Response
                // object.
                val response = response.header("rid-value")
                if(response == null){
                    throw RidValueException()
                }else{
                    // Kotlin's nullable string plus concatenates the text "null" when req-time is
                    // absent, so the comparison still runs rather than throwing.
                    val requestTime = getHeaderMap["req-time"]
                    // The header must equal CryptoUtil().sha1 of the request's req-time value
                    // followed by the exact body text; any difference returns RID_VALUE_ERROR
                    // before the body is trusted.
                    if(response != CryptoUtil().sha1(requestTime+remoteResponseBody)){
                        throw RidValueException()
                    }
                }
                Logger.logInfo("","body = $remoteResponseBody")
                // Any parse failure, including malformed JSON, is rethrown as JsonDataException so
                // it maps to JSON_ERROR rather than UNKNOWN_ERROR.
                val map = try {
                    adapter.fromJson(remoteResponseBody)
                } catch (e: Throwable) {
                    throw JsonDataException()
                }
                if (map == null) {
                    throw JsonDataException()
                }
                // Recorded before success is checked so a business failure's code appears in the
                // catch logs.
                errorCode = map["code"]
                // Runs only once the body passed the rid check and parsed to a map, so business
                // failures refresh the timestamp but HTTP, rid and parse failures do not.
                baseApi.updateTimeStamp(context)
                // A missing success key, or a JSON null, counts as a malformed reply.
                if (map["success"] == null) {
                    throw JsonDataException()
                }
                // success must be a JSON boolean; a string such as "true" fails this test and
                // reaches the JsonDataException at the else branch.
                if (map["success"] is Boolean) {
                    val success : Boolean = map["success"] as Boolean
                    // The server's errorMessage and code travel in BusinessException and come back
                    // to the caller as BUSINESS_ERROR; non-string values become null through the
                    // safe casts.
                    if (!success) {
                        // 失敗時にエラーメッセージを取得
                        throw BusinessException(map["errorMessage"] as? String, map["code"] as? String)
                    } else {
                        // result is examined in order: list, object, string, then anything else
                        // including null. Each shape leads to its own return.
                        if (map["result"] is List<*> ) {
                            val adapterForServerEntity = Moshi.Builder().build().adapter<Any>(
                                Types.newParameterizedType(
                                    MutableList::class.java,
                                    Map::class.java,
                                    String::class.java,
                                    Any::class.java
                                )
                            )
                            // The generic parse left result as a list of maps. Re-serializing it
                            // to JSON lets Moshi decode it again as typed entities.
                            val jsonForServerEntity = adapterForServerEntity.toJson(map["result"] as List<*>)
                            val listType = Types.newParameterizedType(List::class.java,ResetPasswordCustomerCheckServerEntity::class.java)
                            val entityAdapter: JsonAdapter<List<ResetPasswordCustomerCheckServerEntity>> = Moshi.Builder().build().adapter(listType)
                            val convertedBodyData = try {
                                entityAdapter.fromJson(jsonForServerEntity)
                            } catch (e: Throwable) {
                                throw JsonDataException()
                            } ?: throw JsonDataException()
                            // code and data come from the top level of the reply; a value that is
                            // missing or not a string becomes null.
                            return ResponseServerEntity(
                                success = true,
                                code = map["code"] as? String,
                                data = map["data"] as? String,
                                result = convertedBodyData
                            )
                        }else if(map["result"] is Map<*,*>){
                            // Repeats the test of the enclosing else-if.
                            if (map["result"] !is Map<*, *>) {
                                throw JsonDataException()
                            }
                            val adapterForServerEntity = Moshi.Builder().build().adapter<Any>(
                                Types.newParameterizedType(
                                    MutableMap::class.java,
                                    String::class.java,
                                    Any::class.java
                                )
                            )
                            // Same round trip as the list case: the untyped map goes back to JSON
                            // and is decoded again with the entity adapter.
                            val jsonForServerEntity = adapterForServerEntity.toJson(map["result"] as Map<*, *>)
                            // a plain map type is used only when the target type is Any
                            val entityType = if (ResetPasswordCustomerCheckServerEntity::class == Any::class) {
                                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                            } else {
                                Types.newParameterizedType(ResetPasswordCustomerCheckServerEntity::class.java, String::class.java, Any::class.java)
                            }
                            // A null decode result and any decoding exception both end as
                            // JSON_ERROR.
                            val entityAdapter: JsonAdapter<ResetPasswordCustomerCheckServerEntity> = Moshi.Builder().build().adapter(entityType)
                            val convertedData = try {
                                entityAdapter.fromJson(jsonForServerEntity)
                            } catch (e: Throwable) {
                                throw JsonDataException()
                            } ?: throw JsonDataException()
                            // The single decoded object is wrapped in a one-element list so
                            // callers get the same result shape as in the list case.
                            return ResponseServerEntity(
                                success = true,
                                code = map["code"] as? String,
                                data = map["data"] as? String,
                                result = listOf(convertedData)
                            )
                        }else if(map["result"] is String){
                            val convertedBodyData  = listOf(map["result"] as ResetPasswordCustomerCheckServerEntity)
                            return ResponseServerEntity(
                                success = true,
                                code = map["code"] as? String,
                                data = map["data"] as? String,
                                result = convertedBodyData
                            )
                        }else{
                            // Covers a missing or null result as well as numbers and booleans: the
                            // call still succeeds, and result is left to the constructor's
                            // default.
                            return ResponseServerEntity(
                                success = true,
                                code = map["code"] as? String,
                                data = map["data"] as? String
                            )
                        }
                    }
                } else {
                    // Reached when success is present but not a Boolean.
                    throw JsonDataException()
                }
            } ?: throw HttpException()

        }catch (e: RidValueException) {
            // Every catch block logs the same url, params, response and errorCode line and returns
            // success = false with its own ApiErrorType.
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.RID_VALUE_ERROR)
        }catch (e: BusinessException) {
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            // Only this branch passes the server's message and code back; the other failures carry
            // just an errorType.
            return ResponseServerEntity(success = false, errorMessage = e.errorMessage, code = e.errorCode, errorType = ApiErrorType.BUSINESS_ERROR)
        }catch (e: TokenInvalidException) {
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.TOKEN_INVALID_ERROR)
        }catch (e: HttpForbiddenException) {
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.HTTP_FORBIDDEN_ERROR)
        }catch (e: ServerMaintenanceException) {
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.SERVER_MAINTENANCE)
        }catch (e: JsonDataException) {
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.JSON_ERROR)
        }catch (e: HttpException) {
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.HTTP_ERROR)
        }catch (e: SocketTimeoutException) {
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.TIMEOUT)
        }catch (e: UnknownHostException) {
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.NETWORK_ERROR)
        }catch (e: Http4xxException) {
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.HTTP_4XX_ERROR)
        }catch (e: Http5xxException) {
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.HTTP_5XX_ERROR)
        } catch (e: OldVersionException) {
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.OLD_VERSION_ERROR)
        }catch (e: SSLException) {
            // The log text starts with an sslException marker, which sets it apart from the other
            // branches' lines.
            Logger.logInfo("","sslException url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.SSL_ERROR)
        }catch (e: Throwable){
            // Catch-all placed last so that the more specific handlers above match first; anything
            // unmatched, including I/O errors not listed above, returns UNKNOWN_ERROR.
            Logger.logInfo("","url = " + url
                    + " params = " + requestData
                    + " response = " + (response?.toString() ?: "")
                    + " errorCode = " + errorCode)
            return ResponseServerEntity(success = false, errorType = ApiErrorType.UNKNOWN_ERROR)
        }
    }
}

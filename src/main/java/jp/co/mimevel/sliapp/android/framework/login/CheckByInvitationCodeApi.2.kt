package jp.co.mimevel.sliapp.android.framework.login

import android.content.Context
import app.domain.datasource.auth.OneTimePasswordAuthDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.password.OneTimePasswordAuthenticationRequestEntity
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

// Authenticates an invitation code with a one-time password: calls the server,
// checks the response and maps each failure to an error type.
class CheckByInvitationCodeApi(
    private val context: Context
) : OneTimePasswordAuthDataSource {
    override fun authenticateByInvitationCode(
        invitationCode: String,
        oneTimePassword: String
    ): ResponseServerEntity<Any> {
        val baseApi = BaseApi()
        val param = OneTimePasswordAuthenticationRequestEntity(
            invitationCode = invitationCode,
            additionalAuthenticationWord = null,
            oneTimePassword = oneTimePassword
        )
        // These are vars declared outside the try so logApiError reports whatever was reached
        // before a failure. response stays null if the call never completed.
        var resultBody: Map<String, Any>? = null
        var response: Response? = null
        val url =
            "https://gateway.example/apim/customer/f_onetime_password_authentication_service/check_by_invitationcode"
        val headers = baseApi.createHeader(context, true)

        // The response is logged as an empty string when no call was made. errorCode is read from
        // resultBody only if parsing got that far.
        fun logApiError(logPrefix: String? = "") {
            Logger.logInfo(
                "",
                "${logPrefix}url = $url response = ${response ?: ""} errorCode = ${resultBody?.get("code")}"
            )
        }

        try {
            // The elapsed-time check runs before any token refresh, so an expired session is
            // reported as TOKEN_INVALID_ERROR without a refresh call.
            if (baseApi.isTimeOverOneHour(context)) throw TokenInvalidException()
            if (!baseApi.isValidateAccessToken(context)) baseApi.updateToken(context)

            // The 30 s connect, read and write timeouts surface as SocketTimeoutException, which
            // maps to TIMEOUT.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()

            val mediaType = MediaType.parse("application/json; charset=utf-8")

            val moshi = Moshi.Builder()
                .build()
                .adapter(OneTimePasswordAuthenticationRequestEntity::class.java)
            val jsonString = moshi.toJson(param)
            // This overwrites any Content-Type set by createHeader before the map is frozen into
            // Headers. It matches the plain-text Base64 payload rather than JSON.
            headers["Content-Type"] = "text/plain"
            // The JSON is sent Base64-encoded as UTF-8 bytes. NO_WRAP keeps the result on one line
            // with no embedded newlines.
            val base64Bytes = jsonString.toByteArray(Charsets.UTF_8)
            val encodedString = android.util.Base64.encodeToString(
                base64Bytes,
                android.util.Base64.NO_WRAP
            )
            val requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), encodedString)
            val requestHeader = Headers.of(headers)
            val request = Request.Builder()
                .url(url)
                .headers(requestHeader)
                .post(requestBody)
                .build()

            Logger.logInfo("", "url = $url")
            Logger.logInfo("", "requestHeader = $requestHeader")

            response = okHttpClient.newCall(request).execute()

            // A missing body is rejected before the status code is looked at. An error response
            // with no body therefore maps to HTTP_ERROR, not to its status-specific type.
            val responseBody = response.body() ?: throw HttpException()
            // Order matters here: the first matching branch wins, so 417, 401, 403 and 503 must
            // stay above the 400..499 and 500..599 ranges or they would map to the generic 4xx/5xx
            // errors. Codes outside 400..599 fall through to body handling.
            when (response.code()) {
                417 -> throw OldVersionException()
                401 -> throw TokenInvalidException()
                403 -> throw HttpForbiddenException()
                503 -> throw ServerMaintenanceException()
                in 400..499 -> throw Http4xxException()
                in 500..599 -> throw Http5xxException()
            }

            val body = responseBody.string() ?: throw HttpException()
            // rid-value must equal the hash of the request time followed by the response body
            val responseRid = response.header("rid-value") ?: throw RidValueException()
            // The hash input is the "req-time" value from the same header map that was sent,
            // followed by the raw body text. Both must match what the server hashed, so the body
            // must not be altered before this step.
            val compositeRid = CryptoUtil().hash(headers["req-time"] + body)
            if (responseRid != compositeRid) {
                throw RidValueException()
            }
            Logger.logInfo("", "body = $body")

            val moshiAny = Moshi.Builder().build().adapter<Any>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
            )

            // Both unparsable text and valid JSON whose root is not an object (for example an
            // array) end up as JsonDataException, so the caller sees JSON_ERROR.
            resultBody = try {
                moshiAny.fromJson(body) as? Map<String, Any>
            } catch (e: Throwable) {
                throw JsonDataException()
            } ?: throw JsonDataException()

            // The timestamp is refreshed once the rid check and parse have passed, before
            // "success" is inspected. A business failure (success == false) still counts as a
            // valid exchange here.
            baseApi.updateTimeStamp(context)
            // "success" must be present and a Boolean. Absent, null or any other type is treated
            // as malformed JSON, not as failure.
            if(resultBody["success"] != null) {
                val success = resultBody["success"] as? Boolean
                if (success == true) {
                    // call success
                    val code = resultBody["code"] as? String
                    val result = resultBody["result"]
                    val data = resultBody["data"] as? String

                    // The "result" value is normalised to a list. An array is re-serialised and
                    // parsed back as a list. An object or a string is wrapped as a single-element
                    // list. Any other JSON type, such as a number or boolean, gives result = null
                    // while still reporting success.
                    if (result is Any) {
                        if (result is List<*>) {
                            val typeList = Types.newParameterizedType(List::class.java, Map::class.java, String::class.java, Any::class.java)
                            // The list is written back to JSON and read again so the returned
                            // elements come from a fresh Moshi parse rather than from the first
                            // decode.
                            val resultList = Moshi.Builder().build().adapter<Any>(typeList).toJson(result)
                            val listAdapter = Moshi.Builder().build().adapter<List<Any>>(Types.newParameterizedType(List::class.java, Any::class.java))
                            val resultResponse = try {
                                listAdapter.fromJson(resultList)
                            } catch (e: Throwable) {
                                throw JsonDataException()
                            } ?: throw JsonDataException()
                            return ResponseServerEntity<Any>(
                                true,
                                code,
                                data,
                                result = resultResponse,
                                null,
                                null
                            )
                        } else if (result is Map<*, *>) {
                            val typeMap = Types.newParameterizedType(
                                Map::class.java, String::class.java, Any::class.java
                            )
                            val resultMap = Moshi.Builder().build().adapter<Any>(typeMap).toJson(result)
                            val mapAdapter = Moshi.Builder().build().adapter<Any>(typeMap)
                            val map = try {
                                mapAdapter.fromJson(resultMap)
                            } catch (e: Throwable) {
                                throw JsonDataException()
                            } ?: throw JsonDataException()

                            // A single object is wrapped so callers always receive a list, e.g.
                            // {"a":1} becomes [{"a":1}].
                            val resultResponse = listOf(map)
                            return ResponseServerEntity<Any>(
                                true,
                                code,
                                data,
                                result = resultResponse,
                                null,
                                null
                            )
                        } else if (result is String) {
                            val resultResponse = listOf(result)
                            return ResponseServerEntity<Any>(
                                true,
                                code,
                                data,
                                result = resultResponse,
                                null,
                                null
                            )
                        } else {
                            return ResponseServerEntity(
                                true,
                                code,
                                data,
                                result = null,
                                null,
                                null
                            )
                        }
                    } else {
                        // A missing or null "result" is still a success, with only code and data
                        // filled in.
                        return ResponseServerEntity(
                            true,
                            code,
                            data,
                            result = null,
                            null,
                            null
                        )
                    }
                } else if (success == false) {
                    // On success == false, the server's "errorMessage" and "code" are carried into
                    // the BUSINESS_ERROR response. Either may be null if absent or not a string.
                    throw BusinessException(
                        errorMessage = resultBody["errorMessage"] as? String,
                        errorCode = resultBody["code"] as? String
                    )
                } else {
                    throw JsonDataException()
                }
            } else {
                throw JsonDataException()
            }
        } catch(ex: RidValueException) {
            // Each failure is turned into a ResponseServerEntity with success = false and a
            // specific errorType rather than rethrown. The first matching catch clause wins, so
            // the order of these clauses decides the mapping.
            logApiError("")
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.RID_VALUE_ERROR
            )
        } catch(ex: BusinessException) {
            logApiError("")
            return ResponseServerEntity(
                success = false,
                code = ex.errorCode,
                data = null,
                result = null,
                errorMessage = ex.errorMessage,
                errorType = ApiErrorType.BUSINESS_ERROR
            )
        } catch (ex: TokenInvalidException) {
            logApiError("")
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.TOKEN_INVALID_ERROR
            )
        } catch (ex: HttpForbiddenException) {
            logApiError("")
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_FORBIDDEN_ERROR
            )
        } catch(ex: ServerMaintenanceException) {
            logApiError("")
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.SERVER_MAINTENANCE
            )
        } catch (ex: HttpException) {
            logApiError("")
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_ERROR
            )
        } catch (ex: SocketTimeoutException) {
            logApiError("")
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.TIMEOUT
            )
        } catch (ex: UnknownHostException) {
            logApiError("")
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.NETWORK_ERROR
            )
        } catch (ex: Http4xxException) {
            logApiError("")
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_4XX_ERROR
            )
        } catch (ex: Http5xxException) {
            logApiError("")
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_5XX_ERROR
            )
        } catch (ex: OldVersionException) {
            logApiError("")
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.OLD_VERSION_ERROR
            )
        } catch (ex: SSLException) {
            // The prefix marks SSL failures in the log, since they otherwise share the same log
            // format.
            logApiError("sslException ")
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.SSL_ERROR
            )
        } catch (ex: JsonDataException) {
            logApiError("")
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.JSON_ERROR
            )
        } catch (ex: Throwable) {
            // resultBody is cleared so the log for an unexpected failure shows no errorCode, even
            // if parsing had completed.
            resultBody = null
            logApiError("")
            // Anything not matched above, including errors from token refresh or header creation,
            // maps to UNKNOWN_ERROR.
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

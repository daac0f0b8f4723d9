/*
 * Sends one POST request whose JSON parameters are Base64-encoded, and returns the outcome as a
 * ResponseServerEntity instead of letting failures escape. askDoctors first checks the session age
 * and the access token through BaseApi, then sends the request. It maps HTTP status codes to
 * BaseApi exceptions and verifies the rid-value response header against a SHA-1 of req-time plus
 * the body before parsing the JSON envelope. Each failure raises an exception, and the catch
 * ladder at the end turns it into a failed result with a matching ApiErrorType, mostly through the
 * local errorReturn helper.
 */
package jp.co.mimevel.sliapp.android.framework.line.agreement

import android.content.Context
import android.util.Base64
import app.line.AskDoctorsDataSource
import app.util.ApiErrorType as ErrorCode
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
import jp.co.mimevel.sliapp.android.domain.requestEntity.line.AskDoctorsRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.line.AskDoctorsServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi
import java.lang.reflect.ParameterizedType
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * Holds only the Context that the BaseApi calls need; each askDoctors call builds its own BaseApi,
 * client and adapters, so nothing is kept between calls.
 */
class AskDoctorsRepository(private val context: Context) : AskDoctorsDataSource {

    /**
     * Blocks the calling thread until the response arrives or a timeout ends the call, because the
     * request runs through a synchronous execute().
     */
    override fun askDoctors(
        appClnId: String,
        buttonType: String
    ): ResponseServerEntity<AskDoctorsServerEntity> {
        val baseApi = BaseApi()
        // response and responseJson live outside the try so errorReturn and the business handler
        // can log whatever was received before the failure; both stay null if the failure came
        // earlier.
        var response: Response? = null
        var responseJson: Map<*, *>? = null
        val params = AskDoctorsRequestEntity(appClnId, buttonType)

        // Built before the token checks; if the token is refreshed below, putAll overwrites this
        // map with a freshly built header's entries before the request is assembled.
        val requestHeader = baseApi.createHeader(context, true)

        val url: String = "https://front.service.example/apim/customer/f_askdoctors_service/get_url_info"

        // Local helper that reads url, params, response and responseJson at call time, so the log
        // shows the state when the failure happened; message is prefixed directly, e.g.
        // "sslException url = …". Only success and errorType are set on the result.
        fun errorReturn(message: String, errorCode: ErrorCode): ResponseServerEntity<AskDoctorsServerEntity> {
            Logger.logInfo(
                "",
                "${message}url = $url params = $params response = ${response ?: ""}"
                        + " errorCode = ${responseJson?.get("code")}"
            )

            return ResponseServerEntity(success = false, errorType = errorCode)
        }

        try {
            // Runs before any network traffic; an over-age session yields the same
            // TOKEN_INVALID_ERROR result as an HTTP 401.
            if (baseApi.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }

            if (!baseApi.isValidateAccessToken(context)) {
                baseApi.updateToken(context)
                requestHeader.putAll(baseApi.createHeader(context, true))
            }

            // A timeout on connect, read or write raises SocketTimeoutException, which becomes a
            // TIMEOUT result.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()

            val contentTypes = MediaType.parse("application/json; charset=utf-8")

            val adapter = Moshi.Builder().build().adapter(AskDoctorsRequestEntity::class.java)
            val jsonString = adapter.toJson(params)

            // The body is Base64 text of the JSON rather than JSON itself, so the header declares
            // text/plain; the JSON {} would be sent as e30=.
            requestHeader["Content-Type"] = "text/plain"
            // NO_WRAP keeps the encoding as one unbroken line with no inserted line breaks.
            val encoded = Base64.encodeToString(jsonString.toByteArray(),Base64.NO_WRAP)
            val requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), encoded)
            // Headers are built from the map's current entries, including req-time, which the rid
            // check reads back from the same map.
            val headers = Headers.of(requestHeader)
            val request = Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build()

            Logger.logInfo("", "url = $url")
            Logger.logInfo("", "params = $jsonString")
            Logger.logInfo("", "requestHeader = $headers")

            response = okHttpClient.newCall(request).execute()

            // A missing body counts as a generic HTTP_ERROR before the status code is examined.
            if (response!!.body() == null) {
                throw BaseApi.HttpException()
            }

            // Specific codes are tested before the ranges, so 403 gives HTTP_FORBIDDEN_ERROR and
            // 503 SERVER_MAINTENANCE, while 404 gives HTTP_4XX_ERROR; codes below 400 go on to
            // parsing.
            if (response!!.code() == 417) {
                throw BaseApi.OldVersionException()
            } else if (response!!.code() == 401) {
                throw BaseApi.TokenInvalidException()
            } else if (response!!.code() == 403) {
                throw BaseApi.HttpForbiddenException()
            } else if (response!!.code() == 503) {
                throw BaseApi.ServerMaintenanceException()
            } else if (response!!.code() in 400..499) {
                throw BaseApi.Http4xxException()
            } else if (response!!.code() in 500..599) {
                throw BaseApi.Http5xxException()
            }

            val type: ParameterizedType =
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )

            val mapAdapter = Moshi.Builder().build().adapter<Map<*, *>>(type)

            // The body can be read only once, so this single string serves both the rid check and
            // JSON parsing.
            val content = response?.body()?.string() ?: throw BaseApi.HttpException()

            // the rid-value header must match the value derived from req-time and the body
            val ridValue = response?.header("rid-value")

            if (ridValue == null) {
                throw BaseApi.RidValueException()
            } else {
                // Example: with req-time 100 and body {}, the SHA-1 of 100{} must equal rid-value
                // exactly, or the result is RID_VALUE_ERROR.
                val timestamp = requestHeader["req-time"]
                val ridReturn = content.let {
                    CryptoUtil().sha1(timestamp+it)
                }
                if(ridValue != ridReturn)
                    throw BaseApi.RidValueException()
            }

            // The body is logged first; any parse failure is rethrown as JsonDataException so it
            // ends as JSON_ERROR.
            responseJson = try {
                Logger.logInfo("", "body = $content")
                mapAdapter.fromJson(content)
            } catch (e: Throwable) {
                throw JsonDataException()
            }

            if (responseJson == null)
                throw JsonDataException()

            // Called only after the rid check and JSON parsing succeed, and before success is
            // examined, so server-reported business failures still reach this call.
            baseApi.updateTimeStamp(context)

            // success must be a real Boolean; a missing value or the string "true" both end as
            // JSON_ERROR.
            if (responseJson["success"] == null || responseJson["success"] as? Boolean == null)
                throw JsonDataException()

            // Non-string errorMessage or code values reach BusinessException as null.
            if (!(responseJson["success"] as Boolean)) {
                throw BaseApi.BusinessException(responseJson["errorMessage"] as? String, responseJson["code"] as? String)
            }

            // The runtime shape of result picks the branch: an array becomes a list of entities
            // and an object becomes a one-element list. A string gives an explicit null result,
            // and anything else, such as absent, number or boolean, leaves result to the
            // constructor default.
            val result = responseJson["result"]
            val code = responseJson["code"] as? String
            val data = responseJson["data"] as? String
            return when (result) {
                is List<*> -> {
                    // serialize and deserialize back
                    val listType: ParameterizedType = Types.newParameterizedType(List::class.java, Map::class.java, String::class.java, Any::class.java)
                    // Round trip: the generic maps are written back to JSON text and re-read
                    // through a typed adapter so Moshi fills AskDoctorsServerEntity; a parse error
                    // or a null result ends as JSON_ERROR.
                    val listAdapter = Moshi.Builder().build().adapter<List<*>>(listType)
                    val json = listAdapter.toJson(result)
                    val returnListType: ParameterizedType = Types.newParameterizedType(List::class.java, AskDoctorsServerEntity::class.java)
                    val returnListAdapter = Moshi.Builder().build().adapter<List<AskDoctorsServerEntity>>(returnListType)
                    val serverEntityResults = try {
                        returnListAdapter.fromJson(json)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()

                    ResponseServerEntity(
                        success = true,
                        code = code,
                        data = data,
                        result = serverEntityResults
                    )
                }
                is Map<*, *> -> {
                    // serialize and deserialize back
                    val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                    // Same round trip for a single object, wrapped in a one-element list so object
                    // and array results reach the caller in the same form.
                    val adapter = Moshi.Builder().build().adapter<Map<*, *>>(type)
                    val json = adapter.toJson(result)
                    val returnSingleType: ParameterizedType = Types.newParameterizedType(AskDoctorsServerEntity::class.java, String::class.java, Any::class.java)
                    val returnSingleAdapter = Moshi.Builder().build().adapter<AskDoctorsServerEntity>(returnSingleType)
                    val serverEntityResult = try {
                        returnSingleAdapter.fromJson(json)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()

                    ResponseServerEntity(
                        success = true,
                        code = code,
                        data = data,
                        result = listOf(serverEntityResult)
                    )
                }
                is String -> {
                    // code and data from the envelope are still passed through even though result
                    // is set to null.
                    ResponseServerEntity(
                        success = true,
                        code = code,
                        data = data,
                        result = null
                    )
                }
                else -> {
                    // result is left out here, so its constructor default applies.
                    ResponseServerEntity(
                        success = true,
                        code = code,
                        data = data
                    )
                }
            }

        } catch (e: BaseApi.RidValueException) {
            // Covers both a missing rid-value header and a mismatch.
            return errorReturn("", ErrorCode.RID_VALUE_ERROR)
        } catch (e: BaseApi.BusinessException) {
            // Logs inline instead of using errorReturn because this result also carries the
            // server's code and errorMessage alongside BUSINESS_ERROR.
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""}"
                        + " errorCode = ${responseJson?.get("code")}"
            )
            val code = e.errorCode
            return ResponseServerEntity(
                success = false,
                code = code,
                data = null,
                result = null,
                errorMessage = e.errorMessage,
                errorType = ErrorCode.BUSINESS_ERROR
            )
        } catch (e: BaseApi.TokenInvalidException) {
            // トークン不正エラーは失敗を系を返し、TokenInvalidExceptionはスローしない
            return errorReturn("", ErrorCode.TOKEN_INVALID_ERROR)
        } catch (e: BaseApi.HttpForbiddenException) {
            // http403エラーは失敗を系を返し、HttpForbiddenExceptionはスローしない
            return errorReturn("", ErrorCode.HTTP_FORBIDDEN_ERROR)
        } catch (e: BaseApi.ServerMaintenanceException) {
            // http503エラーは失敗を系を返し、ServerMaintenanceExceptionはスローしない
            return errorReturn("", ErrorCode.SERVER_MAINTENANCE)
        } catch (e: JsonDataException) {
            return errorReturn("", ErrorCode.JSON_ERROR)
        } catch (e: BaseApi.Http4xxException) {
            // http 4xxエラーは失敗を系を返し、Http4xxExceptionをスローしない
            return errorReturn("", ErrorCode.HTTP_4XX_ERROR)
        } catch (e: BaseApi.Http5xxException) {
            // http 5xxエラーは失敗を系を返し、Http5xxExceptionをスローしない
            return errorReturn("", ErrorCode.HTTP_5XX_ERROR)
        } catch (e: BaseApi.OldVersionException) {
            // 417エラーはエラーを返し、OldVersionExceptionはスローしない
            return errorReturn("", ErrorCode.OLD_VERSION_ERROR)
        } catch (e: BaseApi.HttpException) {
            // それ以外の場合はエラーとする
            return errorReturn("", ErrorCode.HTTP_ERROR)
        } catch (e: SocketTimeoutException) {
            // Caught before the final Throwable handler, so timeouts keep their own TIMEOUT type.
            return errorReturn("", ErrorCode.TIMEOUT)
        } catch (e: UnknownHostException) {
            return errorReturn("", ErrorCode.NETWORK_ERROR)
        } catch (e: SSLException) {
            return errorReturn("sslException ", ErrorCode.SSL_ERROR)
        } catch (e: Throwable) {
            // Catches everything not matched above, such as other I/O failures or a failed token
            // refresh, so the method returns a result for any exception.
            return errorReturn("", ErrorCode.UNKNOWN_ERROR)
        }
    }
}

/*
 * Checks the registration status of an invitation code by POSTing the code to a remote service and
 * turning the outcome into a ResponseServerEntity. checkInvitedCodeRegisterStatus prepares BaseApi
 * headers, refreshing the token first if needed, then sends the code as Base64 text. The reply
 * goes through status-code checks, an rid-value hash check and JSON parsing. The result field is
 * then reshaped into a list. Every failure is caught and mapped to an ApiErrorType, so callers get
 * a result object with success false instead of an exception.
 */
package jp.co.mimevel.sliapp.android.framework.customer

import android.content.Context
import android.util.Base64
import app.customer.CustomerInvitedCodeRegisterStatusCheckDataSource
import app.util.ApiErrorType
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
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import jp.co.mimevel.sliapp.android.domain.requestEntity.InvitedCodeRegisterStatusCheckRequestEntity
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

/**
 * Holds only the Context, which BaseApi needs for header creation, token state and timestamps;
 * each call builds its own BaseApi and client.
 */
class InvitedCodeStatusDataSource(private val context: Context) : CustomerInvitedCodeRegisterStatusCheckDataSource {
    /**
     * Never throws: the final catch of Throwable turns any failure into a ResponseServerEntity
     * with success false and an ApiErrorType.
     */
    override fun checkInvitedCodeRegisterStatus(invitationCode: String): ResponseServerEntity<Any> {
        var url = "https://front2.service.example/apim/customer/f_in_code_register_status_check_service/check_status"
        val api = BaseApi()
        val param = InvitedCodeRegisterStatusCheckRequestEntity(invitationCode)
        // This mutable map is sent as the request headers and is read again for the rid-value
        // check, so both use the same req-time.
        val headers = api.createHeader(context, true)
        var response: Response? = null
        var body: Map<String, Any>? = null

        try {
            // An expired session fails as TOKEN_INVALID_ERROR before any network call.
            if (api.isTimeOverOneHour(context)) throw TokenInvalidException()
            if (!api.isValidateAccessToken(context)) {
                // Refreshes the token, then merges newly created headers over the old ones so the
                // request carries the new credentials.
                api.updateToken(context)
                headers.putAll(api.createHeader(context, true))
            }

            // Connect, read and write each time out after 30 seconds; a timeout surfaces as
            // SocketTimeoutException and maps to TIMEOUT.
            val client = OkHttpClient.Builder()
                    .connectTimeout(30000L,
                            TimeUnit.MILLISECONDS).readTimeout(30000L,
                    TimeUnit.MILLISECONDS).writeTimeout(30000L,
                    TimeUnit.MILLISECONDS).build()
            val jsonType = MediaType.parse("application/json; charset=utf-8")
            val requestMoshi = Moshi.Builder().build()
            val jsonAdapter = requestMoshi.adapter(InvitedCodeRegisterStatusCheckRequestEntity::class.java)
            val bodyJson = jsonAdapter.toJson(param)
            headers["Content-Type"] = "text/plain"
            // The request JSON is UTF-8 encoded and Base64'd with NO_WRAP so no line breaks enter
            // the body; for example, a JSON text of {} is sent as e30=.
            val base64EncodeBody = Base64.encodeToString(bodyJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            val bodyRequest: RequestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), base64EncodeBody)
            var header = Headers.of(headers)
            var request = Request.Builder().url(url).headers(header).post(bodyRequest).build()

            Logger.logInfo("", "url = $url")
            Logger.logInfo("", "params = $bodyJson")
            Logger.logInfo("", "requestHeader = $header")

            // Synchronous call; this blocks the calling thread, so it must not run on the main
            // thread.
            response = client.newCall(request).execute()

            if (response.body() == null) throw HttpException()

            /* ステータスコードを確認 */

            if (response.code() == 417) throw OldVersionException()
            if (response.code() == 401) throw TokenInvalidException()
            if (response.code() == 403) throw HttpForbiddenException()
            if (response.code() == 503) throw ServerMaintenanceException()
            if (response.code() in 400..499) throw Http4xxException()
            if (response.code() in 500..599) throw Http5xxException()

            val jsonBodyType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            /* httpから取得したJSONをMapに変換したい場合 */
            val httpResultJsonAdapter = Moshi.Builder().build().adapter<Map<String, Any>>(jsonBodyType)
            // The body can be read only once, so this string is reused both for the hash check and
            // for parsing.
            val retrieveBody = response.body()?.string() ?: throw HttpException()
            // A reply without an rid-value header is rejected as RID_VALUE_ERROR, even with a 2xx
            // status.
            val ridValue = response.header("rid-value") ?: throw RidValueException()

            // rid-valueヘッダとreq-time+本文のハッシュ値を照合
            if (ridValue != CryptoUtil().sha1(headers["req-time"] + retrieveBody)) throw RidValueException()

            // Any parser failure, malformed JSON included, is rethrown as JsonDataException so it
            // maps to JSON_ERROR.
            body = try {
                Logger.logInfo("", "body = $retrieveBody")
                httpResultJsonAdapter.fromJson(retrieveBody)
                /* httpから取得したJSONをMapに変換したい場合 */
            } catch (e: Throwable) {
                throw JsonDataException()
            }

            // A JSON literal null parses to null and is treated as malformed too.
            if (body == null) throw JsonDataException()

            //exception以外の場合timestampを更新
            api.updateTimeStamp(context)

            //bodyより[result]を取り出す
            val success = body["success"]
            // A missing success field, or a non-Boolean one such as the string true, counts as
            // JSON_ERROR.
            if (success is Boolean) {
                // Carries the server's errorMessage and code; a non-String value for either
                // becomes null.
                if (!success) throw BusinessException(body["errorMessage"] as? String, body["code"] as? String)
                val code = body["code"] as? String
                val data = body["data"] as? String
                // Every result shape is normalized to a list or null: a JSON array stays a list, a
                // string or an object becomes a one-item list, and anything else gives null.
                val resultData = body["result"]
                //リスト形式
                if (resultData is List<*>) {
                    //Listの前のjsonString
                    val listType = Types.newParameterizedType(List::class.java,
                            Map::class.java,
                            String::class.java,
                            Any::class.java)
                    val listAdapter = Moshi.Builder().build().adapter<List<Map<String, Any>>>(listType)
                    // The list is written back to JSON and read again as List<Any>, rebuilding its
                    // elements in Moshi's generic form.
                    val beforeConvertString = listAdapter.toJson(resultData as List<Map<String, Any>>)
                    val anyListType = Types.newParameterizedType(List::class.java, Any::class.java)
                    val anyListAdapter = Moshi.Builder().build().adapter<List<Any>>(anyListType)
                    //convert後のAny型
                    val anyList = try {
                        anyListAdapter.fromJson(beforeConvertString)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                    return ResponseServerEntity(true, code, data, anyList, null, null)
                    //String型
                } else if (resultData is String) {
                    // For example, a result of OK becomes listOf(OK).
                    return ResponseServerEntity(true, code, data, listOf(resultData), null, null)
                    //object型
                } else if (resultData is Map<*, *>) {
                    // Round-trips the object through JSON, as done for lists, then wraps the
                    // rebuilt map in a one-item list.
                    val objectJsonString = Moshi.Builder().build().adapter<Map<String, Any>>(jsonBodyType).toJson(resultData as Map<String, Any>)
                    val objectMap = try {
                        Moshi.Builder().build().adapter<Map<String, Any>>(jsonBodyType).fromJson(objectJsonString)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                    return ResponseServerEntity(true, code, data, listOf(objectMap), null, null)
                }
                // Covers a missing result or a number or boolean value: still a success, but with
                // no result list.
                return ResponseServerEntity(true, code, data, null, null, null)
            } else throw JsonDataException()
        } catch (e: RidValueException) {
            // Each handler logs the request and, if parsing got that far, the server code, then
            // returns success false with only the matching ApiErrorType; code and messages are
            // left null.
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.RID_VALUE_ERROR)
        } catch (e: BusinessException) {
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            // Only business errors pass on the server's code and message to the caller.
            return ResponseServerEntity(false, e.errorCode, null, null, e.errorMessage, ApiErrorType.BUSINESS_ERROR)
        } catch (e: TokenInvalidException){
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.TOKEN_INVALID_ERROR)
        } catch (e: HttpForbiddenException) {
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_FORBIDDEN_ERROR)
        } catch (e: ServerMaintenanceException) {
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.SERVER_MAINTENANCE)
        } catch (e: JsonDataException) {
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.JSON_ERROR)
        } catch (e: HttpException) {
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_ERROR)
        } catch (e: SocketTimeoutException) {
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.TIMEOUT)
        } catch (e: UnknownHostException) {
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            // Raised when the host name cannot be resolved, which usually means no network.
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.NETWORK_ERROR)
        } catch (e: Http4xxException) {
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_4XX_ERROR)
        } catch (e: Http5xxException) {
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_5XX_ERROR)
        } catch (e: OldVersionException) {
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.OLD_VERSION_ERROR)
        } catch (e: SSLException) {
            // Logged with a distinct prefix so TLS handshake failures can be told apart in the
            // log.
            Logger.logInfo("", "sslException url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.SSL_ERROR)
        } catch (e: Throwable) {
            Logger.logInfo("", "url = $url params = $param response = ${response ?: ""} errorCode = ${body?.get("code")}")
            // Catches everything else, including errors thrown by BaseApi token refresh or header
            // creation inside the try.
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.UNKNOWN_ERROR)
        }
    }
}

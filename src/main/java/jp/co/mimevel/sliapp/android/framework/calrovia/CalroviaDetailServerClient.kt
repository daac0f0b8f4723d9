/*
 * Fetches and updates Calrovia cooperation detail data over HTTPS, and turns every outcome into a
 * ResponseServerEntity instead of letting exceptions escape. Both public methods run the same
 * sequence. They check token age and refresh the access token through BaseApi, post a
 * Base64-encoded JSON body with sendRequest, and check the status code and rid-value signature in
 * checkResponse. They then parse the body with convertJson and read the success flag with a
 * checker for that endpoint. The private helpers report failure by throwing, and the catch chains
 * in the public methods map each exception to an ErrorCode.
 */
package jp.co.mimevel.sliapp.android.framework.calrovia

import android.content.Context
import android.util.Base64
import app.calrovia.CalroviaDetailDataSource
import app.util.CryptoUtil
import app.util.ApiErrorType as ErrorCode
import app.util.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.calrovia.CalroviaDetailRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntityForCalrovia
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
 * Implements CalroviaDetailDataSource; the Context is passed to BaseApi for building headers,
 * checking and refreshing tokens, and updating the timestamp.
 */
class CalroviaDetailServerClient(private val context : Context) : CalroviaDetailDataSource {
    /**
     * Calls get_calrovia_info. On success it returns the server's success flag, code and data,
     * with result wrapped in a one-element list. A business failure returns the server's code and
     * message with BUSINESS_ERROR; any other failure returns success false with only an ErrorCode
     * set. The network call blocks, so this must run off the Android main thread.
     */
    override fun fetchCalroviaDetail(
            loginid: String,
            ownhdlclnId: String,
            iflag: Int,
            appcopNo: String
    ): ResponseServerEntity<String> {
        val baseApi = BaseApi()
        var errorCode = ErrorCode.UNKNOWN_ERROR
        // Stays empty except after an SSL failure, where it tags the error log line.
        var logPrefix = ""

        // The base URL and path are held separately in each public method, so a host change has to
        // be made in both.
        var _STB_API_BASE = "https://api.lifeapp.example"
        var endPointName = "/apim/document/f_calrovia_cooperation_detail_service/get_calrovia_info"
        var url = _STB_API_BASE + endPointName
        // The second field is sent as the fixed value "2" by both endpoints.
        var params: CalroviaDetailRequestEntity =
                CalroviaDetailRequestEntity(loginid, "2", ownhdlclnId, iflag, appcopNo)
        // This same map is later passed to checkResponse, which reads req-time from it for the
        // rid-value check; sendRequest also writes Content-Type into it.
        var requestHeaders: HashMap<String, String> = baseApi.createHeader(this.context, true)
        // Declared outside the try block so the error log can show the raw response, or an empty
        // string when the failure came before a response existed.
        var response: Response? = null
        var map: Map<*, *>? = null
        try {
            // Token age is checked before any network call; past the limit the method returns
            // TOKEN_INVALID_ERROR without contacting the server.
            if (baseApi.isTimeOverOneHour(this.context)) {
                throw BaseApi.TokenInvalidException()
            }

            // An invalid access token is refreshed first; if updateToken throws, the catch blocks
            // below map that failure like any other.
            if (!baseApi.isValidateAccessToken(this.context)) {
                baseApi.updateToken(this.context)
            }

            // Http通信
            response = sendRequest(url, params, requestHeaders)
            // レスポンスチェック
            val body = checkResponse(response, requestHeaders, true)
            // json変換
            map = convertJson(body) ?: throw JsonDataException()
            // Reached only after the status check, signature check and JSON parse have all passed,
            // so a failed call leaves the timestamp untouched.
            baseApi.updateTimeStamp(this.context)

            // 成否判断
            val calroviaEntity: ResponseServerEntityForCalrovia<String> = checkCalroviaResponseSuccess(map)
            // resultが文字列でない場合はJSONエラー
            val result = calroviaEntity.result
                    ?: return ResponseServerEntity(false, null, null, null, null, ErrorCode.JSON_ERROR)
            // The result is non-null here only when the server sent result as a string, because
            // checkCalroviaResponseSuccess reads it with as? String; for example "abc" becomes the
            // list ["abc"].
            return ResponseServerEntity(
                    calroviaEntity.success,
                    calroviaEntity.code,
                    calroviaEntity.data,
                    listOf(result),
                    null,
                    null
            )
        }
        catch (e: BaseApi.RidValueException) {
            errorCode = ErrorCode.RID_VALUE_ERROR
        }
        catch (e: BaseApi.HttpForbiddenException) {
            errorCode = ErrorCode.HTTP_FORBIDDEN_ERROR
        }
        catch (e: BaseApi.BusinessException) {
            // Business errors log and return at once, skipping the shared error log at the bottom,
            // so the server's code and errorMessage reach the caller along with BUSINESS_ERROR.
            Logger.log(
                    "",
                    "url = $url params = $params response = ${response ?: ""} errorCode = ${map?.get("code")}"
            )
            return ResponseServerEntity(
                    false,
                    e.errorCode,
                    null,
                    null,
                    e.errorMessage,
                    ErrorCode.BUSINESS_ERROR
            )
        }
        catch (e: BaseApi.ServerMaintenanceException) {
            errorCode = ErrorCode.SERVER_MAINTENANCE
        }
        catch (e: BaseApi.HttpException) {
            errorCode = ErrorCode.HTTP_ERROR
        }
        catch (e: BaseApi.TokenInvalidException) {
            errorCode = ErrorCode.TOKEN_INVALID_ERROR
        }
        catch (e: SocketTimeoutException) {
            errorCode = ErrorCode.TIMEOUT
        }
        catch (e: UnknownHostException) {
            errorCode = ErrorCode.NETWORK_ERROR
        }
        catch (e: BaseApi.Http4xxException) {
            errorCode = ErrorCode.HTTP_4XX_ERROR
        }
        catch (e: BaseApi.Http5xxException) {
            errorCode = ErrorCode.HTTP_5XX_ERROR
        }
        catch (e: BaseApi.OldVersionException) {
            errorCode = ErrorCode.OLD_VERSION_ERROR
        }
        catch (e: SSLException) {
            errorCode = ErrorCode.SSL_ERROR
            // Only this branch sets a prefix, which lets SSL failures be picked out in the log.
            logPrefix = "sslException "
        }
        catch (e: JsonDataException) {
            errorCode = ErrorCode.JSON_ERROR
        }
        catch (e: Throwable) {
            // Catches everything the earlier clauses did not, including failures in the BaseApi
            // helpers, so those still come back as a ResponseServerEntity.
            errorCode = ErrorCode.UNKNOWN_ERROR
        }

        // エラーの場合
        Logger.log("","${logPrefix}url = $url params = $params response = ${response ?: ""} errorCode = ${map?.get("code")}")
        // Shared failure result: success false, with only the mapped error code set.
        return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                errorCode
        )
    }

    /**
     * Calls update_calrovia_info with the same parameters and error mapping as
     * fetchCalroviaDetail. It differs in two ways: it logs the body only after the rid-value check
     * passes, and it returns the result list from checkResponseSuccess directly, which can hold
     * several strings.
     */
    override fun fetchCalroviaDetailData(loginid: String, ownhdlclnId: String, iflag: Int, appcopNo: String): ResponseServerEntity<String> {
        val baseApi = BaseApi()
        var errorCode = ErrorCode.UNKNOWN_ERROR
        var logPrefix = ""

        var _STB_API_BASE = "https://api.lifeapp.example"
        var endPointName = "/apim/document/f_calrovia_cooperation_detail_service/update_calrovia_info"
        var url = _STB_API_BASE + endPointName
        var params: CalroviaDetailRequestEntity =
                CalroviaDetailRequestEntity(loginid, "2", ownhdlclnId, iflag, appcopNo)
        var requestHeaders: HashMap<String, String> = baseApi.createHeader(this.context, true)
        var response: Response? = null
        var map: Map<*, *>? = null
        try {
            if (baseApi.isTimeOverOneHour(this.context)) {
                throw BaseApi.TokenInvalidException()
            }

            if (!baseApi.isValidateAccessToken(this.context)) {
                baseApi.updateToken(this.context)
            }

            // Http通信
            response = sendRequest(url, params, requestHeaders)
            // レスポンスチェック
            val body = checkResponse(response, requestHeaders, false)
            // json変換
            map = convertJson(body) ?: throw JsonDataException()
            baseApi.updateTimeStamp(this.context)

            // 成否判断
            return checkResponseSuccess(map)
        }
        catch (e: BaseApi.RidValueException) {
            errorCode = ErrorCode.RID_VALUE_ERROR
        }
        catch (e: BaseApi.HttpForbiddenException) {
            errorCode = ErrorCode.HTTP_FORBIDDEN_ERROR
        }
        catch (e: BaseApi.BusinessException) {
            Logger.log(
                    "",
                    "url = $url params = $params response = ${response ?: ""} errorCode = ${map?.get("code")}"
            )
            return ResponseServerEntity(
                    false,
                    e.errorCode,
                    null,
                    null,
                    e.errorMessage,
                    ErrorCode.BUSINESS_ERROR
            )
        }
        catch (e: BaseApi.ServerMaintenanceException) {
            errorCode = ErrorCode.SERVER_MAINTENANCE
        }
        catch (e: BaseApi.HttpException) {
            errorCode = ErrorCode.HTTP_ERROR
        }
        catch (e: BaseApi.TokenInvalidException) {
            errorCode = ErrorCode.TOKEN_INVALID_ERROR
        }
        catch (e: SocketTimeoutException) {
            errorCode = ErrorCode.TIMEOUT
        }
        catch (e: UnknownHostException) {
            errorCode = ErrorCode.NETWORK_ERROR
        }
        catch (e: BaseApi.Http4xxException) {
            errorCode = ErrorCode.HTTP_4XX_ERROR
        }
        catch (e: BaseApi.Http5xxException) {
            errorCode = ErrorCode.HTTP_5XX_ERROR
        }
        catch (e: BaseApi.OldVersionException) {
            errorCode = ErrorCode.OLD_VERSION_ERROR
        }
        catch (e: SSLException) {
            errorCode = ErrorCode.SSL_ERROR
            logPrefix = "sslException "
        }
        catch (e: JsonDataException) {
            errorCode = ErrorCode.JSON_ERROR
        }
        catch (e: Throwable) {
            errorCode = ErrorCode.UNKNOWN_ERROR
        }

        // エラーの場合
        Logger.log("","${logPrefix}url = $url params = $params response = ${response ?: ""} errorCode = ${map?.get("code")}")
        return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                errorCode
        )
    }

    /**
     * Builds a new OkHttpClient on every call, with 30-second connect, read and write timeouts,
     * and runs the call synchronously with execute(). A timeout surfaces as
     * SocketTimeoutException, which the callers map to TIMEOUT.
     */
    private fun sendRequest(url: String, params: CalroviaDetailRequestEntity, requestHeaders: HashMap<String, String>): Response {
        val httpClient = OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()

        // パラメータを設定
        MediaType.parse("application/json; charset=utf-8")
        // Serialises the request entity to JSON with a default Moshi adapter, so the entity's
        // property names become the JSON keys.
        val paramsAdapter = Moshi.Builder().build().adapter(CalroviaDetailRequestEntity::class.java)
        val paramsStr = paramsAdapter.toJson(params)
        // Overwrites any Content-Type in the caller's header map, because the body goes out as
        // Base64 text rather than raw JSON.
        requestHeaders["Content-Type"] = "text/plain"
        // NO_WRAP keeps the Base64 output on one line with no trailing newline, so the whole
        // payload is sent as a single unbroken string.
        val requestParamsEncode = Base64.encodeToString(paramsStr.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), requestParamsEncode)
        // Headers.of copies the map as it stands now, including the Content-Type set just above.
        var headers = Headers.of(requestHeaders)
        val request = Request.Builder()
                .url(url)
                .headers(headers)
                .post(body)
                .build()

        // ログ出力
        Logger.log("", "url = $url")
        // Logs the readable JSON before encoding, not the Base64 text actually sent.
        Logger.log("", "params = $paramsStr")
        Logger.log("", "requestHeader = $headers")

        // レスポンス取得
        return httpClient.newCall(request).execute()
    }

    /**
     * レスポンスをチェック
     * logBodyBeforeRidCheck true: rid-value検証前にbodyをログ出力、false: 検証後に出力
     */
    private fun checkResponse(response: Response, requestHeaders: Map<String, String>, logBodyBeforeRidCheck: Boolean): String {
        // レスポンスBodyがnull
        val resBody = response.body() ?: throw BaseApi.HttpException()

        // statusCode 417 OldVersion エラー
        if (response.code() == 417) {
            // Status codes are examined only after a body is known to exist, so a 417 without a
            // body is reported as HttpException instead.
            throw BaseApi.OldVersionException()
        }
        // statusCode 401 TokenInvalid エラー
        else if (response.code() == 401) {
            throw BaseApi.TokenInvalidException()
        }
        // statusCode 403 HTTPFORBIDDEN エラー
        else if (response.code() == 403) {
            throw BaseApi.HttpForbiddenException()
        }
        // statusCode 503 サーバーメンテナンス
        else if (response.code() == 503) {
            throw BaseApi.ServerMaintenanceException()
        }
        // statusCode 4XX -> クライアント側の問題
        else if (response.code() in 400..499) {
            // Reached only by 4xx codes other than 401, 403 and 417, such as 404 or 429, because
            // those three are tested first.
            throw BaseApi.Http4xxException()
        }
        // statusCode 5XX -> サーバー側の問題
        else if (response.code() in 500..599) {
            // Covers 5xx codes other than 503, such as 500 or 502. Codes outside 400..599, such as
            // 200 or 302, fall through to the body handling below.
            throw BaseApi.Http5xxException()
        }

        // レスポンスBodyを文字列で取得
        var resBodyStr = resBody.string() ?: throw BaseApi.HttpException()
        // string() reads and closes the body, so this text is the only copy available for both
        // logging and the signature check.
        if (logBodyBeforeRidCheck) {
            Logger.log("", "body = $resBodyStr")
        }

        // レスポンスヘッダーのrid-value
        val responseHeadRidValue = response.header("rid-value") ?: throw BaseApi.RidValueException()
        // req-time is read from the headers this client sent. If it is absent, Kotlin's nullable
        // string concatenation puts the text "null" in front of the body.
        val reqTime = requestHeaders.get("req-time")
        // 正しいrid-value
        val cryptoUtil = CryptoUtil()
        // The expected signature is the SHA-1 of req-time followed directly by the raw body text;
        // for example, req-time "T" and body "{}" hash the string "T{}". The comparison below is
        // exact and case-sensitive.
        val rightRidValue = cryptoUtil.sha1(reqTime + resBodyStr)
        // レスポンスのrid-value(レスポンスHeader)と正しいrid-valueが不一致の場合はエラー
        if (!responseHeadRidValue.equals(rightRidValue)) throw BaseApi.RidValueException()

        // In this mode the body is logged only after it has passed verification.
        if (!logBodyBeforeRidCheck) {
            Logger.log("", "body = $resBodyStr")
        }

        // 成功の場合
        return resBodyStr
    }

    /**
     * 文字列をjson形式のmapに変換
     */
    private fun convertJson(body: String): Map<*, *>? {
        val map: Map<*, *>?
        try {
            // The parse target is Map<String, Any>, so the top-level JSON must be an object; an
            // array or a bare string makes fromJson throw.
            var loginTypes = Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
            )
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter<Map<*, *>>(loginTypes)
            // Moshi returns null when the body is the JSON literal null, and the callers turn that
            // into JsonDataException.
            map = adapter.fromJson(body)
        } catch (e: Throwable) {
            // Any parsing failure is rethrown as JsonDataException, so the caller reports
            // JSON_ERROR.
            throw JsonDataException()
        }
        return map
    }

    /**
     * レスポンスの成否結果を判断する。(get_calrovia_info用)
     */
    private fun checkCalroviaResponseSuccess(map: Map<*, *>): ResponseServerEntityForCalrovia<String> {
        // A missing success key, or a non-boolean value such as the string "true", counts as
        // malformed JSON rather than as a business failure.
        val success: Boolean = map["success"] as? Boolean ?: throw JsonDataException()
        // 成功判断
        if (success) {
            when (map["result"]) {
                is List<*> -> {
                    // The list is written back out and parsed again as List<String>. A result like
                    // ["a","b"] passes, while [{"k":1}] throws JsonDataException because an object
                    // cannot be read as a string.
                    val type = Types.newParameterizedType(List::class.java, Map::class.java, String::class.java, Any::class.java)
                    val resultJson = Moshi.Builder().build().adapter<List<*>>(type).toJson(map["result"] as List<*>)
                    val typeForT = Types.newParameterizedType(List::class.java, String::class.java)
                    val resultAdapter = Moshi.Builder().build().adapter<List<String>>(typeForT)
                    val list = try {
                        resultAdapter.fromJson(resultJson)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                    return ResponseServerEntityForCalrovia(
                            true,
                            map["code"] as? String,
                            map["data"] as? String,
                            map["result"] as? String,
                            null,
                            null
                    )
                }
                is Map<*, *> -> {
                    // A map result is written and read back with the same adapter; this throws
                    // JsonDataException only if that round trip fails.
                    val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                    val resultAdapter = Moshi.Builder().build().adapter<Map<*, *>>(type)
                    val resultJson = resultAdapter.toJson(map["result"] as Map<*, *>)
                    val resultValue = try {
                        resultAdapter.fromJson(resultJson)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                    return ResponseServerEntityForCalrovia(
                            true,
                            map["code"] as? String,
                            map["data"] as? String,
                            map["result"] as? String,
                            null,
                            null
                    )
                }
                is String -> {
                    return ResponseServerEntityForCalrovia(
                            true,
                            map["code"] as? String,
                            map["data"] as? String,
                            map["result"] as? String,
                            null,
                            null
                    )
                }
                else -> {
                    // A missing result, or one of another type such as a number or null, still
                    // counts as success but carries no result value.
                    return ResponseServerEntityForCalrovia(
                            true,
                            map["code"] as? String,
                            map["data"] as? String,
                            null,
                            null,
                            null
                    )
                }
            }
        }
        // 失敗の場合
        else {
            // When success is false, the server's errorMessage and code travel in the exception,
            // each becoming null if absent or not a string.
            throw BaseApi.BusinessException(
                    map["errorMessage"] as? String,
                    map["code"] as? String
            )
        }
    }

    /**
     * レスポンスの成否結果を判断する。(update_calrovia_info用)
     */
    private fun checkResponseSuccess(map: Map<*, *>): ResponseServerEntity<String> {
        // Applies the same success-flag rules as checkCalroviaResponseSuccess, but returns result
        // as a list of strings.
        val success: Boolean = map["success"] as? Boolean ?: throw JsonDataException()
        // 成功判断
        if (success) {
            when (map["result"]) {
                is List<*> -> {
                    val type = Types.newParameterizedType(List::class.java, Map::class.java, String::class.java, Any::class.java)
                    val resultJson = Moshi.Builder().build().adapter<List<*>>(type).toJson(map["result"] as List<*>)
                    val typeForT = Types.newParameterizedType(List::class.java, String::class.java)
                    val resultAdapter = Moshi.Builder().build().adapter<List<String>>(typeForT)
                    val list = try {
                        resultAdapter.fromJson(resultJson)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                    // List elements are returned as parsed; for example ["a","b"] gives a
                    // two-element list.
                    return ResponseServerEntity(
                            true,
                            map["code"] as? String,
                            map["data"] as? String,
                            list,
                            null,
                            null
                    )
                }
                is Map<*, *> -> {
                    val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                    val resultAdapter = Moshi.Builder().build().adapter<Map<*, *>>(type)
                    val resultJson = resultAdapter.toJson(map["result"] as Map<*, *>)
                    val resultValue = try {
                        resultAdapter.fromJson(resultJson)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                    // A map result is returned as one element holding its JSON text. Because Moshi
                    // reads JSON numbers as Double, {"n":1} comes back as {"n":1.0}.
                    return ResponseServerEntity(
                            true,
                            map["code"] as? String,
                            map["data"] as? String,
                            listOf(resultAdapter.toJson(resultValue)),
                            null,
                            null
                    )
                }
                is String -> {
                    // A string result becomes a one-element list, for example "ok" gives ["ok"].
                    return ResponseServerEntity(
                            true,
                            map["code"] as? String,
                            map["data"] as? String,
                            listOf(map["result"] as String),
                            null,
                            null
                    )
                }
                else -> {
                    // A missing or other-typed result is reported as success with a null result
                    // list.
                    return ResponseServerEntity(
                            true,
                            map["code"] as? String,
                            map["data"] as? String,
                            null,
                            null,
                            null
                    )
                }
            }
        }
        // 失敗の場合
        else {
            throw BaseApi.BusinessException(
                    map["errorMessage"] as? String,
                    map["code"] as? String
            )
        }
    }

}

/*
 * Sends one-time-password authentication requests to a remote service, by login ID or by
 * invitation code, and reports every outcome as a ResponseServerEntity. Both methods take the same
 * path: check the session age and refresh the access token through BaseApi, serialise the request
 * entity to JSON with Moshi, Base64-encode it into a text/plain POST body, and run it
 * synchronously on a fresh OkHttpClient. The reply is sorted by status code, checked against its
 * rid-value header, parsed into a map and reshaped by the type of its result field. Failures are
 * thrown inside each method and mapped to an ApiErrorType by its catch clauses. execute() blocks
 * the calling thread, so callers need to run these methods off the Android main thread.
 */
package jp.co.mimevel.sliapp.android.framework.login

import android.content.Context
import android.util.Base64
import app.domain.datasource.auth.OneTimePasswordAuthDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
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

/**
 * ワンタイムパスワード認証API　インスタンス
 */
internal class CheckByInvitationCodeApi(
    private val context: Context
) :
    OneTimePasswordAuthDataSource {

    /**
     * Holds only the endpoint for the login-ID variant; the invitation-code endpoint is a local
     * value inside authenticateByInvitationCode.
     */
    companion object {
        private const val URL = "https://front.example/apim/customer/f_onetime_password_authentication_service/check_by_loginid"
    }

    /**
     * Authenticates by login ID, with a null invitation code in the request entity. It never
     * returns a success flag of true unless the reply passed the status, rid-value and JSON checks
     * and carried success = true. Every other outcome, including network and SSL failures, comes
     * back as success = false with an errorType.
     */
    override fun authenticateByLoginId(
        loginId: String,
        oneTimePassword: String
    ): ResponseServerEntity<Any> {

        // A new BaseApi is built on each call, so token and timestamp state comes from context,
        // not from this class.
        val baseApi = BaseApi()
        val request = OneTimePasswordAuthenticationRequestEntity(
            null,
            loginId,
            oneTimePassword
        )
        // Stays null until the body is parsed, so a failure before parsing logs a null error code.
        var errorCode: Map<*, *>? = null
        var response: Response? = null
        // This one mutable map is reused: a token refresh merges into it, Content-Type is added to
        // it, and its req-time entry is read back for the rid-value check.
        var requestHeader = baseApi.createHeader(context, true)

        // Local so it can read the request, the latest response and the parsed map without taking
        // them as parameters; resultMap is the parsed map, and only its code entry is logged.
        fun logError(prefix: String, resultMap: Map<*, *>?) {
            Logger.logInfo(
                "",
                prefix + "url = " + URL
                        + " params = " + request
                        + " response = " + (response ?: "")
                        + " errorCode = " + resultMap?.get("code")
            )
        }

        // Catch order matters: the specific exception types come first and Throwable last, so any
        // exception not listed becomes UNKNOWN_ERROR.
        try {
            // 時間超過の場合はトークン無効とする
            if (baseApi.isTimeOverOneHour(context)) {
                throw TokenInvalidException()
            }
            // アクセストークンが有効期限の場合アクセストークンを更新する
            if (!baseApi.isValidateAccessToken(context)) {
                // Refreshes only when the access token is no longer valid. The header built above
                // then takes the new token.
                baseApi.updateToken(context)
                // putAll overwrites matching keys and keeps the rest. If the new header carries
                // req-time, that newer value is the one hashed at the rid-value check.
                requestHeader.putAll(baseApi.createHeader(context, true))
            }

            // Each of the connect, write and read timeouts is 30 seconds; a timeout surfaces as
            // SocketTimeoutException and maps to TIMEOUT.
            val client = OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build()
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            // The request entity is serialised by Moshi's reflection adapter, so its field names
            // become the JSON keys.
            val json = Moshi.Builder().build().adapter(
                OneTimePasswordAuthenticationRequestEntity::class.java
            ).toJson(request)

            // リクエストヘッダにContent-Typeをセット
            requestHeader.put("Content-Type", "text/plain")

            // パラメータをBase64変換して設定
            val b64EncodedData = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
            // NO_WRAP keeps the Base64 text on one line. For example, a 10-byte JSON string
            // becomes ceil(10/3)*4 = 16 characters.
            val requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), b64EncodedData)

            // The headers are fixed here, after the Content-Type entry is added, so later map
            // changes would not reach the request.
            val headers = Headers.of(requestHeader)
            val req = Request.Builder()
                .url(URL)
                .headers(headers)
                .post(requestBody)
                .build()
            Logger.logInfo("", "url = $URL")
            Logger.logInfo("", "requestHeader = $headers")
            // サーバーへのリクエスト実行
            response = client.newCall(req).execute()

            // Branches are tested top to bottom, so the specific codes win over the ranges: 503
            // yields ServerMaintenanceException, not Http5xxException, while 404 misses 417, 401,
            // 403 and 503 and falls into 400..499. 2xx and 3xx codes match nothing and continue to
            // parsing.
            when {
                /**
                 * HTTPサーバーから、レスポンスが無い場合エラー
                 */
                response.body() == null -> {
                    throw HttpException()
                }
                /**
                 * HTTPサーバーから、417 Expectation Failed が返った場合、アプリバージョン古い
                 */
                response.code() == 417 -> {
                    throw OldVersionException()
                }
                /**
                 * HTTPサーバーから、401エラーが返った場合、アクセストークンが無効
                 */
                response.code() == 401 -> {
                    throw TokenInvalidException()
                }
                /**
                 * HTTPサーバーから、403エラーが返った場合、403エラー
                 */
                response.code() == 403 -> {
                    throw HttpForbiddenException()
                }
                /**
                 * サーバーメンテナンス
                 */
                response.code() == 503 -> {
                    throw ServerMaintenanceException()
                }
                /**
                 * HTTPサーバーから400-499エラーが返った場合、エラー
                 */
                response.code() in 400..499 -> {
                    throw Http4xxException()
                }
                /**
                 * HTTPサーバーから500-599エラーが返った場合、エラー
                 */
                response.code() in 500..599 -> {
                    throw Http5xxException()
                }
            }
            // With Object values, Moshi decodes JSON numbers as Double, objects as maps and arrays
            // as lists, which decides the result branch taken below.
            val writer = Moshi.Builder().build().adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            )
            // The body can be read only once, so this one string feeds both the hash and the JSON
            // parse.
            val body = response.body()?.string() ?: throw HttpException()

            // rid-valueの検証
            val ridValue = response.header("rid-value") ?: throw RidValueException()
            val sha1Value = requestHeader["req-time"]
            // The expected value is CryptoUtil().sha1 of req-time followed by the raw body text.
            // If req-time is absent, Kotlin's nullable concatenation puts the text "null" in front
            // of the body.
            val calculatedRid = CryptoUtil().sha1(sha1Value + body)

            if (ridValue != calculatedRid) {
                throw RidValueException()
            }

            // A parse exception or a null result (for a body of just null) both turn into
            // JsonDataException and so JSON_ERROR. The timestamp update that follows runs only
            // once the rid and parse checks pass.
            errorCode = try {
                Logger.logInfo("", "body = $body")
                writer.fromJson(body)
            } catch (e: Throwable) {
                throw JsonDataException()
            } ?: throw JsonDataException()

            // 時間を更新する
            baseApi.updateTimeStamp(context)
            if (errorCode == null) {
                throw JsonDataException()
            } else {
                // A missing or non-Boolean success also ends as JSON_ERROR. A false success throws
                // BusinessException carrying errorMessage and code, which the catch below returns
                // as BUSINESS_ERROR. A non-String code or data becomes null through the safe
                // casts.
                val success = errorCode["success"] as? Boolean ?: throw JsonDataException()
                val errorCodes = errorCode["code"] as? String?
                //結果データ
                val data = errorCode["data"] as? String?
                if (success) {
                    // The result is always returned as a list or null: a list passes through, a
                    // map or string becomes a one-element list, and anything else gives null.
                    val result = errorCode["result"]

                    when (result) {
                        is List<*> -> {
                            // The list is written back to JSON and parsed again with a List<Any>
                            // adapter, so the returned elements are Moshi's plain decoded values.
                            val resultString = Moshi.Builder().build().adapter<List<*>>(
                                Types.newParameterizedType(List::class.java, Map::class.java, String::class.java, Any::class.java)
                            )
                                .toJson(result)
                            val listAdapter = Moshi.Builder().build().adapter<List<Any>>(
                                Types.newParameterizedType(List::class.java, Any::class.java)
                            )
                            val list = try {
                                listAdapter.fromJson(resultString)
                            } catch (e: Throwable) {
                                throw JsonDataException()
                            } ?: throw JsonDataException()
                            return ResponseServerEntity(true, errorCodes, data, list, null, null)
                        }
                        is Map<*, *> -> {
                            // As with lists, the map makes a JSON round trip and the parsed map is
                            // then wrapped in listOf.
                            val resultString = Moshi.Builder().build().adapter<Map<*, *>>(
                                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                            )
                                .toJson(result)
                            val typeFotT = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                            val resultAdapter = Moshi.Builder().build().adapter<Any>(typeFotT)
                            val resultObject = try {
                                resultAdapter.fromJson(resultString)
                            } catch (e: Throwable) {
                                throw JsonDataException()
                            } ?: throw JsonDataException()
                            return ResponseServerEntity(
                                true,
                                errorCodes,
                                data,
                                listOf(resultObject),
                                null,
                                null
                            )
                        }
                        is String -> {
                            // For example, "result":"OK" is returned as result = ["OK"].
                            return ResponseServerEntity(true, errorCodes, data, listOf<Any>(result), null, null)
                        }
                        else -> {
                            // Covers numbers, booleans and a missing or null result. For example,
                            // "result":1 decodes to 1.0 as a Double and ends here with result
                            // null.
                            return ResponseServerEntity(true, errorCodes, data, null, null, null)
                        }
                    }
                } else {
                    //errorMessage=ここにエラーメッセージの中身か入る
                    throw BusinessException(
                        errorCode["errorMessage"] as? String?,
                        errorCodes
                    )
                }
            }
        } catch (e: RidValueException) {
            // Raised both when rid-value is missing and when it differs from the computed hash.
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.RID_VALUE_ERROR
            )
        } catch (e: BusinessException) {
            // The only catch that passes the server's code and message through to the caller.
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = e.errorCode,
                data = null,
                result = null,
                errorMessage = e.errorMessage,
                errorType = ApiErrorType.BUSINESS_ERROR
            )
        } catch (e: TokenInvalidException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.TOKEN_INVALID_ERROR
            )
        } catch (e: HttpForbiddenException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_FORBIDDEN_ERROR
            )
        } catch (e: ServerMaintenanceException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.SERVER_MAINTENANCE
            )
        } catch (e: JsonDataException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.JSON_ERROR
            )
        } catch (e: HttpException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_ERROR
            )
        } catch (e: SocketTimeoutException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.TIMEOUT
            )
        } catch (e: UnknownHostException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.NETWORK_ERROR
            )
        } catch (e: Http4xxException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_4XX_ERROR
            )
        } catch (e: Http5xxException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_5XX_ERROR
            )
        } catch (e: OldVersionException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.OLD_VERSION_ERROR
            )
        } catch (e: SSLException) {
            // The sslException prefix is the only difference in logging between this catch and the
            // others.
            logError("sslException ", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.SSL_ERROR
            )
        } catch (e: Throwable) {
            // Catches any other exception type, including other I/O errors from execute(), and
            // reports it as UNKNOWN_ERROR.
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.UNKNOWN_ERROR
            )
        }
    }

    /**
     * Same flow as authenticateByLoginId, but the entity carries the invitation code with a null
     * login ID. Its log line leaves out the request parameters, and it checks success more
     * strictly: a missing success and a non-Boolean success each end as JSON_ERROR through
     * separate branches.
     */
    override fun authenticateByInvitationCode(
        invitationCode: String,
        oneTimePassword: String
    ): ResponseServerEntity<Any> {
        val baseApi = BaseApi()
        val param = OneTimePasswordAuthenticationRequestEntity(
            invitationCode,
            null,
            oneTimePassword
        )
        // Null until parsing succeeds; the Throwable catch resets it to null, so an unknown error
        // never logs a stale code.
        var resultBody: Map<String, Any>? = null
        var response: Response? = null
        val url =
            "https://gateway.example/apim/customer/f_onetime_password_authentication_service/check_by_invitationcode"
        // Mutable header map, shared as in the other method: the refresh merge, the Content-Type
        // entry and the req-time lookup all use it.
        val headers = baseApi.createHeader(context, true)

        // Logs the URL, the response and the parsed code; logPrefix is "sslException " only for
        // SSL failures.
        fun logApiError(logPrefix: String? = "") {
            Logger.logInfo(
                "",
                "${logPrefix}url = $url response = ${response ?: ""} errorCode = ${resultBody?.get("code")}"
            )
        }

        try {
            // This session-age check comes before any token refresh, so an expired session returns
            // TOKEN_INVALID_ERROR without touching the network.
            if (baseApi.isTimeOverOneHour(context)) throw TokenInvalidException()
            if (!baseApi.isValidateAccessToken(context)) {
                baseApi.updateToken(context)
                headers.putAll(baseApi.createHeader(context, true))
            }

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
            // The entry has to be set before Headers.of below copies the map.
            headers["Content-Type"] = "text/plain"
            val base64Bytes = jsonString.toByteArray(Charsets.UTF_8)
            // The JSON is encoded as UTF-8 bytes and then as single-line Base64.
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

            // The null-body check runs before status sorting, so a reply with no body returns
            // HTTP_ERROR whatever its code.
            val responseBody = response.body() ?: throw HttpException()
            // Same precedence as the login-ID method: 417, 401, 403 and 503 are checked before the
            // 4xx and 5xx ranges, and any other code goes on to parsing.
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
            // A null req-time would make the hashed text start with "null", as in the login-ID
            // method.
            val compositeRid = CryptoUtil().sha1(headers["req-time"] + body)
            if (responseRid != compositeRid) {
                throw RidValueException()
            }
            Logger.logInfo("", "body = $body")

            // Typed as Any so the result can be safe-cast below; a non-map value becomes null and
            // so JsonDataException.
            val moshiAny = Moshi.Builder().build().adapter<Any>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
            )

            // A parse exception, a null parse or a failed cast all end here as JsonDataException,
            // mapped to JSON_ERROR.
            resultBody = try {
                moshiAny.fromJson(body) as? Map<String, Any>
            } catch (e: Throwable) {
                throw JsonDataException()
            } ?: throw JsonDataException()

            // Runs before success is inspected, so a reply with success = false still updates the
            // timestamp, while rid and JSON failures do not.
            baseApi.updateTimeStamp(context)
            // A missing success key goes to the final else and JSON_ERROR.
            if(resultBody["success"] != null) {
                val success = resultBody["success"] as? Boolean
                if (success == true) {
                    // call success
                    val code = resultBody["code"] as? String
                    val result = resultBody["result"]
                    val data = resultBody["data"] as? String

                    // True for any non-null value, so a null or missing result goes to the outer
                    // else and returns result null.
                    if (result is Any) {
                        if (result is List<*>) {
                            // Same JSON round trip as in the login-ID method; the re-parsed
                            // List<Any> becomes the result.
                            val typeList = Types.newParameterizedType(List::class.java, Map::class.java, String::class.java, Any::class.java)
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
                            // One parameterized type serves to write the map and to read it back,
                            // and the decoded map is wrapped in a one-element list.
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
                            // A string result comes back as a one-element list, as in the login-ID
                            // method.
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
                            // Numbers and booleans land here and return a null result, so callers
                            // cannot tell them from a missing result.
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
                    // Becomes BUSINESS_ERROR with the server's message and code, both null if they
                    // are not strings.
                    throw BusinessException(
                        errorMessage = resultBody["errorMessage"] as? String,
                        errorCode = resultBody["code"] as? String
                    )
                } else {
                    // Reached when success is present but not a Boolean, such as the string
                    // "true".
                    throw JsonDataException()
                }
            } else {
                throw JsonDataException()
            }
        } catch(ex: RidValueException) {
            // Covers both a missing rid-value header and a hash mismatch.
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
            // The only catch here that passes server-supplied code and message to the caller.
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
            // The sslException prefix marks SSL failures in the log; the other catches log with an
            // empty prefix.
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
            // Placed after SSLException rather than straight after BusinessException; either way
            // each parse failure ends as JSON_ERROR.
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
            // Cleared before logging, so this catch-all always logs a null code, even if parsing
            // had already succeeded.
            resultBody = null
            logApiError("")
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

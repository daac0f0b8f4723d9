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

    companion object {
        private const val URL = "https://front.example/apim/customer/f_onetime_password_authentication_service/check_by_loginid"
    }

    /**
     * Sends the login ID and one-time password to the check endpoint and maps every outcome to a
     * ResponseServerEntity. Failures are returned with success false and an ApiErrorType rather
     * than thrown; any Throwable ends up as UNKNOWN_ERROR.
     */
    override fun authenticateByLoginId(
        loginId: String,
        oneTimePassword: String
    ): ResponseServerEntity<Any> {

        val baseApi = BaseApi()
        val request = OneTimePasswordAuthenticationRequestEntity(
            null,
            loginId,
            oneTimePassword
        )
        // These are declared outside the try so the catch blocks can log them. errorCode stays
        // null when the failure happens before the body is parsed, and response stays null when it
        // happens before the call returns.
        var errorCode: Map<*, *>? = null
        var response: Response? = null
        var requestHeader = baseApi.createHeader(context, true)

        // Logs the URL, the request entity, the response (or empty) and the "code" entry of the
        // parsed body for any failure path.
        fun logError(prefix: String, resultMap: Map<*, *>?) {
            Logger.logInfo(
                "",
                prefix + "url = " + URL
                        + " params = " + request
                        + " response = " + (response ?: "")
                        + " errorCode = " + resultMap?.get("code")
            )
        }

        try {
            // 時間超過の場合はトークン無効とする
            if (baseApi.isTimeOverOneHour(context)) {
                throw TokenInvalidException()
            }
            // アクセストークンが有効期限の場合アクセストークンを更新する
            if (!baseApi.isValidateAccessToken(context)) {
                // Refreshes only when the access token is no longer valid. The header built above
                // was created before this refresh.
                baseApi.updateToken(context)
            }

            // Connect, write and read each time out after 30 seconds. A timeout surfaces as
            // SocketTimeoutException and maps to TIMEOUT.
            val client = OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build()
            // This media type is not used for the request body, which is sent as text/plain.
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val json = Moshi.Builder().build().adapter(
                OneTimePasswordAuthenticationRequestEntity::class.java
            ).toJson(request)

            // リクエストヘッダにContent-Typeをセット
            requestHeader.put("Content-Type", "text/plain")

            // パラメータをBase64変換して設定
            val b64EncodedData = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
            // The JSON is not sent as application/json. It is Base64-encoded on a single line
            // (NO_WRAP) and posted as text/plain, matching the Content-Type header set above.
            val requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), b64EncodedData)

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

            // Order matters here. The null-body check comes first. 401, 403 and 503 must precede
            // the 400..499 and 500..599 ranges, or they would be reported as generic 4xx or 5xx
            // errors. Codes outside these ranges, such as 2xx or 3xx, fall through to body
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
            val writer = Moshi.Builder().build().adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            )
            // The body is read once here as a string, and that exact text is used both for the
            // hash and for parsing.
            val body = response.body()?.string() ?: throw HttpException()

            // rid-valueの検証
            val ridValue = response.header("rid-value") ?: throw RidValueException()
            // The rid-value check hashes the "req-time" value taken from the same header map that
            // was sent, then the raw body text. Hashing a freshly created header or a
            // re-serialized body would fail the comparison. Example: req-time "X" and body "{...}"
            // give sha1("X{...}").
            val sha1Value = requestHeader["req-time"]
            val calculatedRid = CryptoUtil().sha1(sha1Value + body)

            // Any mismatch, or a missing header, makes the call RID_VALUE_ERROR, and the body is
            // not parsed.
            if (ridValue != calculatedRid) {
                throw RidValueException()
            }

            // A parse failure or a JSON null body both become JSON_ERROR.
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
                // A missing or non-boolean "success" is treated as malformed JSON. "code" and
                // "data" are optional and become null if they are absent or not strings.
                val success = errorCode["success"] as? Boolean ?: throw JsonDataException()
                val errorCodes = errorCode["code"] as? String?
                //結果データ
                val data = errorCode["data"] as? String?
                if (success) {
                    val result = errorCode["result"]

                    // Every result shape is normalised to a list. An array keeps its elements, an
                    // object or a string becomes a single element, and any other value, including
                    // a missing result, gives a null list.
                    when (result) {
                        is List<*> -> {
                            // The list is serialized back to JSON and parsed again, so its
                            // elements come out as Moshi's generic types.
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
                            val resultString = Moshi.Builder().build().adapter<Map<*, *>>(
                                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                            )
                                .toJson(result)
                            // This round-trips the object in the same way, and the result is
                            // wrapped as the only element of the list.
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
                            return ResponseServerEntity(true, errorCodes, data, listOf<Any>(result), null, null)
                        }
                        else -> {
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
            // Rid failures return no server fields, because the body was not trusted enough to
            // parse.
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.RID_VALUE_ERROR
            )
        } catch (e: BusinessException) {
            // This is the only failure path that passes the server's code and message back to the
            // caller.
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = e.errorCode,
                data = null,
                message = null,
                errorMessage = e.errorMessage,
                errorType = ApiErrorType.BUSINESS_ERROR
            )
        } catch (e: TokenInvalidException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.TOKEN_INVALID_ERROR
            )
        } catch (e: HttpForbiddenException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_FORBIDDEN_ERROR
            )
        } catch (e: ServerMaintenanceException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.SERVER_MAINTENANCE
            )
        } catch (e: JsonDataException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.JSON_ERROR
            )
        } catch (e: HttpException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_ERROR
            )
        } catch (e: SocketTimeoutException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.TIMEOUT
            )
        } catch (e: UnknownHostException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.NETWORK_ERROR
            )
        } catch (e: Http4xxException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_4XX_ERROR
            )
        } catch (e: Http5xxException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_5XX_ERROR
            )
        } catch (e: OldVersionException) {
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.OLD_VERSION_ERROR
            )
        } catch (e: SSLException) {
            // Only the SSL path adds a prefix to the log line, so it can be distinguished from
            // other failures.
            logError("sslException ", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.SSL_ERROR
            )
        } catch (e: Throwable) {
            // This catch-all must stay last. Every specific exception above would otherwise be
            // swallowed here as UNKNOWN_ERROR.
            logError("", errorCode)
            return ResponseServerEntity(
                false,
                errorCode = null,
                data = null,
                message = null,
                errorMessage = null,
                errorType = ApiErrorType.UNKNOWN_ERROR
            )
        }
    }
}

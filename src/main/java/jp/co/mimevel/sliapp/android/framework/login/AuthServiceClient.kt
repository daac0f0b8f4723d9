/*
 * Sends two POST calls to an auth service: one fetches account information for a UUID, the other
 * exchanges a username and password for an access token. Both turn every outcome into a
 * ResponseServerEntity instead of throwing. Each method builds headers through BaseApi, serializes
 * its request entity to JSON with Moshi and Base64-encodes it into a text/plain body. It then
 * executes the call synchronously with OkHttp, maps error statuses to BaseApi exceptions, checks
 * the rid-value header against a SHA-1 over req-time plus the body, and parses the body. Each
 * caught exception type becomes a failed entity with its own ApiErrorType, so callers only inspect
 * the returned entity.
 */
package jp.co.mimevel.sliapp.android.framework.login

import android.content.Context
import android.util.Base64
import app.domain.datasource.auth.NAuthDataSource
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
import jp.co.mimevel.sliapp.android.domain.requestEntity.RegisterADRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.AccessTokenRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.ADAccountServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.AccessTokenServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi

/**
 * ログインに関するクライアント
 */
class AuthServiceClient(private val context: Context) : NAuthDataSource {

    /**
     * ADアカウント情報取得
     */
    override fun fetchAdAccount(uuid: String): ResponseServerEntity<ADAccountServerEntity> {
        // URL
        val url = "https://front2.auth.example/apim/common/n_auth_service/control_user"
        // リクエストプロパティ
        val requestEntity = RegisterADRequestEntity(uuid)
        // ヘッダーを作成
        val headerMap =
            BaseApi().createHeader(context, withAuth = false)

        // Declared outside the try so every catch clause can log the status; it stays null when
        // the failure happens before execute returns, and the log then shows an empty response and
        // errorCode null.
        var httpResponse: Response? = null

        // Everything that can fail sits inside this try, so network, status, hash and parse
        // failures all end in one of the catch clauses below.
        try {
            // A new client is built on every call, with connect, read and write each limited to
            // 30000 ms, i.e. 30 seconds; exceeding one of them surfaces as SocketTimeoutException
            // and is reported as TIMEOUT.
            val client = OkHttpClient.Builder().apply {
                connectTimeout(30000, TimeUnit.MILLISECONDS)
                readTimeout(30000, TimeUnit.MILLISECONDS)
                writeTimeout(30000, TimeUnit.MILLISECONDS)
            }.build()

            val mediaType = MediaType.parse("application/json; charset=utf-8")

            // リクエストプロパティをJSON文字列に変換
            val json = Moshi.Builder().build()
                .adapter(RegisterADRequestEntity::class.java)
                .toJson(requestEntity)

            // Sets or replaces the Content-Type entry because the body sent is Base64 text, not
            // raw JSON.
            headerMap["Content-Type"] = "text/plain"

            // The JSON is turned into UTF-8 bytes before Base64 so non-ASCII field values survive;
            // NO_WRAP keeps the output on one line without newline characters, e.g. the 2-byte
            // JSON {} becomes the 4-character text e30=.
            val jsonEncode = json.toByteArray(Charsets.UTF_8)
            val base64Text = Base64.encodeToString(jsonEncode, Base64.NO_WRAP)

            // The body carries only the Base64 string; the JSON itself is never sent as-is.
            val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), base64Text)
            // An invalid header name or value makes OkHttp throw while building the headers; that
            // exception matches none of the specific clauses and ends as UNKNOWN_ERROR.
            val headers = Headers.of(headerMap)

            val request = Request.Builder().url(url)
                .headers(headers).post(body).build()

            // The logged params are the JSON before Base64 encoding, so the log shows readable
            // fields rather than the wire body.
            Logger.log("", "url = $url")
            Logger.log("", "params = $json")
            Logger.log("", "requestHeader = $headers")

            // Blocks the calling thread until a response or a failure; e.g. an unresolvable host
            // throws UnknownHostException and maps to NETWORK_ERROR, while a refused connection
            // (ConnectException) matches no specific clause and becomes UNKNOWN_ERROR.
            httpResponse = client.newCall(request).execute()

            // レスポンスがnullなら例外を投げる
            httpResponse ?: throw BaseApi.HttpException()

            // レスポンスボディがnullなら例外を投げる
            httpResponse.body() ?: throw BaseApi.HttpException()

            // 417はバージョンが古すぎるエラー
            if (httpResponse.code() == 417) {
                throw BaseApi.OldVersionException()
            }
            // 401はトークン無効
            if (httpResponse.code() == 401) {
                throw BaseApi.TokenInvalidException()
            }
            // 403はForbiddenエラー
            if (httpResponse.code() == 403) {
                throw BaseApi.HttpForbiddenException()
            }
            // 503はサーバーメンテ中
            if (httpResponse.code() == 503) {
                throw BaseApi.ServerMaintenanceException()
            }
            // 4xx系のエラー
            if (httpResponse.code() in 400..499) {
                // Reached only by 4xx codes other than 401, 403 and 417, e.g. 400 or 404, giving
                // HTTP_4XX_ERROR; the specific checks above must stay first, or those codes would
                // be absorbed by this range.
                throw BaseApi.Http4xxException()
            }
            // 5xx系のエラー
            if (httpResponse.code() in 500..599) {
                // Any 5xx except 503, e.g. 500 or 502. Codes below 400 pass every check, so 2xx
                // responses and any 3xx that reaches here go on to the integrity check and
                // parsing.
                throw BaseApi.Http5xxException()
            }

            // The untyped map adapter is used only to look for a success key before choosing how
            // to decode the body.
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            )

            // string() reads the whole body and a body can be consumed only once, so the text is
            // kept in result and reused for the hash check and for both parses.
            val result = httpResponse.body()?.string() ?: throw BaseApi.HttpException()

            // Logged before verification, so a body that later fails the rid-value check still
            // appears in the log.
            Logger.log("", "body = $result")

            // rid-value値が存在していなければ例外
            val ridValue = httpResponse.header("rid-value") ?: throw BaseApi.RidValueException()
            // ヘッダの rid-value値と、req-time + レスポンスボディのハッシュ値を比較し、異なれば例外
            if (ridValue != CryptoUtil().sha1(headerMap["req-time"] + result)) {
                // The header must equal CryptoUtil().sha1 of the req-time value sent in this
                // request followed by the raw body text, e.g. req-time 100 and body {"a":1} are
                // hashed as 100{"a":1}; if headerMap had no req-time entry, Kotlin's concatenation
                // would start with the text null.
                throw BaseApi.RidValueException()
            }

            // 業務系エラーの場合はsuccess属性が返ってくるので判定を行う
            val responseMap = try {
                // Any parse failure, including malformed JSON that Moshi reports with a different
                // exception type, is rethrown as JsonDataException so the JSON clause below
                // handles it.
                jsonAdapter.fromJson(result)
            } catch (throwable: Throwable) {
                throw JsonDataException()
            }
            // fromJson returns null when the body is the JSON literal null; that case is also
            // treated as a JSON error.
            responseMap ?: throw JsonDataException()
            // Only the presence of a non-null success value matters: success with any value, even
            // true, means a business error, while a missing key or a JSON null value takes the
            // success path.
            return if (responseMap["success"] == null) {
                val successAdapter = moshi.adapter<ADAccountServerEntity>(
                    ADAccountServerEntity::class.java
                )
                // The same result text is decoded a second time, now into ADAccountServerEntity; a
                // type mismatch throws JsonDataException and a null result is mapped to it, both
                // ending as JSON_ERROR.
                val fromJson = successAdapter.fromJson(result)
                fromJson ?: throw JsonDataException()
                // On success the decoded entity is wrapped in a one-element list, with true as the
                // first argument and no error type.
                ResponseServerEntity(
                    true,
                    null,
                    null,
                    listOf(fromJson),
                    null,
                    null
                )
            } else {
                // code and errorMessage go through toString(), so a missing key yields the text
                // "null", and a numeric code read through the map adapter arrives as a Double,
                // e.g. 12 becomes "12.0".
                ResponseServerEntity(
                    false,
                    responseMap["code"].toString(),
                    null,
                    null,
                    responseMap["errorMessage"].toString(),
                    ApiErrorType.BUSINESS_ERROR
                )
            }

        } catch (exception: BaseApi.BusinessException) {
            // Catch clauses are tried top to bottom and the first matching type wins, so the final
            // Throwable clause only receives what no earlier clause matched; each clause logs and
            // returns a failed entity with its own ApiErrorType.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            // This is the only clause whose result carries an error code and message taken from
            // the exception itself.
            return ResponseServerEntity(
                false,
                exception.errorCode,
                null,
                null,
                exception.errorMessage,
                ApiErrorType.BUSINESS_ERROR
            )
        } catch (exception: BaseApi.AccessTokenUpdateException) {
            // Maps to ACCESS_TOKEN_UPDATE_ERROR with no code or message.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.ACCESS_TOKEN_UPDATE_ERROR
            )
        } catch (exception: BaseApi.RidValueException) {
            // Reached when the rid-value header is missing or differs from the computed hash.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.RID_VALUE_ERROR
            )
        } catch (exception: BaseApi.HttpForbiddenException) {
            // Comes from status 403.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_FORBIDDEN_ERROR
            )
        } catch (exception: BaseApi.TokenInvalidException) {
            // Comes from status 401 only.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.TOKEN_INVALID_ERROR
            )
        } catch (exception: BaseApi.ServerMaintenanceException) {
            // Comes from status 503 only; other 5xx codes go to the Http5xxException clause.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.SERVER_MAINTENANCE
            )
        } catch (exception: JsonDataException) {
            // Covers a failed or null parse of either the map or the entity.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.JSON_ERROR
            )
        } catch (exception: BaseApi.HttpException) {
            // Thrown when the response or its body is null.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_ERROR
            )
        } catch (exception: SocketTimeoutException) {
            // Any of the three 30-second limits set on the client can produce this.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.TIMEOUT
            )
        } catch (exception: UnknownHostException) {
            // Raised when the host name cannot be resolved.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.NETWORK_ERROR
            )
        } catch (exception: BaseApi.Http4xxException) {
            // Covers 4xx codes not handled by the specific checks.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_4XX_ERROR
            )
        } catch (exception: BaseApi.Http5xxException) {
            // Covers 5xx codes other than 503.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_5XX_ERROR
            )
        } catch (exception: BaseApi.OldVersionException) {
            // Comes from status 417.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.OLD_VERSION_ERROR
            )
        } catch (exception: SSLException) {
            // Covers TLS handshake and certificate failures; the sslException prefix sets this log
            // line apart from the others.
            Logger.log("", "sslException url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.SSL_ERROR
            )
        } catch (throwable: Throwable) {
            // Catches everything else, e.g. IOExceptions not listed above or failures while
            // building the request, as UNKNOWN_ERROR.
            Logger.log("", "url = $url params = $requestEntity response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.UNKNOWN_ERROR
            )
        }
    }

    /**
     * アクセストークン取得
     */
    override fun fetchAccessToken(
        username: String,
        password: String
    ): ResponseServerEntity<AccessTokenServerEntity> {

        // URL
        val url = "https://front2.auth.example/apim/common/n_auth_service/get_access_token"
        // リクエストプロパティ
        val requestEntity =
            AccessTokenRequestEntity(username, password)
        // ヘッダーを作成
        val headerMap =
            BaseApi().createHeader(context, withAuth = false)

        // Follows the same sequence as fetchAdAccount: the same timeouts, Base64 text body, status
        // mapping, rid-value check and success-key test; only the URL, the entity types and the
        // logging differ.
        var httpResponse: Response? = null

        try {
            val client = OkHttpClient.Builder().apply {
                connectTimeout(30000, TimeUnit.MILLISECONDS)
                readTimeout(30000, TimeUnit.MILLISECONDS)
                writeTimeout(30000, TimeUnit.MILLISECONDS)
            }.build()

            val mediaType = MediaType.parse("application/json; charset=utf-8")

            // リクエストプロパティをJSON文字列に変換
            val json = Moshi.Builder().build()
                .adapter(AccessTokenRequestEntity::class.java)
                .toJson(requestEntity)

            headerMap["Content-Type"] = "text/plain"

            val jsonEncode = json.toByteArray(Charsets.UTF_8)
            // Unlike fetchAdAccount, the json value holding the username and password is never
            // passed to Logger, neither here nor in the error logs below.
            val base64Text = Base64.encodeToString(jsonEncode, Base64.NO_WRAP)

            val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), base64Text)
            val headers = Headers.of(headerMap)

            val request = Request.Builder().url(url)
                .headers(headers).post(body).build()

            // 認証情報を含むためリクエストパラメータはログに出さない
            Logger.log("", "url = $url")
            Logger.log("", "requestHeader = $headers")

            // The same network exceptions as in fetchAdAccount can surface from this synchronous
            // call and map to the same error types.
            httpResponse = client.newCall(request).execute()

            // レスポンスがnullなら例外を投げる
            httpResponse ?: throw BaseApi.HttpException()

            // レスポンスボディがnullなら例外を投げる
            httpResponse.body() ?: throw BaseApi.HttpException()

            // 417はバージョンが古すぎるエラー
            if (httpResponse.code() == 417) {
                throw BaseApi.OldVersionException()
            }
            // 401はトークン無効
            if (httpResponse.code() == 401) {
                throw BaseApi.TokenInvalidException()
            }
            // 403はForbiddenエラー
            if (httpResponse.code() == 403) {
                throw BaseApi.HttpForbiddenException()
            }
            // 503はサーバーメンテ中
            if (httpResponse.code() == 503) {
                throw BaseApi.ServerMaintenanceException()
            }
            // 4xx系のエラー
            if (httpResponse.code() in 400..499) {
                // Other 4xx codes, e.g. 400 or 404; the four specific checks must stay above the
                // ranges.
                throw BaseApi.Http4xxException()
            }
            // 5xx系のエラー
            if (httpResponse.code() in 500..599) {
                // Codes below 400 fall through to the integrity check and parsing.
                throw BaseApi.Http5xxException()
            }

            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            )

            // トークンを含むためレスポンスボディはログに出さない
            val result = httpResponse.body()?.string() ?: throw BaseApi.HttpException()

            // rid-value値が存在していなければ例外
            val ridValue = httpResponse.header("rid-value") ?: throw BaseApi.RidValueException()
            // ヘッダの rid-value値と、req-time + レスポンスボディのハッシュ値を比較し、異なれば例外
            if (ridValue != CryptoUtil().sha1(headerMap["req-time"] + result)) {
                // The same hash rule as fetchAdAccount applies; the body is verified even though
                // it is never logged.
                throw BaseApi.RidValueException()
            }

            // 業務系エラーの場合はsuccess属性が返ってくるので判定を行う
            val responseMap = try {
                jsonAdapter.fromJson(result)
            } catch (throwable: Throwable) {
                throw JsonDataException()
            }
            responseMap ?: throw JsonDataException()
            // A missing or JSON-null success value means the body is decoded as
            // AccessTokenServerEntity; any other value means a business error.
            return if (responseMap["success"] == null) {
                val successAdapter = moshi.adapter<AccessTokenServerEntity>(
                    AccessTokenServerEntity::class.java
                )
                // A parse mismatch or null result here ends as JSON_ERROR.
                val fromJson = successAdapter.fromJson(result)
                fromJson ?: throw JsonDataException()
                ResponseServerEntity(
                    true,
                    null,
                    null,
                    listOf(fromJson),
                    null,
                    null
                )
            } else {
                // As in fetchAdAccount, toString() turns a missing key into "null" and a numeric
                // code into text such as "12.0".
                ResponseServerEntity(
                    false,
                    responseMap["code"].toString(),
                    null,
                    null,
                    responseMap["errorMessage"].toString(),
                    ApiErrorType.BUSINESS_ERROR
                )
            }

        } catch (exception: BaseApi.BusinessException) {
            // These error logs omit the params and body, so the request entity holding the
            // password stays out of them.
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                exception.errorCode,
                null,
                null,
                exception.errorMessage,
                ApiErrorType.BUSINESS_ERROR
            )
        } catch (exception: BaseApi.AccessTokenUpdateException) {
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.ACCESS_TOKEN_UPDATE_ERROR
            )
        } catch (exception: BaseApi.RidValueException) {
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.RID_VALUE_ERROR
            )
        } catch (exception: BaseApi.HttpForbiddenException) {
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_FORBIDDEN_ERROR
            )
        } catch (exception: BaseApi.TokenInvalidException) {
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.TOKEN_INVALID_ERROR
            )
        } catch (exception: BaseApi.ServerMaintenanceException) {
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.SERVER_MAINTENANCE
            )
        } catch (exception: JsonDataException) {
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.JSON_ERROR
            )
        } catch (exception: BaseApi.HttpException) {
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_ERROR
            )
        } catch (exception: SocketTimeoutException) {
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.TIMEOUT
            )
        } catch (exception: UnknownHostException) {
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.NETWORK_ERROR
            )
        } catch (exception: BaseApi.Http4xxException) {
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_4XX_ERROR
            )
        } catch (exception: BaseApi.Http5xxException) {
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_5XX_ERROR
            )
        } catch (exception: BaseApi.OldVersionException) {
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.OLD_VERSION_ERROR
            )
        } catch (exception: SSLException) {
            // The sslException prefix marks TLS failures in the log, as in fetchAdAccount.
            Logger.log("", "sslException url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.SSL_ERROR
            )
        } catch (throwable: Throwable) {
            // Anything unmatched becomes UNKNOWN_ERROR, so exceptions from the call are returned
            // as a failed entity rather than passed to the caller.
            Logger.log("", "url = $url response = ${httpResponse ?: ""} errorCode = ${httpResponse?.code()}")
            return ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.UNKNOWN_ERROR
            )
        }
    }
}

/*
 * Sends a password-reset request for one user to a fixed HTTPS endpoint and turns every outcome
 * into a ResponseServerEntity instead of throwing. The request entity is serialized to JSON with
 * Moshi, Base64-encoded and posted as text/plain, using headers from BaseApi that may first be
 * rebuilt after a token refresh. The response passes through status-code checks, a rid-value
 * header check and JSON parsing, and each problem is raised as a typed exception. A single catch
 * chain maps each exception type to an ApiErrorType through fail, which logs and builds the failed
 * entity.
 */
package jp.co.mimevel.sliapp.android.framework.api.passwordreset

import android.content.Context
import android.util.Base64
import app.data.identification.ResetPasswordMarker
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.password.ResetPasswordRequestEntity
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
 * パスワード再設定リポジトリ
 *
 * @constructor
 * parameter context → コンテキスト
 */
class ResetPasswordRepository(private val context: Context) : ResetPasswordMarker {

    /**
     * Runs synchronously through OkHttp's execute, so it blocks the calling thread for up to the
     * 30-second timeouts set below. On success it returns an entity with success true and a result
     * shaped by the JSON "result" field; on any failure it returns the entity built by fail.
     */
    override fun resetPassword(
        loginId: String, // ユーザーID
        deviceId: String, //端末の識別子
        lastName: String,// 苗字
        firstName: String,// 名前
        oneTimePassword: String, // 仮パスワード
        newPassword: String // 新しいパスワード
    ): ResponseServerEntity<Any> {

        val url: String =
            "https://front.service.example/apim/customer/f_password_reset_service/reset" //APIのパス
        // リクエストのパラメータ準備
        val baseApi = BaseApi()
        // Arguments are passed by position, so their order must match the constructor of
        // ResetPasswordRequestEntity; here newPassword comes before oneTimePassword, unlike this
        // method's own parameter order.
        val params = ResetPasswordRequestEntity(
            loginId,
            "${deviceId}@",
            lastName,
            firstName,
            newPassword,
            oneTimePassword
        )
        // Both are declared outside the try so every catch branch can hand them to fail; they stay
        // null when the failure happens before the call returns or before parsing succeeds.
        var response: Response? = null
        var responseObject: Map<String, Any>? = null
        val headers = baseApi.createHeader(context, true)

        // API実行
        try {

            // トークンの有効期限をチェック
            if (baseApi.isTimeOverOneHour(context)) {
                // When this check trips, no request is sent, so the caller gets
                // TOKEN_INVALID_ERROR with a null response.
                throw BaseApi.TokenInvalidException()
            }

            // アクセストークンはまだ有効かチェック
            if (!baseApi.isValidateAccessToken(context)) {
                // アクセストークン再取得
                baseApi.updateToken(context)
                // putAll overwrites the earlier header values with the ones built after the
                // refresh, while keys missing from the new map keep their old values.
                headers.putAll(baseApi.createHeader(context, true))
            }

            // OkHttp3の処理開始
            val client = OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()

            // クエストパラメータ(JSON)を型変換
            val mediaType =
                MediaType.parse("application/json; charset=utf-8")
            // Moshi converts the request entity to a JSON string, and that string is then
            // Base64-encoded to form the body.
            val moShi = Moshi.Builder().build()
            val jsonAdapter = moShi.adapter(ResetPasswordRequestEntity::class.java)
            val requestParam = jsonAdapter.toJson(params)

            // Set after the headers are built, so this value replaces any Content-Type that
            // createHeader may have supplied.
            headers["Content-Type"] = "text/plain" //コンテントタイプを追加する
            // NO_WRAP keeps the encoded text on a single line with no line breaks.
            val encryptRequestParam =
                Base64.encodeToString(requestParam.toByteArray(), Base64.NO_WRAP)
            val body = RequestBody.create(
                MediaType.parse("text/plain; charset=utf-8"),
                encryptRequestParam
            )

            val requestHeader = Headers.of(headers)

            val request: Request = Request.Builder()
                .url(url)
                .headers(requestHeader)
                .post(body)
                .build()

            Logger.log("", "url = $url")
            Logger.log("", "requestHeader = $requestHeader")

            // httpアクセス
            response = client.newCall(request).execute()

            // This check runs before any status check, so a missing body is reported as HTTP_ERROR
            // whatever the status code is.
            if (response.body() == null) {
                // エラーがあった場合（HTTP通信出来なかった場合）
                throw BaseApi.HttpException()
            }

            // The specific codes 417, 401, 403 and 503 are tested before the generic 400..499 and
            // 500..599 ranges; for example, a 403 becomes HTTP_FORBIDDEN_ERROR rather than
            // HTTP_4XX_ERROR. Moving the range checks above them would hide these cases.
            if (response.code() == 417) {
                // 417エラーがあった場合
                throw BaseApi.OldVersionException()
            }
            if (response.code() == 401) {
                // 401エラーがあった場合
                throw BaseApi.TokenInvalidException()
            }

            if (response.code() == 403) {
                // 403エラーがあった場合
                throw BaseApi.HttpForbiddenException()
            }

            if (response.code() == 503) {
                // 503エラーがあった場合
                throw BaseApi.ServerMaintenanceException()
            }

            // 実行結果(JSON)を型変換
            val jsonStringToMapAdapter = Moshi.Builder().build()
                .adapter<Map<String, Any>>(
                    Types.newParameterizedType(
                        MutableMap::class.java,
                        String::class.java,
                        Any::class.java
                    )
                )

            // 4xxエラーがあった場合 (クライアントエラー)
            if (response.code() in 400..499) {
                // Codes outside both ranges, such as 200 or 302, pass on and are treated as a body
                // to verify and parse.
                throw BaseApi.Http4xxException()
            }

            // 5xxエラーがあった場合 (サーバーエラー)
            if (response.code() in 500..599) {
                throw BaseApi.Http5xxException()
            }

            // 実行結果（ JSON → Map ）
            val responseBody: String = response.body()?.string() ?: throw BaseApi.HttpException()

            //　rid-value の値をチェックする 
            val ridValue = response.header("rid-value") ?: throw BaseApi.RidValueException()
            // The header must equal the value CryptoUtil().sha1 gives for the req-time header
            // followed by the raw body text. If req-time is missing from headers, Kotlin's
            // nullable string plus yields the text "null" followed by the body.
            if (ridValue != CryptoUtil().sha1(
                    headers.get("req-time") + responseBody
                )
            ) {
                throw BaseApi.RidValueException()
            }

            // API実行 response 解析
            try {
                // Any failure while parsing is replaced by a plain JsonDataException, so the
                // caller sees JSON_ERROR and not the original cause.
                Logger.log("", "body = ${responseBody}")
                responseObject = jsonStringToMapAdapter.fromJson(responseBody)
            } catch (t: Throwable) {
                throw JsonDataException()
            }

            // Runs only after the rid-value check and JSON parsing have both succeeded, but before
            // the success flag is read, so a business-error reply still updates the timestamp.
            baseApi.updateTimeStamp(context)

            // API成功 Response 解析
            val responseMap = responseObject ?: throw JsonDataException()
            // The body must contain a Boolean "success"; if it is absent or of another type,
            // control reaches the final throw below and the call reports JSON_ERROR.
            if (responseMap["success"] != null && responseMap["success"] as? Boolean != null) {
                if (!(responseMap["success"] as Boolean)) {
                    // The server's "errorMessage" and "code" are passed on only when they are
                    // strings; values of other types become null.
                    throw BaseApi.BusinessException(
                        responseMap["errorMessage"] as? String,
                        responseMap["code"] as? String
                    )
                }
                // The result is normalized by its JSON type: a list stays a list, while a single
                // object or a string becomes a one-element list. Any other value, including null,
                // a number or a boolean, gives a null result.
                val result = responseMap["result"]
                when (result) {
                    is List<*> -> {
                        // リスト → JSON → List<Any>
                        val type = Types.newParameterizedType(
                            List::class.java,
                            Map::class.java,
                            String::class.java,
                            Any::class.java
                        )
                        // The list is written back to JSON and read again as List<Any>, so its
                        // elements come out as Moshi's generic values, for example objects as maps
                        // and numbers as Double.
                        val listJson = Moshi.Builder().build().adapter<List<*>>(type).toJson(result)
                        val typeForT = Types.newParameterizedType(List::class.java, Any::class.java)
                        val listAdapter = Moshi.Builder().build().adapter<List<Any>>(typeForT)
                        val list = try {
                            listAdapter.fromJson(listJson)
                        } catch (t: Throwable) {
                            throw JsonDataException()
                        } ?: throw JsonDataException()
                        // "data" is kept only when it is a string; "code" is copied the same way.
                        return ResponseServerEntity(
                            success = true,
                            code = responseMap["code"] as? String,
                            data = responseMap["data"] as? String,
                            result = list,
                            errorMessage = null,
                            errorType = null
                        )
                    }
                    is Map<*, *> -> {
                        if (responseMap["result"] !is Map<*, *>) {
                            throw JsonDataException()
                        }
                        // マップ → JSON → オブジェクト
                        val type = Types.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            Any::class.java
                        )
                        // The object goes through the same JSON round trip and is decoded as a
                        // Map<String, Any>.
                        val mapJson = Moshi.Builder().build().adapter<Map<*, *>>(type).toJson(result)
                        val typeForT = if (Any::class == Any::class) {
                            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                        } else {
                            Types.newParameterizedType(Any::class.java, String::class.java, Any::class.java)
                        }
                        val mapAdapter = Moshi.Builder().build().adapter<Any>(typeForT)
                        val value = try {
                            mapAdapter.fromJson(mapJson)
                        } catch (t: Throwable) {
                            throw JsonDataException()
                        } ?: throw JsonDataException()
                        // An object result is wrapped so callers always read the result as a list,
                        // for example {"a":1} becomes a list holding one map.
                        return ResponseServerEntity(
                            success = true,
                            code = responseMap["code"] as? String,
                            data = responseMap["data"] as? String,
                            result = listOf(value),
                            errorMessage = null,
                            errorType = null
                        )
                    }
                    is String -> {
                        return ResponseServerEntity(
                            success = true,
                            code = responseMap["code"] as? String,
                            data = responseMap["data"] as? String,
                            result = listOf(result as Any),
                            errorMessage = null,
                            errorType = null
                        )
                    }
                    else -> {
                        return ResponseServerEntity(
                            success = true,
                            code = responseMap["code"] as? String,
                            data = responseMap["data"] as? String,
                            result = null,
                            errorMessage = null,
                            errorType = null
                        )
                    }
                }
            }
            // Reached only when "success" is missing or not a Boolean, since every branch above
            // either returns or throws.
            throw JsonDataException()
        } catch (e: BaseApi.RidValueException) {
            // Each catch branch maps one exception type to one ApiErrorType. Only the business
            // branch passes errorCode and errorMessage on, so every other failure returns them as
            // null.
            return fail(
                errorType = ApiErrorType.RID_VALUE_ERROR,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject
            )

        } catch (e: BaseApi.BusinessException) {
            return fail(
                errorType = ApiErrorType.BUSINESS_ERROR,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject,
                errorCode = e.errorCode,
                errorMessage = e.errorMessage
            )

        } catch (e: BaseApi.TokenInvalidException) {
            return fail(
                errorType = ApiErrorType.TOKEN_INVALID_ERROR,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject
            )

        } catch (e: BaseApi.HttpForbiddenException) {
            return fail(
                errorType = ApiErrorType.HTTP_FORBIDDEN_ERROR,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject
            )

        } catch (e: BaseApi.ServerMaintenanceException) {
            return fail(
                errorType = ApiErrorType.SERVER_MAINTENANCE,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject
            )

        } catch (e: JsonDataException) {
            return fail(
                errorType = ApiErrorType.JSON_ERROR,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject
            )

        } catch (e: BaseApi.HttpException) {
            return fail(
                errorType = ApiErrorType.HTTP_ERROR,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject
            )

        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException and SSLException are subclasses of IOException, so they need
            // their own branches ahead of the Throwable catch to get a specific type.
            return fail(
                errorType = ApiErrorType.TIMEOUT,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject
            )

        } catch (e: UnknownHostException) {
            return fail(
                errorType = ApiErrorType.NETWORK_ERROR,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject
            )

        } catch (e: BaseApi.Http4xxException) {
            return fail(
                errorType = ApiErrorType.HTTP_4XX_ERROR,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject
            )

        } catch (e: BaseApi.Http5xxException) {
            return fail(
                errorType = ApiErrorType.HTTP_5XX_ERROR,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject
            )

        } catch (e: BaseApi.OldVersionException) {
            return fail(
                errorType = ApiErrorType.OLD_VERSION_ERROR,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject
            )

        } catch (sslException: SSLException) {
            return fail(
                errorType = ApiErrorType.SSL_ERROR,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject,
                message = "sslException "
            )
        } catch (e: Throwable) {
            // Catches everything not matched above, including exceptions thrown by the token
            // helpers and any other I/O error, and reports it as UNKNOWN_ERROR.
            return fail(
                errorType = ApiErrorType.UNKNOWN_ERROR,
                url = url,
                params = params,
                response = response,
                responseObject = responseObject
            )
        }
    }

    /**
     * エラー処理
     * @param errorType  エラー種類
     * @param message  ログの接頭辞
     * @param url　 API URL
     * @param params リクエストのパラメータ
     * @param response 実行結果
     * @param responseObject response 解析結果
     * @param errorCode 業務エラーのコード
     * @param errorMessage 業務エラーのメッセージ
     *
     */
    private fun fail(
        errorType: ApiErrorType,
        message: String = "",
        url: String,
        params: ResetPasswordRequestEntity,
        response: Response?,
        responseObject: Map<String, Any>?,
        errorCode: String? = null,
        errorMessage: String? = null
    ): ResponseServerEntity<Any> {
        // The log takes the code from the parsed response map, while the returned entity takes it
        // from errorCode, so the two can differ. When response is null, it is logged as an empty
        // string.
        Logger.log(
            "", message + "url = " + url + " response = " +
                    (response ?: "") + " errorCode = " + responseObject?.get("code")
        )
        // Every failure returns success false with data and result null, so callers tell failures
        // apart only by errorType, plus code and errorMessage for business errors.
        return jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity(
            success = false,
            code = errorCode,
            data = null,
            result = null,
            errorMessage = errorMessage,
            errorType = errorType
        )
    }
}

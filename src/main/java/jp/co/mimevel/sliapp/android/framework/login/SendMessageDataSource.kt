package jp.co.mimevel.sliapp.android.framework.login

import android.content.Context
import android.util.Base64
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.password.OneTimePasswordAuthenticationRequestEntity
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
 * ワンタイムパスワード送信 (招待コード宛、ログインID宛)。サーバーが登録メールアドレスへ送る。
 */
class SendMessageDataSource(private val context: Context) {

    fun sendMessageByInvitationCode(invitationCode: String): ResponseServerEntity<String> =
        send(SEND_BY_INVITATION_CODE_URL, OneTimePasswordAuthenticationRequestEntity(invitationCode, null, null))

    fun sendMessageByLoginId(loginId: String): ResponseServerEntity<String> =
        send(SEND_BY_LOGIN_ID_URL, OneTimePasswordAuthenticationRequestEntity(null, loginId, null))

    private fun send(url: String, entity: OneTimePasswordAuthenticationRequestEntity): ResponseServerEntity<String> {
        val api = BaseApi()
        var jsonElement: Map<String, Any?>? = null
        val headers = api.createHeader(context, true)
        var response: Response? = null

        try {
            // トークン有効時間チェック
            if (api.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }
            // トークン取得
            if (!api.isValidateAccessToken(context)) {
                api.updateToken(context)
            }

            val client = OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()
            val params = Moshi.Builder()
                .build()
                .adapter(OneTimePasswordAuthenticationRequestEntity::class.java)
                .toJson(entity)
            headers["Content-Type"] = "text/plain"
            val encoded = Base64.encodeToString(params.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            val body: RequestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), encoded)
            val requestHeader = Headers.of(headers)

            val request = Request.Builder()
                .url(url)
                .headers(requestHeader)
                .post(body)
                .build()

            Logger.Companion.logInfo("", "url = $url")
            Logger.Companion.logInfo("", "requestHeader = $requestHeader")
            Logger.Companion.logInfo("", "params = $params")

            response = client.newCall(request).execute()
            val responseBody = response.body() ?: throw BaseApi.HttpException()
            when (response.code()) {
                417 -> throw BaseApi.OldVersionException()
                401 -> throw BaseApi.TokenInvalidException()
                403 -> throw BaseApi.HttpForbiddenException()
                503 -> throw BaseApi.ServerMaintenanceException()
                in 400..499 -> throw BaseApi.Http4xxException()
                in 500..599 -> throw BaseApi.Http5xxException()
            }

            val adapter: JsonAdapter<Map<String, Any?>> = Moshi.Builder().build().adapter(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            )
            val data2 = responseBody.string()
            val rid = response.header("rid-value") ?: throw BaseApi.RidValueException()
            val reqTime = headers["req-time"]
            if (rid != CryptoUtil().sha1(reqTime + data2)) {
                // rid-valueの値と生成した値が違う場合
                throw BaseApi.RidValueException()
            }

            try {
                jsonElement = adapter.fromJson(data2)
            } catch (ee: Throwable) {
                throw JsonDataException()
            }
            val json = jsonElement ?: throw JsonDataException()

            // 成功すれば、タイムスタンプ付与
            api.updateTimeStamp(context)
            val success = json["success"] as? Boolean ?: throw JsonDataException()
            if (!success) {
                throw BaseApi.BusinessException(json["errorMessage"] as? String, json["code"] as? String)
            }

            // result: 文字列 (一覧または1件)
            val result: List<String>? = when (val value = json["result"]) {
                is List<*> -> value.map { it.toString() }
                is String -> listOf(value)
                else -> null
            }
            return ResponseServerEntity(
                success = true,
                code = json["code"] as? String,
                data = json["data"] as? String,
                result = result
            )
        } catch (e: BaseApi.BusinessException) {
            log(url, response, jsonElement)
            return ResponseServerEntity(
                success = false,
                code = e.errorCode,
                errorMessage = e.errorMessage,
                errorType = ApiErrorType.BUSINESS_ERROR
            )
        } catch (e: BaseApi.RidValueException) {
            return fail(url, ApiErrorType.RID_VALUE_ERROR, response, jsonElement)
        } catch (e: BaseApi.TokenInvalidException) {
            return fail(url, ApiErrorType.TOKEN_INVALID_ERROR, response, jsonElement)
        } catch (e: BaseApi.HttpForbiddenException) {
            return fail(url, ApiErrorType.HTTP_FORBIDDEN_ERROR, response, jsonElement)
        } catch (e: BaseApi.ServerMaintenanceException) {
            return fail(url, ApiErrorType.SERVER_MAINTENANCE, response, jsonElement)
        } catch (e: JsonDataException) {
            return fail(url, ApiErrorType.JSON_ERROR, response, jsonElement)
        } catch (e: BaseApi.HttpException) {
            return fail(url, ApiErrorType.HTTP_ERROR, response, jsonElement)
        } catch (e: SocketTimeoutException) {
            return fail(url, ApiErrorType.TIMEOUT, response, jsonElement)
        } catch (e: UnknownHostException) {
            return fail(url, ApiErrorType.NETWORK_ERROR, response, jsonElement)
        } catch (e: BaseApi.Http4xxException) {
            return fail(url, ApiErrorType.HTTP_4XX_ERROR, response, jsonElement)
        } catch (e: BaseApi.Http5xxException) {
            return fail(url, ApiErrorType.HTTP_5XX_ERROR, response, jsonElement)
        } catch (e: BaseApi.OldVersionException) {
            return fail(url, ApiErrorType.OLD_VERSION_ERROR, response, jsonElement)
        } catch (e: SSLException) {
            return fail(url, ApiErrorType.SSL_ERROR, response, jsonElement)
        } catch (e: Throwable) {
            return fail(url, ApiErrorType.UNKNOWN_ERROR, response, jsonElement)
        }
    }

    /**
     * エラー処理 (業務エラー以外はエラー種別のみ返す)
     */
    private fun fail(
        url: String,
        errorType: ApiErrorType,
        response: Response?,
        jsonElement: Map<String, Any?>?
    ): ResponseServerEntity<String> {
        log(url, response, jsonElement)
        return ResponseServerEntity(success = false, errorType = errorType)
    }

    private fun log(url: String, response: Response?, jsonElement: Map<String, Any?>?) {
        Logger.Companion.logInfo(
            "", "url = $url"
                    + " response = ${response ?: ""}"
                    + " errorCode = ${jsonElement?.get("code")}"
        )
    }

    companion object {
        private const val SEND_BY_INVITATION_CODE_URL =
            "https://front.example/apim/customer/f_onetime_password_issue_service/send_by_invitationcode"
        private const val SEND_BY_LOGIN_ID_URL =
            "https://front.example/apim/customer/f_onetime_password_issue_service/send_by_loginid"
    }
}

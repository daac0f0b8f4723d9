package jp.co.mimevel.sliapp.android.framework.login

import android.content.Context
import android.util.Base64
import app.domain.datasource.auth.LoginDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.LoginRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.LoginServerEntity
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
 * ログイン (ID・パスワード、生体認証の署名)
 */
class LoginRemoteDataSource(private val context: Context) : LoginDataSource {

    override fun login(
        userId: String,
        userPassword: String,
        deviceId: String,
        rememberLoginFlag: Boolean,
        signature: String?
    ): ResponseServerEntity<LoginServerEntity> {
        val api = BaseApi()

        val entity = LoginRequestEntity(
            userId,
            userPassword,
            "$deviceId@",
            rememberLoginFlag,
            signature
        )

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
                .adapter(LoginRequestEntity::class.java)
                .toJson(entity)
            headers["Content-Type"] = "text/plain"
            val encoded = Base64.encodeToString(
                params.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
            val body: RequestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), encoded)
            val requestHeader = Headers.of(headers)

            val request = Request.Builder()
                .url(LOGIN_URL)
                .headers(requestHeader)
                .post(body)
                .build()

            // パスワードを含むためパラメータはログに出さない
            Logger.Companion.logInfo("", "url = $LOGIN_URL")
            Logger.Companion.logInfo("", "requestHeader = $requestHeader")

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
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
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
            // key: 成功フラグ
            val success = json["success"] as? Boolean ?: throw JsonDataException()
            if (!success) {
                // 業務エラー（パスワード誤りなど）処理
                throw BaseApi.BusinessException(json["errorMessage"] as? String, json["code"] as? String)
            }

            val code = json["code"] as? String
            val data = json["data"] as? String
            // result: ログイン情報 (リストまたは1件のオブジェクト)
            val entities: List<LoginServerEntity>? = when (val result = json["result"]) {
                is List<*> -> {
                    val listJson = Moshi.Builder().build().adapter<List<*>>(
                        Types.newParameterizedType(List::class.java, Any::class.java)
                    ).toJson(result)
                    val listAdapter: JsonAdapter<List<LoginServerEntity>> = Moshi.Builder().build().adapter(
                        Types.newParameterizedType(List::class.java, LoginServerEntity::class.java)
                    )
                    try {
                        listAdapter.fromJson(listJson)
                    } catch (ee: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                }
                is Map<*, *> -> {
                    val mapJson = Moshi.Builder().build().adapter<Map<*, *>>(
                        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                    ).toJson(result)
                    val entityAdapter = Moshi.Builder().build().adapter(LoginServerEntity::class.java)
                    listOf(
                        try {
                            entityAdapter.fromJson(mapJson)
                        } catch (ee: Throwable) {
                            throw JsonDataException()
                        } ?: throw JsonDataException()
                    )
                }
                else -> null
            }
            return ResponseServerEntity(
                success = true,
                code = code,
                data = data,
                result = entities
            )
        } catch (e: BaseApi.BusinessException) {
            log(response, jsonElement)
            return ResponseServerEntity(
                success = false,
                code = e.errorCode,
                errorMessage = e.errorMessage,
                errorType = ApiErrorType.BUSINESS_ERROR
            )
        } catch (e: BaseApi.RidValueException) {
            return fail(ApiErrorType.RID_VALUE_ERROR, response, jsonElement)
        } catch (e: BaseApi.TokenInvalidException) {
            return fail(ApiErrorType.TOKEN_INVALID_ERROR, response, jsonElement)
        } catch (e: BaseApi.HttpForbiddenException) {
            return fail(ApiErrorType.HTTP_FORBIDDEN_ERROR, response, jsonElement)
        } catch (e: BaseApi.ServerMaintenanceException) {
            return fail(ApiErrorType.SERVER_MAINTENANCE, response, jsonElement)
        } catch (e: JsonDataException) {
            return fail(ApiErrorType.JSON_ERROR, response, jsonElement)
        } catch (e: BaseApi.HttpException) {
            return fail(ApiErrorType.HTTP_ERROR, response, jsonElement)
        } catch (e: SocketTimeoutException) {
            return fail(ApiErrorType.TIMEOUT, response, jsonElement)
        } catch (e: UnknownHostException) {
            return fail(ApiErrorType.NETWORK_ERROR, response, jsonElement)
        } catch (e: BaseApi.Http4xxException) {
            return fail(ApiErrorType.HTTP_4XX_ERROR, response, jsonElement)
        } catch (e: BaseApi.Http5xxException) {
            return fail(ApiErrorType.HTTP_5XX_ERROR, response, jsonElement)
        } catch (e: BaseApi.OldVersionException) {
            return fail(ApiErrorType.OLD_VERSION_ERROR, response, jsonElement)
        } catch (e: SSLException) {
            return fail(ApiErrorType.SSL_ERROR, response, jsonElement)
        } catch (e: Throwable) {
            return fail(ApiErrorType.UNKNOWN_ERROR, response, jsonElement)
        }
    }

    /**
     * エラー処理 (業務エラー以外はエラー種別のみ返す)
     */
    private fun fail(
        errorType: ApiErrorType,
        response: Response?,
        jsonElement: Map<String, Any?>?
    ): ResponseServerEntity<LoginServerEntity> {
        log(response, jsonElement)
        return ResponseServerEntity(success = false, errorType = errorType)
    }

    private fun log(response: Response?, jsonElement: Map<String, Any?>?) {
        Logger.Companion.logInfo(
            "", "url = $LOGIN_URL"
                    + " response = ${response ?: ""}"
                    + " errorCode = ${jsonElement?.get("code")}"
        )
    }

    companion object {
        private const val LOGIN_URL = "https://front2.service.example/apim/customer/f_login_service/login"
    }
}

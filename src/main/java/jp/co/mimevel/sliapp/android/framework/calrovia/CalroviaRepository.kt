package jp.co.mimevel.sliapp.android.framework.calrovia

import android.content.Context
import android.util.Base64
import app.calrovia.CalroviaDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import app.util.PreferenceStore
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.calrovia.CalroviaListRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.calrovia.CalroviaServerEntity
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

class CalroviaRepository(private val context: Context) : CalroviaDataSource {
    override fun getCount(): Int {
        return PreferenceStore(context).getIntInPreference("unreadCalroviaCount")
    }

    override fun setCount(unreadCount: Int) {
        PreferenceStore(context).putPreference("unreadCalroviaCount", unreadCount)
    }

    override fun fetchCalrovia(
        loginid: String,
        appClientId: String,
        hdliclId: String
    ): ResponseServerEntity<CalroviaServerEntity> {
        val api = BaseApi()

        /**
         * リクエストエンティティ
         */
        val requestEntity = CalroviaListRequestEntity(
            loginid,
            "2",
            appClientId,
            hdliclId
        )

        var response: Response? = null
        var responseObject: Map<String, Any?>? = null
        var httpCode = ApiErrorType.UNKNOWN_ERROR
        var errorCode: String? = null
        var errorMessage: String? = null
        var logHeader: String? = "url = "

        /**
         * ヘッダ作成
         */
        val headers = api.createHeader(context, true)

        try {
            /**
             * 一時間を超えている場合はトークンエラーとする
             */
            if (api.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }

            /**
             * トークンが切れているかを確認する
             */
            if (!api.isValidateAccessToken(context)) {
                /**
                 * トークンを更新
                 */
                api.updateToken(context)
                headers.putAll(api.createHeader(context, true))
            }

            /**
             * OkHttpClient
             */
            val client = OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .build()

            /**
             * URL
             */
            val url = "https://front2.backend.example/apim/document/f_calrovia_cooperation_service/get_calrovia_list"

            /**
             * リクエストボディ
             */
            val JSON = MediaType.parse("application/json; charset=utf-8")
            val moshi = Moshi.Builder().build()
            val requestEntityJson = moshi.adapter(CalroviaListRequestEntity::class.java).toJson(requestEntity)
            headers["Content-Type"] = "text/plain"

            /**
             * jsonをBase64に変換する
             */
            val body = RequestBody.create(
                MediaType.parse("text/plain; charset=utf-8"),
                Base64.encodeToString(requestEntityJson.toByteArray(), Base64.NO_WRAP)
            )

            /**
             * リクエスト
             */
            val requestHeaders = Headers.of(headers)
            val request = Request.Builder()
                .url(url)
                .headers(requestHeaders)
                .post(body)
                .build()

            Logger.logInfo("", "url = " + url)
            Logger.logInfo("", "params = " + requestEntityJson)
            Logger.logInfo("", "requestHeader = " + requestHeaders)

            /**
             * レスポンス
             */
            response = client.newCall(request).execute()

            /**
             * レスポンスBody
             */
            val bodyObject = response.body() ?: throw BaseApi.HttpException()

            /**
             * エラー処理
             */
            if (response.code() == 417) throw BaseApi.OldVersionException()
            if (response.code() == 401) throw BaseApi.TokenInvalidException()
            if (response.code() == 403) throw BaseApi.HttpForbiddenException()
            if (response.code() == 503) throw BaseApi.ServerMaintenanceException()
            if (response.code() in 400..499) throw BaseApi.Http4xxException()
            if (response.code() in 500..599) throw BaseApi.Http5xxException()

            val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Object::class.java
            )

            val adapter = moshi.adapter<Map<String, Any>>(type)

            val bodyStr = bodyObject.string() ?: throw BaseApi.HttpException()

            /**
             * ridValueチェック
             */
            if ((response.header("rid-value")
                    ?: throw BaseApi.RidValueException()) != CryptoUtil().sha1(
                    headers["req-time"] + bodyStr
                )
            ) {
                throw BaseApi.RidValueException()
            }

            /**
             * Mapをモデルに移す
             */
            responseObject = try {
                Logger.logInfo("", "body = " + bodyStr)
                adapter.fromJson(bodyStr)
            } catch (e: Throwable) {
                throw JsonDataException()
            }

            return responseObject?.let {
                api.updateTimeStamp(context)
                val code = it["code"] as? String
                val message = it["data"] as? String
                when (it["success"] as? Boolean) {
                    true -> when (val result = it["result"]) {
                        is List<*> -> {
                            val json1 = Moshi.Builder().build()
                                .adapter<Any>(
                                    Types.newParameterizedType(
                                        List::class.java,
                                        Map::class.java,
                                        String::class.java,
                                        Object::class.java
                                    )
                                ).toJson(result)
                            val adapter1 = Moshi.Builder().build()
                                .adapter<List<CalroviaServerEntity>>(
                                    Types.newParameterizedType(
                                        List::class.java,
                                        CalroviaServerEntity::class.java
                                    )
                                )
                            ResponseServerEntity(
                                true,
                                code,
                                message,
                                try {
                                    adapter1.fromJson(json1)
                                } catch (e: Throwable) {
                                    throw JsonDataException()
                                } ?: throw JsonDataException(),
                                null,
                                null
                            )
                        }
                        // objectの場合
                        is Map<*, *> -> {
                            val json = Moshi.Builder().build()
                                .adapter<Any>(
                                    Types.newParameterizedType(
                                        Map::class.java,
                                        String::class.java,
                                        Object::class.java
                                    )
                                ).toJson(result)
                            val adapter1 = Moshi.Builder().build()
                                .adapter<CalroviaServerEntity>(
                                    when (CalroviaServerEntity::class) {
                                        Any::class -> Types.newParameterizedType(
                                            Map::class.java,
                                            String::class.java,
                                            Object::class.java
                                        )
                                        else -> Types.newParameterizedType(
                                            CalroviaServerEntity::class.java,
                                            String::class.java,
                                            Object::class.java
                                        )
                                    }
                                )
                            ResponseServerEntity(
                                true,
                                code,
                                message,
                                listOf(
                                    try {
                                        adapter1.fromJson(json)
                                    } catch (e: Throwable) {
                                        throw JsonDataException()
                                    } ?: throw JsonDataException()
                                ),
                                null,
                                null
                            )
                        }
                        is String -> {
                            ResponseServerEntity(
                                true,
                                code,
                                message,
                                listOf(result as CalroviaServerEntity),
                                null,
                                null
                            )
                        }
                        else -> {
                            ResponseServerEntity<CalroviaServerEntity>(
                                true,
                                code,
                                message,
                                null,
                                null,
                                null
                            )
                        }
                    }
                    false -> {
                        throw BaseApi.BusinessException(
                            errorMessage = it["errorMessage"] as? String,
                            errorCode = it["code"] as? String
                        )
                    }
                    null -> {
                        throw JsonDataException()
                    }
                }
            } ?: throw JsonDataException()
        } catch (e: BaseApi.BusinessException) {
            // API共通部分の業務エラー
            httpCode = ApiErrorType.BUSINESS_ERROR
            errorCode = e.errorCode
            errorMessage = e.errorMessage
        } catch (e: BaseApi.RidValueException) {
            // RidValue判定エラー
            httpCode = ApiErrorType.RID_VALUE_ERROR
        } catch (e: BaseApi.TokenInvalidException) {
            // 認証トークンエラー
            httpCode = ApiErrorType.TOKEN_INVALID_ERROR
        } catch (e: BaseApi.HttpForbiddenException) {
            // Forbiddenエラー
            httpCode = ApiErrorType.HTTP_FORBIDDEN_ERROR
        } catch (e: BaseApi.ServerMaintenanceException) {
            // 503エラー
            httpCode = ApiErrorType.SERVER_MAINTENANCE
        } catch (e: JsonDataException) {
            // JSONに問題がある場合
            httpCode = ApiErrorType.JSON_ERROR
        } catch (e: BaseApi.HttpException) {
            // 通信エラー
            httpCode = ApiErrorType.HTTP_ERROR
        } catch (e: SocketTimeoutException) {
            // TimeOutエラー
            httpCode = ApiErrorType.TIMEOUT
        } catch (e: UnknownHostException) {
            // オフライン時のエラー
            httpCode = ApiErrorType.NETWORK_ERROR
        } catch (e: BaseApi.Http4xxException) {
            // errorメッセージなし
            httpCode = ApiErrorType.HTTP_4XX_ERROR
        } catch (e: BaseApi.Http5xxException) {
            // errorメッセージなし
            httpCode = ApiErrorType.HTTP_5XX_ERROR
        } catch (e: BaseApi.OldVersionException) {
            // アプリバージョンが古い場合のエラー
            httpCode = ApiErrorType.OLD_VERSION_ERROR
        } catch (e: SSLException) {
            logHeader = "sslException url = "
            httpCode = ApiErrorType.SSL_ERROR
        } catch (e: Throwable) {
            // 定義外のエラー
            httpCode = ApiErrorType.UNKNOWN_ERROR
        }
        Logger.logInfo(
            "",
            logHeader + "https://front2.backend.example/apim/document/f_calrovia_cooperation_service/get_calrovia_list" + " params = " + requestEntity.toString() + " response = " + (response
                ?: "") + " errorCode = " + responseObject?.get("code").toString()
        )
        return if (httpCode == ApiErrorType.BUSINESS_ERROR) {
            ResponseServerEntity(
                false,
                errorCode,
                null,
                null,
                errorMessage,
                httpCode
            )
        } else ResponseServerEntity(
            false,
            null,
            null,
            null,
            null,
            httpCode
        )
    }


}

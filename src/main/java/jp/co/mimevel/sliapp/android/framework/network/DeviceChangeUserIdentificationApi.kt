/*
 * Sends the identity check made when a user changes device and turns the server's reply into a
 * ResponseServerEntity. changeUserInfo builds a request entity, makes sure the access token is
 * usable through BaseApi, and serializes the entity to JSON with Moshi. It then Base64-encodes
 * that JSON and posts it as plain text with OkHttp. The reply must pass a status-code check and a
 * rid-value check before its JSON is read. Each failure is thrown as a specific exception, and one
 * catch chain maps it to an ApiErrorType while logError writes the request, the response and any
 * server code to the log.
 */
package jp.co.mimevel.sliapp.android.framework.network

import android.content.Context
import android.util.Base64
import app.domain.datasource.DeviceChangeUserInfoDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.DeviceChangeUserInfoRequestEntity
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
 * 機種変更した時の本人確認
 */
class DeviceChangeUserIdentificationApi(private val context: Context) : DeviceChangeUserInfoDataSource {
    /**
     * Returns success = true only when every check passes and the body's success flag is true.
     * Each exception thrown inside the try block ends as success = false with an error type. On
     * success, result is a list or null: a list stays a list, and a map or a string becomes a
     * one-element list.
     */
    override fun changeUserInfo(
        appclnId: String,
        deviceId: String,
        nmeNm: String,
        nmeNk: String
    ): ResponseServerEntity<Any> {
        // One BaseApi instance serves header creation, the token checks and the timestamp update
        // for this call.
        val api = BaseApi()

        // The device id is sent with "@" appended, and the other fields pass through unchanged.
        val entity = DeviceChangeUserInfoRequestEntity(
            appclnId,
            "$deviceId@",
            nmeNm,
            nmeNk
        )

        // Declared outside try so the catch blocks can log its "code" value; it stays null until
        // the reply body parses, so earlier failures log a null code.
        var jsonElement: Map<String, Any?>? = null
        // The same map is changed below (token merge, Content-Type), sent as the request headers,
        // and read again for its req-time entry in the rid-value check.
        val headers = api.createHeader(context, true)

        // Kept outside try so logError can include it; it is null when the failure comes before
        // the call returns.
        var response: Response? = null

        try {
            // トークン有効時間チェック
            if (api.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }
            // トークン取得
            if (!api.isValidateAccessToken(context)) {
                // After the refresh the headers are created again and merged in, so keys that
                // already exist are overwritten with the fresh values.
                api.updateToken(context)
                headers.putAll(api.createHeader(context, true))
            }

            // Connect, read and write each time out after 30 seconds; a timeout surfaces as
            // SocketTimeoutException and becomes TIMEOUT.
            val client = OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val params = Moshi.Builder()
                .build()
                .adapter(DeviceChangeUserInfoRequestEntity::class.java)
                .toJson(entity)
            // Overrides any Content-Type that createHeader set, because the body is Base64 text
            // rather than raw JSON.
            headers["Content-Type"] = "text/plain"
            // NO_WRAP keeps the encoded body on a single line with no line breaks.
            val encoded = Base64.encodeToString(
                params.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
            val body: RequestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), encoded)
            val requestHeader = Headers.of(headers)

            val request = Request.Builder()
                .url(USER_IDENTIFICATION_URL)
                .headers(requestHeader)
                .post(body)
                .build()

            Logger.logInfo("", "url = $USER_IDENTIFICATION_URL")
            // The logged params are the JSON before Base64 encoding.
            Logger.logInfo("", "params = $params")
            Logger.logInfo("", "requestHeader = $requestHeader")

            response = client.newCall(request).execute()
            // A missing body is checked before the status code, so it yields HTTP_ERROR whatever
            // the status is.
            val responseBody = response.body() ?: throw BaseApi.HttpException()
            // Specific codes are tested before the ranges, because 401, 403 and 417 would
            // otherwise fall into 400..499 and 503 into 500..599. For example, 404 gives
            // Http4xxException and 503 gives ServerMaintenanceException. Codes outside 400..599 go
            // on to parsing.
            if (response.code() == 417) {
                throw BaseApi.OldVersionException()
            }
            if (response.code() == 401) {
                throw BaseApi.TokenInvalidException()
            }
            if (response.code() == 403) {
                throw BaseApi.HttpForbiddenException()
            }
            if (response.code() == 503) {
                throw BaseApi.ServerMaintenanceException()
            }
            if (response.code() in 400..499) {
                throw BaseApi.Http4xxException()
            }
            if (response.code() in 500..599) {
                throw BaseApi.Http5xxException()
            }

            val moshi = Moshi.Builder().build()
            val adapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
            )
            // The body can be read only once, so this same text feeds both the rid check and the
            // JSON parse.
            val data2 = responseBody.string()
            // The reply must carry a rid-value equal to the SHA-1 of the req-time value sent in
            // the request followed by the exact body text. A missing header and a mismatch both
            // give RID_VALUE_ERROR, and either one stops the call before any JSON is read.
            val rid = response.header("rid-value") ?: throw BaseApi.RidValueException()
            val reqTime = headers["req-time"]
            val salt = CryptoUtil().sha1(reqTime + data2)
            if (rid != salt) {
                // rid-valueの値と生成した値が違う場合
                throw BaseApi.RidValueException()
            }

            // Any parse failure, of whatever type, is rethrown as JsonDataException so it maps to
            // JSON_ERROR. A body that is JSON null parses to null and is rejected on the next
            // line.
            try {
                Logger.logInfo("", "body = $data2")
                jsonElement = adapter.fromJson(data2)
            } catch (ee: Throwable) {
                throw JsonDataException()
            }
            if (jsonElement == null) throw JsonDataException()

            // 成功すれば、タイムスタンプ付与
            api.updateTimeStamp(context)
            // key: 成功フラグ
            val success = jsonElement["success"] as? Boolean ?: throw JsonDataException()
            if (!success) {
                // 業務エラー（異常値など）処理
                val errorCode = jsonElement["code"] as? String
                val errorMsg = jsonElement["errorMessage"] as? String
                throw BaseApi.BusinessException(errorMsg, errorCode)
            }

            // code: 識別コード
            val code = jsonElement["code"] as? String
            val data = jsonElement["data"] as? String
            // result: 処理内容に応じた返却パラメータ
            val result = jsonElement["result"]
            // The list is written back to JSON and parsed again as List<Any>, so result reaches
            // the caller as plain Moshi-parsed values; an empty list stays empty.
            if (result is List<*>) {
                val moshi = Moshi.Builder().build()
                val type = Types.newParameterizedType(
                    List::class.java,
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
                val listAdapter: JsonAdapter<List<*>> =
                    moshi.adapter<List<*>>(type)
                val listMap = listAdapter.toJson(result)
                // JSON to List
                val moshi2 = Moshi.Builder().build()
                val type2 = Types.newParameterizedType(
                    List::class.java,
                    Any::class.java
                )
                val elementAdapter: JsonAdapter<List<Any>> = moshi2.adapter<List<Any>>(type2)
                // A parse error and a null parse result both become JsonDataException.
                val listElement: List<Any> = try {
                    elementAdapter.fromJson(listMap)
                } catch (ee: Throwable) {
                    throw JsonDataException()
                } ?: throw JsonDataException()
                return ResponseServerEntity(
                    success = true,
                    code = code,
                    data = data,
                    result = listElement
                )
            }

            // A map takes the same round trip and is wrapped in a one-element list, so callers can
            // read result as a list. For example, {"id":1} becomes [{"id":1.0}], since Moshi reads
            // untyped numbers as Double.
            if (result is Map<*, *>) {
                val moshi = Moshi.Builder().build()
                val type = Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
                val adapter: JsonAdapter<Map<*, *>> = moshi.adapter<Map<*, *>>(type)
                val jsonElement = adapter.toJson(result)
                // JSON to Map
                val moshi2 = Moshi.Builder().build()
                val type2 = Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
                val elementAdapter: JsonAdapter<Map<String, Any?>> = moshi2.adapter<Map<String, Any?>>(type2)
                val mapElement: Map<String, Any?> = try {
                    elementAdapter.fromJson(jsonElement)
                } catch (ee: Throwable) {
                    throw JsonDataException()
                } ?: throw JsonDataException()
                val list = listOf(mapElement)
                return ResponseServerEntity(
                    success = true,
                    code = code,
                    data = data,
                    result = list
                )
            }

            // A string result becomes a one-element list; for example, "ok" becomes ["ok"].
            if (result is String) {
                val list = listOf(result)
                return ResponseServerEntity(
                    success = true,
                    code = code,
                    data = data,
                    result = list
                )
            }
            // A null, missing, number or boolean result still gives a success, with result set to
            // null.
            return ResponseServerEntity(
                success = true,
                code = code,
                data = data,
                result = null
            )
        } catch (e: BaseApi.RidValueException) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.RID_VALUE_ERROR
            )
        } catch (e: BaseApi.BusinessException) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            return ResponseServerEntity(
                success = false,
                errorMessage = e.errorMessage,
                code = e.errorCode,
                errorType = ApiErrorType.BUSINESS_ERROR
            )
        } catch (e: BaseApi.TokenInvalidException) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.TOKEN_INVALID_ERROR
            )
        } catch (e: BaseApi.HttpForbiddenException) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.HTTP_FORBIDDEN_ERROR
            )
        } catch (e: BaseApi.ServerMaintenanceException) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.SERVER_MAINTENANCE
            )
        } catch (e: JsonDataException) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.JSON_ERROR
            )
        } catch (e: BaseApi.HttpException) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.HTTP_ERROR
            )
        } catch (e: SocketTimeoutException) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            // Both network exceptions are caught ahead of the final Throwable branch, which would
            // otherwise report them as UNKNOWN_ERROR.
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.TIMEOUT
            )
        } catch (e: UnknownHostException) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.NETWORK_ERROR
            )
        } catch (e: BaseApi.Http4xxException) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.HTTP_4XX_ERROR
            )
        } catch (e: BaseApi.Http5xxException) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.HTTP_5XX_ERROR
            )
        } catch (e: BaseApi.OldVersionException) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.OLD_VERSION_ERROR
            )
        } catch (e: SSLException) {
            // errorロギング
            logError(entity, "sslException ", response, jsonElement?.get("code"))
            // Only this branch passes an extra message, which logError puts in front of "url = ".
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.SSL_ERROR
            )
        } catch (e: Throwable) {
            // errorロギング
            logError(entity, null, response, jsonElement?.get("code"))
            // Catches anything not matched above, such as an I/O error of another type, and
            // reports UNKNOWN_ERROR.
            return ResponseServerEntity(
                success = false,
                errorType = ApiErrorType.UNKNOWN_ERROR
            )
        }
    }

    /**
     * Builds one log line from the URL, the request entity, the response and the server code, then
     * writes it at info level through Logger.logInfo.
     */
    private fun logError(
        sendParams: DeviceChangeUserInfoRequestEntity,
        addMsg: String?,
        response: Response?,
        errorCode: Any?
    ) {
        val sb = StringBuilder()
        // A null or empty addMsg adds nothing, and the caller's own trailing space separates a
        // message from "url = ".
        if (!addMsg.isNullOrEmpty()) {
            sb.append(addMsg)
        }
        sb.append("url = ").append(USER_IDENTIFICATION_URL)
        sb.append(" params = ").append(sendParams)
        // A null response logs as empty text; the entity and the response otherwise appear through
        // their toString.
        sb.append(" response = ").append(response ?: "")
        sb.append(" errorCode = ").append(errorCode)
        Logger.logInfo("", sb.toString())
    }

}

/**
 * Used both as the request URL and in every log line, so changing it changes both.
 */
private const val USER_IDENTIFICATION_URL =
    "https://api.example/apim/customer/f_model_change_identification_service/user_identification"

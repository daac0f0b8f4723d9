/*
 * Sends a password change request and turns every outcome into a ResponseServerEntity instead of
 * an exception. It checks the session age and access token through BaseApi, then serializes
 * SettingPasswordRequestEntity to JSON and posts it Base64-encoded as plain text. It then checks
 * the HTTP status and compares the rid-value response header with a SHA-1 over the sent req-time
 * header plus the body. Finally it parses the JSON envelope and reshapes "result" into a list.
 * Each failure is thrown inside the try and mapped by the catch blocks to one ApiErrorType, with
 * no data.
 */
package jp.co.mimevel.sliapp.android.framework.data.password

import android.content.Context
import android.util.Base64
import app.data.setting.SettingPasswordMarker
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.setting.SettingPasswordRequestEntity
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
 * パスワード変更API
 */
class PasswordUpdateRepository(private val context: Context): SettingPasswordMarker {
    companion object {
        /**
         * Used as the request target and repeated in every log line, so the endpoint only needs
         * changing here.
         */
        private const val URL = "https://front2.service.example/apim/customer/f_customer_update_service/update_password"
    }

    override fun updatePassword(
        appClientId: String,
        customerId: String,
        currentPassword: String,
        newPassword: String,
        appmilAd: String
    ): ResponseServerEntity<Any> {
        // A fresh BaseApi per call; token, header and timestamp state are read from and written to
        // the context through it.
        val api = BaseApi()
        val requestEntity = SettingPasswordRequestEntity(appClientId, customerId, currentPassword, newPassword, appmilAd)
        // Mutable because the token refresh below merges new values and Content-Type is
        // overwritten later; the final map is what gets sent and what req-time is read back from.
        val headers: HashMap<String, String> = api.createHeader(context, true)
        // Declared outside the try so the catch blocks can log them; responseJson stays null for
        // any failure before the body is parsed.
        var responseBody: Response? = null
        var responseJson: Map<*, *>? = null
        try {
            // An expired session goes straight to TOKEN_INVALID_ERROR without any network call or
            // token refresh.
            if (api.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }
            if (!api.isValidateAccessToken(context)) {
                api.updateToken(context)
                // putAll overwrites the earlier entries with the refreshed header values, so the
                // token and req-time that are sent come from the latest createHeader call.
                headers.putAll(api.createHeader(context, true))
            }
            // Connect, read and write limits are each 30 * 1000 ms = 30 s; a timeout surfaces as
            // SocketTimeoutException and maps to TIMEOUT.
            val builder = OkHttpClient.Builder()
                .connectTimeout(30 * 1000.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000.toLong(), TimeUnit.MILLISECONDS)
            val httpClient = builder.build()
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val adapterEntity = Moshi.Builder().build().adapter(SettingPasswordRequestEntity::class.java)
            val jsonString = adapterEntity.toJson(requestEntity)
            // Overrides any Content-Type from createHeader, because the body is Base64 text rather
            // than raw JSON.
            headers["Content-Type"] = "text/plain"
            //リクエストボディはBase64でエンコードして送信
            val jsonBytes = jsonString.toByteArray(Charsets.UTF_8)
            // NO_WRAP keeps the encoded JSON on one line with no inserted line breaks.
            val encodedData = Base64.encodeToString(jsonBytes, Base64.NO_WRAP)
            val requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), encodedData)
            val requestHeader = Headers.of(headers)
            val request = Request.Builder()
                .url(URL)
                .headers(requestHeader)
                .post(requestBody)
                .build()
            Logger.log("", "url = $URL")
            responseBody = httpClient.newCall(request).execute()
            // A response without a body maps to HTTP_ERROR before the status code is looked at.
            if (responseBody?.body() == null) {
                throw BaseApi.HttpException()
            }
            // Specific codes are matched first; other codes fall into the range checks, e.g. 404
            // gives HTTP_4XX_ERROR and 500 gives HTTP_5XX_ERROR, while 2xx and 3xx continue to
            // parsing.
            when (responseBody?.code()) {
                417 -> throw BaseApi.OldVersionException()
                401 -> throw BaseApi.TokenInvalidException()
                403 -> throw BaseApi.HttpForbiddenException()
                503 -> throw BaseApi.ServerMaintenanceException()
                else -> {
                    // A null code becomes 0, which lies in neither range, so processing continues.
                    if ((responseBody?.code() ?: 0) in 400..499) {
                        throw BaseApi.Http4xxException()
                    }
                    if ((responseBody?.code() ?: 0) in 500..599) {
                        throw BaseApi.Http5xxException()
                    }
                }
            }
            val converterMap = Moshi.Builder().build().adapter<Map<*, *>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
            // string() consumes the body, so this is the only read; the same text is hashed,
            // logged and parsed.
            val response = responseBody?.body()?.string() ?: throw BaseApi.HttpException()
            //ハッシュ値の整合性チェック
            val ridValue = responseBody?.header("rid-value") ?: throw BaseApi.RidValueException()
            val reqTime = headers["req-time"]
            // The hash covers the req-time value sent plus the exact body text, e.g.
            // sha1("<req-time>" + "{...}"); any change to either part makes the comparison fail.
            if (!ridValue.equals(CryptoUtil().sha1(reqTime + response))) {
                throw BaseApi.RidValueException()
            }
            Logger.log("", "body = $response")
            val map = try {
                // Malformed JSON and a JSON null both become JsonDataException, so both yield
                // JSON_ERROR.
                converterMap.fromJson(response) ?: throw RuntimeException()
            } catch (e: Throwable) {
                throw JsonDataException()
            }
            responseJson = map
            // Runs after the hash and parse checks but before the success check, so a business
            // error still refreshes the timestamp.
            api.updateTimeStamp(context)
            //ステータスチェック
            val status = map?.get("success") as? Boolean ?: throw JsonDataException()
            val data = map?.get("data") as? String
            if (!status) {
                // Passes the server's errorMessage and code on to the BUSINESS_ERROR result built
                // in the catch block.
                throw BaseApi.BusinessException(map?.get("errorMessage") as? String, map?.get("code") as? String)
            }
            val returnEntity: ResponseServerEntity<Any>
            val code = map?.get("code") as? String
            val result = map?.get("result")
            // The entity's list field is filled according to the type of "result": a list is
            // copied element by element, a map or string becomes a one-element list, and null or a
            // number leaves the list null.
            when (result) {
                is List<*> -> {
                    val convertEntity2 = Moshi.Builder().build().adapter<Any>(Types.newParameterizedType(List::class.java, Map::class.java, String::class.java, Any::class.java))
                    // Serializes the parsed list and reads it back, so dataList is a new List<Any>
                    // from Moshi rather than the map's own object.
                    var json_list = convertEntity2.toJson(result)
                    val listConverter = Moshi.Builder().build().adapter<List<Any>>(Types.newParameterizedType(List::class.java, Any::class.java))
                    val dataList = try {
                        listConverter.fromJson(json_list)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                    returnEntity = ResponseServerEntity(true, code, data, dataList, null, null)
                }
                is Map<*, *> -> {
                    val convertEntity2 = Moshi.Builder().build().adapter<Any>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                    val jsonMap = convertEntity2.toJson(result)
                    val mapConverter = Moshi.Builder().build().adapter<Any>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                    // The same round trip for an object; the result is wrapped with listOf so
                    // callers always receive a list.
                    val dataObject = try {
                        mapConverter.fromJson(jsonMap)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                    returnEntity = ResponseServerEntity(true, code, data, listOf(dataObject), null, null)
                }
                is String -> {
                    returnEntity = ResponseServerEntity(true, code, data, listOf<Any>(result), null, null)
                }
                else -> {
                    returnEntity = ResponseServerEntity(true, code, data, null, null, null)
                }
            }
            return returnEntity
        } catch (error: BaseApi.RidValueException) {
            // Only the body-level checks below the parse have set responseJson, so errorCode is
            // logged as null for earlier failures such as a hash mismatch.
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.RID_VALUE_ERROR)
        }catch (error: BaseApi.BusinessException) {
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, error.errorCode, null, null, error.errorMessage, ApiErrorType.BUSINESS_ERROR)
        } catch (error: BaseApi.TokenInvalidException) {
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.TOKEN_INVALID_ERROR)
        } catch (error: BaseApi.HttpForbiddenException) {
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_FORBIDDEN_ERROR)
        } catch (error: BaseApi.ServerMaintenanceException) {
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.SERVER_MAINTENANCE)
        } catch (error: JsonDataException) {
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.JSON_ERROR)
        } catch (error: BaseApi.HttpException) {
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_ERROR)
        } catch (error: SocketTimeoutException) {
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.TIMEOUT)
        } catch (error: UnknownHostException) {
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.NETWORK_ERROR)
        } catch (error: BaseApi.Http4xxException) {
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_4XX_ERROR)
        } catch (error: BaseApi.Http5xxException) {
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_5XX_ERROR)
        } catch (error: BaseApi.OldVersionException) {
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.OLD_VERSION_ERROR)
        } catch (error: SSLException) {
            Logger.log("", "sslException url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.SSL_ERROR)
        } catch(error: Throwable) {
            Logger.log("", "url = $URL response = ${responseBody ?: ""} errorCode = ${responseJson?.get("code")}")
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.UNKNOWN_ERROR)
        }
    }
}

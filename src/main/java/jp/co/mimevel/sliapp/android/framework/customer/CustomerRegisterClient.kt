/*
 * Submits customer registration details to a remote service and turns the outcome into a
 * ResponseServerEntity<Any>. confirmUserInfo first checks the session age and access token through
 * BaseApi. When the token is stale it refreshes it and merges fresh headers, then posts the
 * request entity as Base64-encoded JSON over OkHttp. The reply must pass status-code checks, an
 * rid-value header comparison against a SHA-1 of the req-time header plus the body, and a JSON
 * success flag; its result field is then normalised into a list. Failures inside the try block are
 * raised as exceptions, and the catch clauses map each one to an ApiErrorType in an unsuccessful
 * entity.
 */
package jp.co.mimevel.sliapp.android.framework.customer

import android.content.Context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import app.customer.UserInfoConfirmDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger as ErrorLogger

import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import jp.co.mimevel.sliapp.android.domain.requestEntity.customer.CustomerRegisterRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity

/**
 * Implements UserInfoConfirmDataSource with one blocking HTTP call per confirmUserInfo invocation;
 * the Context is used only as an argument to BaseApi calls for headers, token state and
 * timestamps.
 */
class CustomerRegisterClient (private val context: Context): UserInfoConfirmDataSource {

    /**
     * Returns success = true only when the status is outside 400–599, the rid-value header
     * matches, the body parses to a JSON object and its success field is the Boolean true. The
     * one-time password is sent as an Int: blank becomes 0, otherwise toInt parses it, so "012345"
     * becomes 12345. That parse runs before the try block, so its NumberFormatException is not
     * mapped by the catch clauses. The terminal id is sent with "@" appended.
     */
    override fun confirmUserInfo(
        //カナ（姓）
        lastNameKana: String,
        //カナ（名）
        firstNameKana: String,
        //ワンタイムパスワード
        oneTimePassword: String,
        linId: String,
        tmlId: String,
        //パスワード
        pwdCd: String,
        userId: String?,
        rvlpIvtCd: String
    ): ResponseServerEntity<Any>{
        //BaseApi取得
        val baseApi = BaseApi()
        //API -- param --
        val requestEntity = CustomerRegisterRequestEntity(
            lastNameKana,
            firstNameKana,
            if (oneTimePassword.isNotBlank()) oneTimePassword.toInt() else 0,
            linId,
            tmlId + "@",
            pwdCd,
            userId,
            rvlpIvtCd)
        // Built before the try so the same mutable map can be extended later: the token refresh
        // merges new values into it, Content-Type is set on it, and its req-time entry feeds the
        // rid-value check.
        val reqHeaders = baseApi.createHeader(context, true)
        //string -> URL
        val url =
            "https://api.service.example/apim/customer/f_customer_register_service/creat_customer_info"
        // Declared outside the try so every catch clause can log the raw response and, once the
        // body has parsed, its code field; both stay null if the failure happens earlier.
        var response: Response? = null
        //戻り値
        var result: MutableMap<String, Any>? = null
        try {

            // 1時間を超えた場合はトークン無効とする
            if (baseApi.isTimeOverOneHour(context)) {
                // Checked before any refresh, so an expired session never reaches updateToken and
                // ends as TOKEN_INVALID_ERROR.
                throw BaseApi.TokenInvalidException()
            }

            // アクセストークンが有効かどうかをチェックし、無効の場合アクセストークンを更新
            if (!baseApi.isValidateAccessToken(context)) {
                baseApi.updateToken(context)
                // putAll overwrites matching keys, so refreshed values replace the old ones while
                // keys present only in the first map remain.
                reqHeaders.putAll(baseApi.createHeader(context, true))
            }

            // OkHttp設定
            val builder = OkHttpClient.Builder()
            // Connect, read and write each allow 30,000 ms (30 s); a lapse surfaces as
            // SocketTimeoutException, which maps to TIMEOUT below.
            builder.connectTimeout(
                30000,
                java.util.concurrent.TimeUnit.MILLISECONDS
            )
            builder.readTimeout(30000, java.util.concurrent.TimeUnit.MILLISECONDS)
            builder.writeTimeout(30000, java.util.concurrent.TimeUnit.MILLISECONDS)

            val client = builder.build()




            val JSON = MediaType.parse("application/json; charset=utf-8")
            // postarg つける
            val moshi: Moshi = Moshi.Builder().build()
            var jsonAdapterExecute: JsonAdapter<CustomerRegisterRequestEntity> =
                moshi.adapter(CustomerRegisterRequestEntity::class.java)
            // Moshi serialises the entity to a JSON string, which is Base64-encoded before sending
            // rather than sent as is.
            val postArg = jsonAdapterExecute.toJson(requestEntity)
            // JSONをBase64エンコードして送信
            reqHeaders["Content-Type"] = "text/plain"
            // NO_WRAP keeps the Base64 text on one line with no trailing newline; Kotlin's
            // toByteArray encodes as UTF-8 by default.
            val encodeStr = android.util.Base64.encodeToString(postArg.toByteArray(), android.util.Base64.NO_WRAP)

            val requestBody: RequestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), encodeStr)


            val okHttpHeaders = Headers.of(reqHeaders)
            val request: Request = Request.Builder()
                .url(url)
                .headers(okHttpHeaders)
                .post(requestBody)
                .build()

            // ログ出力.
            ErrorLogger.log("", "url = $url")
            ErrorLogger.log("", "requestHeader = $okHttpHeaders")


            // execute() runs synchronously, so the calling thread blocks until the reply arrives
            // or a timeout fires.
            response = client.newCall(request).execute()

            if (response.body() == null) {
                throw BaseApi.HttpException()
            }

            // Specific codes are tested before the range checks; otherwise 417, 401 and 403 would
            // become HTTP_4XX_ERROR and 503 HTTP_5XX_ERROR.
            if (response.code() == 417) {
                throw BaseApi.OldVersionException()
            }

            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw BaseApi.TokenInvalidException()
            }

            if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                throw BaseApi.HttpForbiddenException()
            }

            // ステータスコード503はサーバーメンテナンスとする
            if (response.code() == 503) {
                throw BaseApi.ServerMaintenanceException()
            }

            // Every 4xx or 5xx code not matched above falls into these generic error types.
            if (response.code() in 400..499) {
                // 400エラーの場合
                throw BaseApi.Http4xxException()
            } else if (response.code() in 500..599) {
                // 500エラーの場合
                throw BaseApi.Http5xxException()
            }else{
                // Reached for any status outside 400–599, not only 2xx.
                val mapType = Types.newParameterizedType(
                    MutableMap::class.java,
                    String::class.java,
                    Any::class.java
                )
                val moshi: Moshi = Moshi.Builder().build()
                val mapAdapter: JsonAdapter<MutableMap<String, Any>> = moshi.adapter(mapType)
                val strResponse =
                    response.body()?.string() ?: throw BaseApi.HttpException()

                // ヘッダーのチェック
                val ridHeaderStr: String = response.header("rid-value")
                    ?: throw BaseApi.RidValueException()
                // The expected header is the SHA-1 of the req-time request header followed by the
                // raw body text. The body is read once into strResponse and reused here, in the
                // log and for parsing. If req-time were absent, Kotlin's nullable concatenation
                // would prefix the text "null".
                if (ridHeaderStr != CryptoUtil().sha1(reqHeaders["req-time"] + strResponse)) {
                    throw BaseApi.RidValueException()
                }

                // ログ出力.
                result = try {
                    ErrorLogger.log("", "body = $strResponse")
                    // Malformed JSON or a non-object top level is rethrown as JsonDataException; a
                    // literal null body yields null, which becomes JSON_ERROR just below.
                    mapAdapter.fromJson(strResponse)
                } catch (e: Throwable) {
                    throw JsonDataException()
                }
            }



            //戻り値から正常・異常を判定する
            val result2 = result ?: throw JsonDataException()
            // Runs as soon as a body has parsed and before the success flag is read, so the
            // timestamp is updated even when the reply reports a business error.
            baseApi.updateTimeStamp(context)
            // success must be present and a Boolean: missing or non-Boolean (e.g. the string
            // "true") gives JSON_ERROR, and false gives BUSINESS_ERROR.
            if (result2["success"] != null) {
                val success: Boolean? = result2["success"] as? Boolean
                if (success == null) {
                    throw JsonDataException()
                }
                if (success == false) {
                    // Each field is kept only if it is a string; any other type is passed on as
                    // null.
                    val errorMsg: String? = result2["errorMessage"] as? String
                    val errorCode: String? = result2["code"] as? String

                    throw BaseApi.BusinessException(errorMsg, errorCode)
                }
            } else {
                throw JsonDataException()
            }

            var info_list: List<Any>? = null

            val listObj: Any? = result2["result"]

            // result is normalised by JSON type. An array becomes List<Any>, and an object or a
            // string becomes a one-element list. Anything else, including a missing field, numbers
            // and booleans, leaves info_list null.
            info_list = when(listObj){
                is List<*> -> {
                    val parentTypes = Types.newParameterizedType(
                        List::class.java,
                        MutableMap::class.java,
                        String::class.java,
                        Any::class.java
                    )
                    val parentAdapter = Moshi.Builder().build().adapter<List<MutableMap<String,Any>>>(parentTypes)
                    // The list is re-encoded to JSON text and decoded again with a List<Any>
                    // adapter, producing a fresh list; a decode failure becomes JSON_ERROR.
                    val listStr = parentAdapter.toJson(listObj as MutableList<MutableMap<String,Any>>?)

                    val types = Types.newParameterizedType(
                        List::class.java,
                        Any::class.java
                    )
                    val listAdapter = Moshi.Builder().build().adapter<List<Any>>(
                        types
                    )
                    val resultObj = try {
                        listAdapter.fromJson(listStr)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    }
                    resultObj ?: throw JsonDataException()
                }
                is Map<*, *> -> {
                    val parentTypes = Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                    val parentAdapter = Moshi.Builder().build().adapter<MutableMap<String,Any>?>(parentTypes)
                    val listStr = parentAdapter.toJson(listObj as MutableMap<String,Any>?)

                    val types = Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                    val objAdapter = Moshi.Builder().build().adapter<Any>(
                        types)
                    val resultObj = try {
                        objAdapter.fromJson(listStr)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    }
                    // An object is round-tripped the same way and wrapped so callers still get a
                    // list, e.g. {"id":"1"} becomes a list holding one map with id = 1.
                    listOf(resultObj ?: throw JsonDataException())
                }
                is String -> {
                    // A plain string such as "abc" is returned as the single element ["abc"].
                    listOf(listObj)
                }
                else -> {
                    null
                }
            }


            // code and data are taken only when they are strings, so a numeric code becomes null;
            // the last two slots, which carry message and error type on failure, are null here.
            return  ResponseServerEntity(
                true,
                result2["code"] as? String,
                result2["data"] as? String,
                info_list,
                null,
                null
            )



        } catch (e: BaseApi.RidValueException) {
            // Each catch clause logs the URL, the response's toString and the parsed code (null if
            // the body never parsed). Each returns success = false and no payload, differing only
            // in ApiErrorType, except the BusinessException clause.
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.RID_VALUE_ERROR)
        } catch (e: BaseApi.BusinessException) {
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            // The only failure path that hands the server's code and message back, as carried by
            // the BusinessException raised above.
            return  ResponseServerEntity(
                false,
                e.errorCode,
                null,
                null,
                e.errorMessage,
                ApiErrorType.BUSINESS_ERROR
            )
        } catch (e: BaseApi.TokenInvalidException) {
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.TOKEN_INVALID_ERROR)
        } catch (e: BaseApi.HttpForbiddenException) {
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_FORBIDDEN_ERROR)
        } catch (e: BaseApi.ServerMaintenanceException) {
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.SERVER_MAINTENANCE)
        } catch (e: JsonDataException) {
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.JSON_ERROR)
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException, UnknownHostException and SSLException are the only I/O
            // failures with their own clause; other IOExceptions reach the final Throwable clause.
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.TIMEOUT)
        } catch (e: UnknownHostException) {
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.NETWORK_ERROR)
        } catch (e: BaseApi.Http4xxException) {
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_4XX_ERROR)
        } catch (e: BaseApi.Http5xxException) {
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_5XX_ERROR)
        } catch (e: BaseApi.OldVersionException) {
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.OLD_VERSION_ERROR)
        }catch (e: SSLException) {
            ErrorLogger.log("", "sslException url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.SSL_ERROR)
        } catch (e: BaseApi.HttpException) {
            // Raised when the response has no body or its text could not be read.
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.HTTP_ERROR)
        } catch (e: Throwable) {
            // Catch-all placed last, since catch clauses are tried in order; any runtime error or
            // I/O failure not matched above ends as UNKNOWN_ERROR.
            ErrorLogger.log("", "url = $url response = " + (response ?: "") + " errorCode = " + result?.get("code"))
            return  ResponseServerEntity(
                false,
                null,
                null,
                null,
                null,
                ApiErrorType.UNKNOWN_ERROR)
        }


    }

}

/*
 * Registers a public key with a server for biometric login and turns every outcome into a
 * ResponseServerEntity instead of throwing. registerPublicKey builds a request entity, refreshes
 * the access token when BaseApi reports it invalid, serializes the entity to JSON, Base64-encodes
 * it and posts it as plain text. The reply is checked first by status code, then by comparing its
 * rid-value header with a SHA-1 of the req-time header plus the raw body, and only then is the
 * JSON parsed. Each failure is raised as an exception inside one try block and mapped by the catch
 * clauses to an ErrorCode with success false.
 */
package jp.co.mimevel.sliapp.android.framework.biometric.challenge

import android.content.Context
import android.util.Base64
import app.biometric.BiometricPublicKeyRegisterDataSource
import app.util.CryptoUtil
import app.util.ApiErrorType as ErrorCode
import app.util.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.biometric.BiometricPublicKeyRegisterRequestEntity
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

/***********************************************************************************************
 * 処理概要
 * 公開鍵のサーバー登録処理
 *
 ************************************************************************************************/
internal class BiometricPublicKeyRegisterService(
    private val context: Context
)  : BiometricPublicKeyRegisterDataSource {

    /***
     * 公開鍵登録
     */
    override fun registerPublicKey(appClientId :String
                                   ,userId :String
                                   ,deviceId :String
                                   ,signature :String
                                   ,publicKey :String) :  ResponseServerEntity<Any> {
        // One BaseApi instance supplies the headers, the token checks and the timestamp update for
        // this call.
        val baseApi = BaseApi()
        // The device id is sent with "@" appended; the other four arguments are passed through
        // unchanged.
        val request = BiometricPublicKeyRegisterRequestEntity(appClientId
        ,userId
        ,deviceId + "@"
        ,signature
        ,publicKey)

        // ヘッダ取得
        val header = baseApi.createHeader(context, true)

        // API先URL取得
        val url = "https://service.example/apim/customer/f_biometric_public_key_register_service/creat_public_key"

        // Declared outside the try so the catch clauses can log them; errorMap stays null unless
        // the body was parsed, and response stays null if the call never completed.
        var errorMap: MutableMap<String,Any?>? = null
        var response: Response? = null

        // Every exit is a return inside this try or one of its catch clauses, so callers get a
        // result rather than an exception for any Throwable.
        return try {
            // api通信
            if (baseApi.isTimeOverOneHour(context))
                // Checked before any token refresh, so when isTimeOverOneHour is true no request
                // is sent and the result is TOKEN_INVALID_ERROR.
                throw BaseApi.TokenInvalidException()
            // アクセストークン期限切れの場合トークンを更新
            if (!baseApi.isValidateAccessToken(context)) {
                baseApi.updateToken(context)
                // The rebuilt header is merged over the old map, so its keys replace the earlier
                // values while keys present only in the old map remain.
                header.putAll(baseApi.createHeader(context, true))
            }

            // HttpClient作成
            val builder = OkHttpClient.Builder()
            // Connect, read and write each allow 30 seconds; exceeding one surfaces as
            // SocketTimeoutException and maps to TIMEOUT.
            builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
            builder.readTimeout(30000L, TimeUnit.MILLISECONDS)
            builder.writeTimeout(30000L, TimeUnit.MILLISECONDS)
            val httpClient = builder.build()

            // Jsonデータ作成
            val mediaTypeJson = MediaType.parse("application/json; charset=utf-8")
            // The JSON string is used both for the Base64 body and for the params log line.
            val requestJson = Moshi.Builder()
                .build()
                .adapter(BiometricPublicKeyRegisterRequestEntity::class.java)
                .toJson(request)

            // ヘッダーのContent-Typeをセットする
            header["Content-Type"] = "text/plain"
            // jsonの文字列をUTF_8でバイト化する
            val jsonByte =requestJson.toByteArray(Charsets.UTF_8)
            // jsonのバイトデータをBase64文字列にする
            val binaryByte = Base64.encodeToString(jsonByte, Base64.NO_WRAP)
            // Base64文字列をリクエストボディーにする
            val requestBinaryBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),binaryByte)

            // ヘッダ追加
            val requestHeaders = Headers.of(header)

            // リクエスト作成
            val postRequest = Request.Builder()
                .url(url)
                .headers(requestHeaders)
                .post(requestBinaryBody)
                .build()

            // リクエストログ
            Logger.log("","url = $url")
            // The logged params are the JSON before Base64 encoding, not the body actually sent.
            Logger.log("","params = $requestJson")
            Logger.log("","requestHeader = $requestHeaders")

            // execute blocks the calling thread until the reply arrives or a timeout or network
            // exception is thrown.
            response = httpClient.newCall(postRequest).execute()
            // A missing body maps to HTTP_ERROR before the status code is examined.
            val body = response.body() ?: throw BaseApi.HttpException()

            // レスポンスステータスコードの判定
            when (response.code()) {
                // Specific codes come before the ranges because when takes the first match: 417
                // gives OLD_VERSION_ERROR, 404 gives HTTP_4XX_ERROR, and 503 gives
                // SERVER_MAINTENANCE rather than HTTP_5XX_ERROR. Codes outside 400..599 fall
                // through to the checks below.
                417 -> throw BaseApi.OldVersionException()
                401 -> throw BaseApi.TokenInvalidException()
                403 -> throw BaseApi.HttpForbiddenException()
                503 -> throw BaseApi.ServerMaintenanceException()
                in 400..499 -> throw BaseApi.Http4xxException()
                in 500..599 -> throw BaseApi.Http5xxException()
            }

            // With Any as the value type, JSON objects become maps, arrays become lists and
            // numbers become Double.
            val adapter: JsonAdapter<Any> = Moshi.Builder()
                .build()
                .adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,Any::class.java))


            // rid-valueとreq-time+レスポンスボディのハッシュを比較する
            val binaryBody = body.string()
            // The body text is read once just above and reused below, since an OkHttp body can be
            // consumed only once; a reply without the rid-value header is rejected as
            // RID_VALUE_ERROR.
            val resRid =response.header("rid-value") ?: throw BaseApi.RidValueException()
            val reqT =header["req-time"]

            // The hash input is the request's req-time header value directly followed by the raw
            // body text; for req-time T and body {"success":true} the input is T{"success":true}.
            val encryptionRequestTimeBody = CryptoUtil().sha1("$reqT$binaryBody")

            // Exact string equality on the text CryptoUtil returns, so any difference in case or
            // format counts as a mismatch.
            if (resRid != encryptionRequestTimeBody){
                throw BaseApi.RidValueException()
            }

            Logger.log("","body = $binaryBody")
            // Any parse failure, and a null result such as a body of literal null, becomes
            // JsonDataException and so JSON_ERROR; errorMap is set only on success, which lets the
            // later catch logs show the server code.
            errorMap = (try {
                adapter.fromJson(binaryBody) as MutableMap<String,Any?>?
            } catch (e: Throwable) {
                throw JsonDataException()
            }) ?: throw JsonDataException()

            // The timestamp is refreshed only after the status, rid-value and parse checks pass,
            // even when success later turns out false.
            baseApi.updateTimeStamp(context)


            // Below, a success entry that is missing or not a Boolean throws JsonDataException;
            // false throws BusinessException carrying the server's errorMessage and code, which
            // its catch returns with BUSINESS_ERROR.
            val errorMapForException: MutableMap<String,Any?> = errorMap
            // 戻り値をJSON変換
            // successがtrueの場合の処理
            if (errorMapForException["success"] as? Boolean ?: throw JsonDataException()) {
                // code and data are kept only when they are strings; any other JSON type becomes
                // null.
                val code: String? = errorMapForException["code"] as? String
                val data: String? = errorMapForException["data"] as? String

                // The result value decides the list handed back: an array stays a list, an object
                // or a string becomes a one-element list, and any other value, including absence,
                // gives null.
                when (val result = errorMapForException["result"]) {
                    is List<*> -> {
                        // resultがListの場合の型解釈
                        val listAdapter: JsonAdapter<Any> = Moshi.Builder()
                            .build()
                            .adapter(Types.newParameterizedType(List::class.java, Map::class.java, String::class.java, Any::class.java))
                        // The list is written back to JSON and read again as List<Any>, so its
                        // elements come out as the generic maps, lists, strings, Doubles and
                        // booleans Moshi produces.
                        val resultJson = listAdapter.toJson(result)
                        val resultListAdapter: JsonAdapter<Any> = Moshi.Builder()
                            .build()
                            .adapter(Types.newParameterizedType(List::class.java, Any::class.java))
                        val resultAsMap =
                            (try {
                                resultListAdapter.fromJson(resultJson) as List<Any>?
                            } catch (e: Throwable) {
                                throw JsonDataException()
                            }) ?: throw JsonDataException()
                        // success true with the server's code and data; the last two fields are
                        // null on every success path.
                        return ResponseServerEntity(true, code, data, resultAsMap,null, null)
                    }
                    is Map<*, *> -> {
                        // resultがMapの場合の型解釈
                        val mapAdapter: JsonAdapter<Any> = Moshi.Builder()
                            .build()
                            .adapter(
                                Types.newParameterizedType(
                                    Map::class.java,
                                    String::class.java,
                                    Any::class.java
                                )
                            )
                        // The same round trip for an object; a failure here also ends as
                        // JSON_ERROR.
                        val resultJson = mapAdapter.toJson(result)
                        val resultAsMap = (try {
                            mapAdapter.fromJson(resultJson)
                        } catch (e: Throwable) {
                            throw JsonDataException()
                        }) ?: throw JsonDataException()
                        // Wrapped so callers always get a list, for example {"id":"a"} becomes a
                        // list holding that one map.
                        val resultAsMutableMap =
                            listOf(resultAsMap)
                        return ResponseServerEntity(
                            true,
                            code,
                            data,
                            resultAsMutableMap,
                            null,null
                        )
                    }
                    is String -> {
                        // A string result such as "ok" is returned as the list ["ok"].
                        val resultAsMutableMap =
                            listOf(result)
                        return ResponseServerEntity(
                            true,
                            code,
                            data,
                            resultAsMutableMap,
                            null,null
                        )
                    }
                    else -> {
                        // Numbers, booleans, JSON null or a missing result all land here with no
                        // result list.
                        return ResponseServerEntity(true, code, data, null,null,null)
                    }
                }
            } else {
                // successがfalseの場合の処理
                // ここでBusinessExceptionをスロー
                throw BaseApi.BusinessException(
                    errorMessage = errorMapForException["errorMessage"] as? String,
                    errorCode = errorMapForException["code"] as? String
                )
            }
        } catch (e: BaseApi.TokenInvalidException) {
            // Each catch logs the url, the request entity, the response if one was received and
            // the server code if the body was parsed, then returns success false with one
            // ErrorCode; only the BusinessException branch also returns the server's code and
            // error message.
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.TOKEN_INVALID_ERROR)
        } catch (e: BaseApi.HttpForbiddenException){
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.HTTP_FORBIDDEN_ERROR)
        } catch (e: BaseApi.BusinessException) {
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,e.errorCode,null,null,e.errorMessage,ErrorCode.BUSINESS_ERROR)
        } catch (e: BaseApi.ServerMaintenanceException) {
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.SERVER_MAINTENANCE)
        } catch (e: JsonDataException) {
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.JSON_ERROR)
        } catch (e: BaseApi.HttpException) {
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.HTTP_ERROR)
        } catch (e: SocketTimeoutException) {
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.TIMEOUT)
        } catch (e: UnknownHostException) {
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.NETWORK_ERROR)
        } catch (e: BaseApi.Http4xxException) {
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.HTTP_4XX_ERROR)
        } catch (e: BaseApi.Http5xxException) {
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.HTTP_5XX_ERROR)
        } catch (e: BaseApi.OldVersionException) {
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.OLD_VERSION_ERROR)
        } catch (e: BaseApi.RidValueException){
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.RID_VALUE_ERROR)
        }catch (e: SSLException) {
            // The SSL branch differs from the others only by the sslException prefix in its log
            // line.
            Logger.log("","sslException url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.SSL_ERROR)
        } catch (e: Throwable) {
            // Takes everything not matched above, including other I/O failures, and reports
            // UNKNOWN_ERROR; it must stay last, because Kotlin uses the first matching catch and
            // would otherwise never reach the specific ones.
            Logger.log("","url = $url params = $request response = ${response?:""} errorCode = ${errorMap?.get("code")}")
            return ResponseServerEntity(false,null,null,null,null,ErrorCode.UNKNOWN_ERROR)
        }
    }


}

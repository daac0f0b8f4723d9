/*
 * Requests a biometric challenge for a user id from a fixed HTTPS endpoint and returns it as a
 * ResponseServerEntity. Before sending, BaseApi checks the session age and token, refreshing the
 * headers if needed. The request JSON is sent Base64-encoded as text/plain. The response is
 * checked by HTTP status and by comparing its rid-value header with a SHA-1 of the request time
 * plus the body. The JSON is then parsed, its success flag checked and its result reshaped into a
 * list of entities; exceptions raised along the way become a failed entity carrying an
 * ApiErrorType.
 */
package jp.co.mimevel.sliapp.android.framework.biometric.challenge

import android.content.Context
import android.util.Base64
import app.biometric.BiometricChallengeDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.biometric.BiometricChallengeRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.BiometricChallengeServerEntity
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
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * Holds only the Context, which every BaseApi call needs for its stored token and time state; each
 * requestChallenge call builds its own BaseApi, client and adapters.
 */
class BiometricChallengeClient(private val context: Context):BiometricChallengeDataSource {
    /**
     * Never throws for the failures handled below; each becomes success = false with an errorType,
     * so callers branch on the returned entity rather than catching.
     */
    override fun requestChallenge(userId: String): ResponseServerEntity<BiometricChallengeServerEntity> {
        val req = BaseApi()

        val params = BiometricChallengeRequestEntity(userId)

        val url = "https://front.example/apim/customer/f_biometric_challenge_service/get_biometric_challenge"

        // The header map is mutable: it is merged with refreshed values and has Content-Type
        // overwritten before it is frozen into Headers.
        val reqHeader = req.createHeader(context, true)

        // Both are declared outside the try so every catch block can log them; they stay null if
        // the failure happens before the call or before parsing.
        var response: Response? = null
        var resJson: Map<String, Any>? = null

        try {

            // 60分以上経った場合
            if (req.isTimeOverOneHour(context)) {
                // Thrown before any network call, so an expired session is reported as
                // TOKEN_INVALID_ERROR without contacting the server.
                throw TokenInvalidException()
            }

            // 60分経っていない場合
            if (!req.isValidateAccessToken(context)) {
                // Runs only when the one-hour check passed; after the refresh, new header values
                // are merged over the old map so keys like the token are replaced while others
                // remain.
                req.updateToken(context)
                reqHeader.putAll(req.createHeader(context, true))
            }

            // A new client is built per call, with 30,000 ms (30 s) limits each for connecting,
            // reading and writing; exceeding one surfaces as SocketTimeoutException.
            val client = OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .build()


            val jsonType = MediaType.parse("application/json; charset=utf-8")
            val adapter = Moshi.Builder().build()
                .adapter<BiometricChallengeRequestEntity>(BiometricChallengeRequestEntity::class.java)
            // The plain JSON is kept for logging at params, while the wire body is its Base64
            // form.
            val json = adapter.toJson(params)

            //リクエストヘッダーのContent-Typeをtext/plainに変更
            reqHeader["Content-Type"] = "text/plain"

            // NO_WRAP keeps the encoding on one line with no newlines; every 3 input bytes become
            // 4 characters, so a 9-byte JSON string is sent as 12 characters.
            var jsonBytes = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
            val requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonBytes)

            // Built after the Content-Type override, so the text/plain value is the one sent even
            // if a refreshed header map carried another.
            val headers = Headers.of(reqHeader)
            val request = Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build()

            Logger.logInfo("", "url = $url")
            Logger.logInfo("", "params = $json")
            Logger.logInfo("", "requestHeader = $headers")

            // Synchronous call that blocks the calling thread until a response arrives or a
            // timeout, DNS or TLS failure is thrown.
            response = client.newCall(request).execute()

            // レスポンスボディがnullの場合はエラー
            if (response.body() == null) {
                throw HttpException()
            }

            // The specific codes are tested before the ranges so they keep their own error types:
            // 503 becomes SERVER_MAINTENANCE, while 502 falls to the 500..599 range and becomes
            // HTTP_5XX_ERROR; a 404 passes 417/401/403/503 and becomes HTTP_4XX_ERROR.
            if (response.code() == 417) {
                throw OldVersionException()
            }

            if (response.code() == 401) {
                throw TokenInvalidException()
            }

            if (response.code() == 403) {
                throw HttpForbiddenException()
            }

            if (response.code() == 503) {
                throw ServerMaintenanceException()
            }

            if (response.code() in 400..499) {
                throw Http4xxException()
            }

            if (response.code() in 500..599) {
                throw Http5xxException()
            }

            // With a Map<String, Any> target Moshi yields nested maps for objects, lists for
            // arrays, Double for numbers and Boolean for true/false, which the type checks below
            // depend on.
            val customJsonType = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
            val customAdapter = Moshi.Builder().build().adapter<Map<String, Any>>(customJsonType)


            // The body can be read only once, so this one string feeds both the integrity check
            // and the JSON parse.
            val resStr = response.body()?.string() ?: throw HttpException()

            // A response without the header is treated the same as a mismatched one.
            val headerRid = response.header("rid-value") ?: throw RidValueException()

            val crypto = CryptoUtil()

            // The hash covers the request's own req-time value followed directly by the raw body
            // text, so a body changed by even one character, or paired with another request's
            // time, fails.
            if (headerRid != crypto.sha1(reqHeader["req-time"] + resStr)) {
                throw RidValueException()
            }
            // The body is logged only after the integrity check has passed.
            Logger.logInfo("", "body = $resStr")



            try {
                // Any parse failure, including malformed text, is normalised to JsonDataException
                // so it maps to JSON_ERROR; a body of literal null parses to null and is caught
                // just below.
                resJson = customAdapter.fromJson(resStr)
            } catch (e: Throwable) {
                throw JsonDataException()
            }
            if (resJson == null) {
                throw JsonDataException()
            }
            val safeResJson = resJson

            // Called once the response is verified and parsed, before the success flag is read, so
            // a business error still refreshes the stored time stamp.
            req.updateTimeStamp(context)

            // レスポンスのSuccessがtrueの場合
            val isSuccess = safeResJson["success"]

            // The flag must be a JSON boolean; a missing field or a string such as "true" falls to
            // the else branch and yields JSON_ERROR.
            when (isSuccess) {
                is Boolean -> {

                    if (!isSuccess) {
                        // as? turns a non-string errorMessage or code into null instead of
                        // failing; the pair is copied into the returned entity by the
                        // BusinessException handler.
                        throw BusinessException(
                            safeResJson["errorMessage"] as? String,
                            safeResJson["code"] as? String
                        )
                    }

                    // The shape of result decides the output: an array gives a list of entities,
                    // an object gives a one-element list, and null or other values give a
                    // successful entity with no result.
                    when (val result = safeResJson["result"]) {
                        is List<*> -> {
                            val jsonType = Types.newParameterizedType(
                                List::class.java,
                                Map::class.java,
                                String::class.java,
                                Any::class.java
                            )
                            val adapter = Moshi.Builder().build().adapter<List<*>>(jsonType)
                            // The generic list is re-encoded to JSON text so the typed adapter can
                            // read it into entities.
                            val resultJsonStr = adapter.toJson(result)

                            val spec = Types.newParameterizedType(
                                List::class.java,
                                BiometricChallengeServerEntity::class.java
                            )
                            val entityAdapter = Moshi.Builder().build()
                                .adapter<List<BiometricChallengeServerEntity>>(spec)
                            val resultEntity = try {
                                // Any conversion failure, or a null result, is reported as
                                // JSON_ERROR rather than a partial list.
                                entityAdapter.fromJson(resultJsonStr)
                            } catch (e: Throwable) {
                                throw JsonDataException()
                            } ?: throw JsonDataException()

                            // code and data come from the top level of the response, not from
                            // result; non-string values become null.
                            return ResponseServerEntity(
                                true,
                                safeResJson["code"] as? String,
                                safeResJson["data"] as? String,
                                result = resultEntity,
                                errorMessage = null,
                                errorType = null
                            )
                        }
                        is Map<*, *> -> {



                            val jsonType = Types.newParameterizedType(
                                Map::class.java,
                                String::class.java,
                                Any::class.java
                            )
                            val adapter2 = Moshi.Builder().build().adapter<Map<*, *>>(jsonType)

                            // The generic map is re-encoded so a typed adapter can read it.
                            val resultJsonStr = adapter2.toJson(result)

                            val adapterType = if (BiometricChallengeServerEntity::class == Any::class) {
                                Types.newParameterizedType(
                                    Map::class.java,
                                    String::class.java,
                                    Any::class.java
                                )
                            } else {
                                Types.newParameterizedType(
                                    BiometricChallengeServerEntity::class.java,
                                    String::class.java,
                                    Any::class.java
                                )
                            }
                            val adapter3 = Moshi.Builder().build().adapter<BiometricChallengeServerEntity>(adapterType)

                            val resultEntity = try {
                                adapter3.fromJson(resultJsonStr)
                            } catch (e: Throwable) {
                                throw JsonDataException()
                            } ?: throw JsonDataException()

                            // The single object is wrapped so callers receive a list whether the
                            // server sent an object or an array.
                            return ResponseServerEntity(
                                true,
                                safeResJson["code"] as? String,
                                safeResJson["data"] as? String,
                                result = listOf(resultEntity),
                                errorMessage = null,
                                errorType = null
                            )

                        }

                        is String -> {
                            return ResponseServerEntity(
                                true,
                                safeResJson["code"] as? String,
                                safeResJson["data"] as? String,
                                result = listOf(safeResJson["result"] as BiometricChallengeServerEntity),
                                errorMessage = null,
                                errorType = null
                            )
                        }
                        else -> {
                            // Covers a missing or null result as well as numbers and booleans,
                            // which are still reported as success.
                            return ResponseServerEntity(
                                true,
                                safeResJson["code"] as? String,
                                safeResJson["data"] as? String,
                                result = null,
                                errorMessage = null,
                                errorType = null
                            )
                        }
                    }
                }
                else -> {
                    // Reached when success is absent or not a boolean.
                    throw JsonDataException()
                }
            }
        } catch (e: RidValueException) {
            // Each handler logs the URL, parameters, response and the parsed code; the code is
            // null when parsing never happened.
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            // Covers both a missing rid-value header and a hash mismatch.
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.RID_VALUE_ERROR

            )
        } catch (e: BusinessException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            // The only handler that keeps server data, passing on the message and code read from
            // the body.
            return ResponseServerEntity(
                success = false,
                code = e.errorCode,
                data = null,
                result = null,
                errorMessage = e.errorMessage,
                errorType = ApiErrorType.BUSINESS_ERROR
            )
        } catch (e: TokenInvalidException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            // Reached from the one-hour check, a failed token refresh that throws this type, or an
            // HTTP 401.
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.TOKEN_INVALID_ERROR

            )

        } catch (e: HttpForbiddenException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_FORBIDDEN_ERROR

            )

        } catch (e: ServerMaintenanceException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.SERVER_MAINTENANCE
            )

        } catch (e: JsonDataException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            // Also reached when success is not a boolean or a result cannot be converted into
            // entities.
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.JSON_ERROR
            )
        } catch (e: HttpException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            // Raised when the response has no body.
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_ERROR
            )
        } catch (e: SocketTimeoutException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            // Raised when any of the 30-second connect, read or write limits is exceeded.
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.TIMEOUT
            )
        } catch (e: UnknownHostException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            // Raised when the host name cannot be resolved, as when the device is offline.
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.NETWORK_ERROR
            )
        } catch (e: Http4xxException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_4XX_ERROR
            )
        } catch (e: Http5xxException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_5XX_ERROR
            )
        } catch (e: OldVersionException) {
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            // Mapped from HTTP 417.
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.OLD_VERSION_ERROR
            )
        } catch (e: SSLException) {
            Logger.logInfo(
                "",
                "sslException url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            // TLS handshake and certificate failures are SSLException subclasses and land here.
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.SSL_ERROR
            )
        } catch (e: Throwable) {
            // Catch clauses are tried in order, so only exceptions not matched above reach this
            // one, such as other I/O errors, class cast failures or errors thrown from BaseApi or
            // CryptoUtil.
            Logger.logInfo(
                "",
                "url = $url params = $params response = ${response ?: ""} errorCode = ${resJson?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.UNKNOWN_ERROR
            )
        }
    }
}

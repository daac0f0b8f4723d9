/*
 * Fetches the terms list from a fixed endpoint and turns every outcome into a ResponseServerEntity
 * instead of throwing. fetchTerms checks the token age and validity, POSTs a Base64 text body,
 * maps HTTP status codes to BaseApi exceptions, and checks the rid-value header against a SHA-1 of
 * the request time and raw body. It then parses the body into a generic map, checks its success
 * flag and converts the result field into TermsServerEntity values. Each exception is caught at
 * the end and mapped to an ApiErrorType through failure, which also logs the response and any
 * parsed map.
 */
package jp.co.mimevel.sliapp.android.framework.network

import android.content.Context
import android.util.Base64
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi
import app.domain.datasource.TermsDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.Headers
import jp.co.mimevel.sliapp.android.domain.serverEntity.TermsServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * Implements TermsDataSource with one request method; the Context is only passed on to BaseApi for
 * headers, token and timestamp handling.
 */
class TermsServiceClient(private val context: Context) : TermsDataSource {

    private val url = "https://front2.terms-service.example/apim/customer/f_terms_service/get_terms"

    override fun fetchTerms(): ResponseServerEntity<TermsServerEntity> {
        val baseApi = BaseApi()
        // Headers are built before the token checks, so they may carry a stale token until the
        // refresh below merges new values into this same map.
        val requestHeader = baseApi.createHeader(context, true)
        // Declared outside the try so the catch handlers can log whatever was received; each stays
        // null if the failure happens before it is assigned.
        var response: Response? = null
        var responseMap: Map<String, Any>? = null
        return try {
            // A session older than an hour is treated like a 401, so no request is sent and the
            // caller gets TOKEN_INVALID_ERROR.
            if (baseApi.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }
            if (!baseApi.isValidateAccessToken(context)) {
                baseApi.updateToken(context)
                // putAll overwrites the earlier entries with headers built after updateToken, so
                // the request uses the refreshed token.
                requestHeader.putAll(baseApi.createHeader(context, true))
            }
            // Connect, read and write timeouts are each 30 seconds; going past one raises
            // SocketTimeoutException, which is reported as TIMEOUT.
            var httpClient: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS).build()
            val dummyJsonString = ""
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val moshiDummy = Moshi.Builder().build()
            val jsonAdapterDummy = moshiDummy.adapter(String::class.java)
            val requestJson = jsonAdapterDummy.toJson(dummyJsonString)

            // The JSON content type is replaced because the body is sent as Base64 text rather
            // than raw JSON.
            requestHeader["Content-Type"] = "text/plain"
            // NO_WRAP keeps the encoded body on one line with no inserted line breaks.
            val requestBodyByte = Base64.encodeToString(requestJson.toByteArray(), Base64.NO_WRAP)
            val requestBody: RequestBody =
                RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), requestBodyByte)
            val headers: Headers = Headers.of(requestHeader)
            var request: Request = Request.Builder().url(url)
                .headers(headers)
                .post(requestBody).build()
            Logger.debug("", "url = $url")
            Logger.debug("", "params = $requestJson")
            Logger.debug("", "requestHeader = $headers")
            // execute() blocks the calling thread until the response arrives or a timeout fires.
            response = httpClient.newCall(request).execute()

            //レスポンスBODY取得
            if (response!!.body() == null) {
                throw BaseApi.HttpException()
            }
            //HTTPエラーコードチェック
            if (response!!.code() == 417) {
                throw BaseApi.OldVersionException()
            }
            if (response!!.code() == 401) {
                throw BaseApi.TokenInvalidException()
            }
            if (response!!.code() == 403) {
                throw BaseApi.HttpForbiddenException()
            }
            if (response!!.code() == 503) {
                throw BaseApi.ServerMaintenanceException()
            }
            if (400 <= response!!.code() && response!!.code() <= 499) {
                throw BaseApi.Http4xxException()
            }
            if (500 <= response!!.code() && response!!.code() <= 599) {
                throw BaseApi.Http5xxException()
            }

            // The body stream can be read only once, so this string is reused for both the
            // signature check and parsing.
            val jsonString = response!!.body()?.string() ?: throw BaseApi.HttpException()

            // A missing rid-value header is handled the same way as a wrong one and gives
            // RID_VALUE_ERROR.
            val responseRidValue = response!!.header("rid-value") ?: throw BaseApi.RidValueException()

            // The expected value is the SHA-1 of the req-time header sent with this request
            // followed by the raw response body, so the check happens before the body is parsed or
            // trusted.
            if (responseRidValue != CryptoUtil().sha1(requestHeader["req-time"] + jsonString)) {
                throw BaseApi.RidValueException()
            }

            Logger.debug("", "body = $jsonString")

            val moshiForList =
                Moshi.Builder().build()
            val mapType = Types.newParameterizedType(
                Map::class.java, String::class.java, Any::class.java
            )
            val jsonAdapter: JsonAdapter<Map<*, *>> = moshiForList.adapter(mapType)
            // any parse failure is reported as a JSON error
            responseMap = try {
                jsonAdapter.fromJson(jsonString) as Map<String, Any>?
            } catch (t: Throwable) {
                throw JsonDataException()
            } ?: throw JsonDataException()
            //時間更新
            baseApi.updateTimeStamp(context)

            // success must be present and Boolean; if it is missing or has another type, the
            // response counts as JSON_ERROR.
            if (responseMap["success"] != null) {
                val success = responseMap["success"] as? Boolean
                    ?: throw JsonDataException()
                if (!success) {
                    val errorMessage = responseMap["errorMessage"] as? String
                    val errorCode = responseMap["code"] as? String
                    // success=false carries the server's errorMessage and code out to the
                    // BusinessException handler, which is the only failure path that keeps them.
                    throw BaseApi.BusinessException(errorMessage, errorCode)
                }
            } else {
                throw JsonDataException()
            }

            val code: String? = responseMap["code"] as? String
            val message: String? = responseMap["data"] as? String

            // The generic parse gives result as nested lists and maps, so each branch picks a
            // shape and builds the entity list from it.
            val result = responseMap["result"]
            when (result) {
                is List<*> -> {
                    val listDummy = result
                    val jsonAdapterDummy0 = Moshi.Builder().build().adapter<List<*>>(
                        Types.newParameterizedType(
                            List::class.java, Map::class.java, String::class.java, Any::class.java
                        )
                    )
                    // The generic list is written back to JSON text so that a typed adapter can
                    // read it as TermsServerEntity objects; this two-step conversion avoids
                    // mapping fields by hand.
                    val responseDataJsonString = jsonAdapterDummy0.toJson(listDummy)

                    val jsonAdapterDummy1 =
                        Moshi.Builder().build().adapter<List<TermsServerEntity>>(
                            Types.newParameterizedType(
                                List::class.java, TermsServerEntity::class.java
                            )
                        )
                    // A mismatch between the result items and TermsServerEntity, or a null parse,
                    // is reported as JSON_ERROR.
                    val responseData = try {
                        jsonAdapterDummy1.fromJson(responseDataJsonString)
                    } catch (t: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()

                    return ResponseServerEntity(
                        result = responseData,
                        code = code,
                        data = message,
                        success = true,
                        errorType = null,
                        errorMessage = null
                    )
                }
                is Map<*, *> -> {
                    val mapDummy = result
                    val jsonAdapterDummy0 = Moshi.Builder().build()
                        .adapter<Map<*, *>>(
                            Types.newParameterizedType(
                                Map::class.java, String::class.java, Any::class.java
                            )
                        )
                    val responseDataJsonString = jsonAdapterDummy0.toJson(mapDummy)

                    val jsonAdapterDummy1 = Moshi.Builder().build()
                        .adapter<TermsServerEntity>(
                            Types.newParameterizedType(
                                TermsServerEntity::class.java,
                                String::class.java,
                                Any::class.java
                            )
                        )
                    val responseData = try {
                        jsonAdapterDummy1.fromJson(responseDataJsonString)
                    } catch (t: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()

                    // A single object result is wrapped in a one-element list so callers always
                    // receive a list.
                    return ResponseServerEntity(
                        result = listOf(responseData),
                        code = code,
                        data = message,
                        success = true,
                        errorType = null,
                        errorMessage = null
                    )
                }
                is String -> {
                    return ResponseServerEntity(
                        result = listOf(responseMap["result"] as TermsServerEntity),
                        code = code,
                        data = message,
                        success = true,
                        errorType = null,
                        errorMessage = null
                    )
                }
                else -> {
                    // Any other result shape, such as a missing result or a number, still counts
                    // as success but with a null result.
                    return ResponseServerEntity(
                        result = null,
                        code = code,
                        data = message,
                        success = true,
                        errorType = null,
                        errorMessage = null
                    )
                }
            }
        } catch (e: BaseApi.RidValueException) {
            // response and responseMap hold whatever was received before the exception, so the log
            // reflects the point of failure.
            return failure(ApiErrorType.RID_VALUE_ERROR, response, responseMap)
        } catch (e: BaseApi.BusinessException) {
            val errorCode: String? = e.errorCode
            val errorMessage: String? = e.errorMessage
            logFailure(response, responseMap)
            // Unlike the other handlers, this one returns the server's code and message so the
            // caller can show them.
            ResponseServerEntity(
                result = null,
                code = errorCode,
                data = null,
                success = false,
                errorType = ApiErrorType.BUSINESS_ERROR,
                errorMessage = errorMessage
            )
        } catch (e: BaseApi.TokenInvalidException) {
            failure(ApiErrorType.TOKEN_INVALID_ERROR, response, responseMap)
        } catch (e: BaseApi.HttpForbiddenException) {
            failure(ApiErrorType.HTTP_FORBIDDEN_ERROR, response, responseMap)
        } catch (e: BaseApi.ServerMaintenanceException) {
            failure(ApiErrorType.SERVER_MAINTENANCE, response, responseMap)
        } catch (e: JsonDataException) {
            failure(ApiErrorType.JSON_ERROR, response, responseMap)
        } catch (e: BaseApi.HttpException) {
            failure(ApiErrorType.HTTP_ERROR, response, responseMap)
        } catch (e: SocketTimeoutException) {
            failure(ApiErrorType.TIMEOUT, response, responseMap)
        } catch (e: UnknownHostException) {
            // UnknownHostException means DNS lookup failed, so it is reported as a network error
            // rather than an HTTP error.
            failure(ApiErrorType.NETWORK_ERROR, response, responseMap)
        } catch (e: BaseApi.Http4xxException) {
            failure(ApiErrorType.HTTP_4XX_ERROR, response, responseMap)
        } catch (e: BaseApi.Http5xxException) {
            failure(ApiErrorType.HTTP_5XX_ERROR, response, responseMap)
        } catch (e: BaseApi.OldVersionException) {
            failure(ApiErrorType.OLD_VERSION_ERROR, response, responseMap)
        } catch (e: SSLException) {
            // SSLException is caught before the final Throwable handler; placed after it, this
            // handler would never be reached.
            failure(ApiErrorType.SSL_ERROR, response, responseMap, "sslException ")
        } catch (t: Throwable) {
            // Anything not matched above, including runtime cast failures, ends up as
            // UNKNOWN_ERROR instead of propagating to the caller.
            failure(ApiErrorType.UNKNOWN_ERROR, response, responseMap)
        }
    }

    /**
     * Builds the standard failed result: success is false, the error type is set, and code, data,
     * result and message are null.
     */
    private fun failure(
        errorType: ApiErrorType,
        response: Response?,
        errorResponseMap: Map<String, Any>?,
        logPrefix: String = ""
    ): ResponseServerEntity<TermsServerEntity> {
        logFailure(response, errorResponseMap, logPrefix)
        return ResponseServerEntity(
            result = null,
            code = null,
            data = null,
            success = false,
            errorType = errorType,
            errorMessage = null
        )
    }

    /**
     * The code printed comes from the parsed map, so it is null whenever the failure happened
     * before the body was parsed.
     */
    private fun logFailure(response: Response?, errorResponseMap: Map<String, Any>?, logPrefix: String = "") {
        Logger.debug(
            "",
            "${logPrefix}url = $url params =  response = ${response ?: ""} errorCode = ${errorResponseMap?.get("code")}"
        )
    }
}

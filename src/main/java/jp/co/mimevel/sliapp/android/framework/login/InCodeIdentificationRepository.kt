/*
 * Sends an invitation-code identity check to the backend and turns the reply, or any failure along
 * the way, into a ResponseServerEntity. The single method builds the request entity, serialises it
 * to JSON with Moshi, Base64-encodes it and posts it as text/plain with headers from BaseApi,
 * refreshing the token first when BaseApi reports it is no longer valid. A reply is accepted only
 * after its status code passes, its rid-value header matches a SHA-1 over the request's req-time
 * header plus the raw body, and its success flag is true. Every failure inside the try block
 * surfaces as an exception; each catch logs the request and returns an unsuccessful entity tagged
 * with a matching ApiErrorType.
 */
package jp.co.mimevel.sliapp.android.framework.login

import android.content.Context
import android.util.Base64
import app.domain.datasource.auth.InCodeIdentificationDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.InCodeIdentificationRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.InCodeIdentificationServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 招待コード本人確認リポジトリ
 */
class InCodeIdentificationRepository(private val context: Context) :
    InCodeIdentificationDataSource {

    /**
     * Runs synchronously on the calling thread, because the HTTP call uses execute(), so it must
     * not be called from the main thread. On success it returns success=true with the response's
     * code and data strings and the parsed result list; otherwise it returns success=false with an
     * ApiErrorType.
     */
    override fun identifyInCode(
        invitationCode: String,
        nmeNm: String,
        nmeNk: String
    ): ResponseServerEntity<InCodeIdentificationServerEntity> {

        // The three arguments are passed through unchanged and are serialised by Moshi at the JSON
        // step below.
        val params = InCodeIdentificationRequestEntity(
            invitationCode,
            nmeNm,
            nmeNk
        )

        val api = BaseApi()
        // The header map is mutated later (token refresh, Content-Type), and its req-time entry is
        // reused for the rid-value check, so the same map must carry through to the request.
        val header = api.createHeader(context, true)

        // Declared outside the try so that every catch block can include them in its log line;
        // they stay null when the failure happens before the call or before parsing.
        var response: Response? = null
        var body: Map<*, *>? = null

        val url =
            "https://api.backend.example/apim/customer/f_in_code_identification_service/check_user_info"

        try {
            // An expired session is reported as TOKEN_INVALID_ERROR without any network call, so
            // no refresh is attempted in this case.
            if (api.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }

            // After a refresh, putAll overwrites the existing entries with freshly built headers,
            // so the request carries the new token.
            if (!api.isValidateAccessToken(context)) {
                api.updateToken(context)
                header.putAll(api.createHeader(context, true))
            }

            // A new client is built per call, with 30-second connect, read and write timeouts; a
            // timeout surfaces as SocketTimeoutException and maps to TIMEOUT.
            val httpClient = OkHttpClient.Builder().run {
                connectTimeout(30000L, TimeUnit.MILLISECONDS)
                readTimeout(30000L, TimeUnit.MILLISECONDS)
                writeTimeout(30000L, TimeUnit.MILLISECONDS)
                build()
            }

            MediaType.parse("application/json; charset=utf-8")
            val serverEntityAdapter = Moshi.Builder().build()
                .adapter(InCodeIdentificationRequestEntity::class.java)
            // The JSON is not sent directly. It is Base64-encoded with NO_WRAP, so the body is a
            // single line with no line breaks, and it is posted as text/plain.
            val serverEntityJson = serverEntityAdapter.toJson(params)
            // header request-type
            header["Content-Type"] = "text/plain"
            // Base64エンコード
            val b64 = Base64.encodeToString(
                serverEntityJson.toByteArray(), Base64.NO_WRAP
            )
            val reqBody = RequestBody.create(
                MediaType.parse("text/plain; charset=utf-8"), b64
            )
            // Headers.of copies the map at this point, so later changes to header do not alter the
            // sent request, though header is still read again for req-time.
            val requestHeaders = Headers.of(header)
            val request = Request.Builder().run {
                url(url)
                headers(requestHeaders)
                post(reqBody)
                build()
            }

            Logger.logInfo("", "url = $url")
            Logger.logInfo("", "params = $serverEntityJson")
            Logger.logInfo("", "requestHeader = $requestHeaders")

            response = httpClient.newCall(request).execute()
            // Only checks that a body object exists; the body stream is not consumed here, which
            // leaves it readable once at the string() call below.
            response.body() ?: throw BaseApi.HttpException()

            // The when takes the first matching branch, so the specific codes must stay above the
            // ranges. For example, 401 gives TokenInvalid, 404 falls to Http4xx, 503 gives
            // maintenance and 502 falls to Http5xx. 2xx and 3xx codes pass through untouched.
            when (response.code()) {
                417 -> throw BaseApi.OldVersionException()
                401 -> throw BaseApi.TokenInvalidException()
                403 -> throw BaseApi.HttpForbiddenException()
                503 -> throw BaseApi.ServerMaintenanceException()
                in 400..499 -> throw BaseApi.Http4xxException()
                in 500..599 -> throw BaseApi.Http5xxException()
            }

            val adapter = Moshi.Builder().build().adapter<Map<String, Any?>>(
                Types.newParameterizedType(
                    Map::class.java, String::class.java, Any::class.java
                )
            )
            var bodyStr = ""
            val rsp = response
            // ResponseBody can be read only once, so the raw text is kept in bodyStr and used both
            // for the integrity check and for JSON parsing.
            bodyStr = rsp.body()?.string() ?: throw BaseApi.HttpException()
            // The integrity check hashes the request's req-time value concatenated with the exact
            // body text. A missing header and a mismatched hash both end in RID_VALUE_ERROR,
            // before any JSON is trusted.
            val ridValue = rsp.header("rid-value") ?: throw BaseApi.RidValueException()
            val reqTime = header["req-time"]
            val sb = reqTime + bodyStr
            if (ridValue != CryptoUtil().sha1(sb)) throw BaseApi.RidValueException()
            // Any parse failure, including malformed JSON, is normalised to JsonDataException so
            // that it reaches the JSON_ERROR catch rather than the generic one.
            try {
                Logger.logInfo("", "body = $bodyStr")
                body = adapter.fromJson(bodyStr)
            } catch (t: Throwable) {
                throw JsonDataException()
            }
            body ?: throw JsonDataException()
            // The timestamp is updated once the reply has passed the rid check and parsed, even if
            // the success flag below turns out to be false.
            api.updateTimeStamp(context)
            // A missing or non-Boolean success field is treated as a JSON error, not as a business
            // failure.
            val success = body["success"] as? Boolean ?: throw JsonDataException()
            if (!success) {
                throw BaseApi.BusinessException(
                    body["errorMessage"] as? String,
                    body["code"] as? String
                )
            }
            // These are positional arguments of the successful entity, where the response's code
            // becomes its code and the response's data becomes its data.
            val message = body["code"] as? String
            val type = body["data"] as? String
            val entities: List<InCodeIdentificationServerEntity>?
            when (body["result"]) {
                is String -> {
                    // str
                    entities = listOf(body["result"] as InCodeIdentificationServerEntity)
                }
                is List<*> -> {
                    // list
                    val listAdapter = Moshi.Builder().build().adapter<List<Any>>(
                        Types.newParameterizedType(
                            List::class.java, Map::class.java, String::class.java, Any::class.java
                        )
                    )
                    // Moshi has parsed result as generic maps, so the list is written back to JSON
                    // text and read again with a typed adapter to obtain
                    // InCodeIdentificationServerEntity objects.
                    val bodyStringList = listAdapter.toJson(body["result"] as List<Any>)

                    val modelListAdapter = Moshi.Builder().build()
                        .adapter<List<InCodeIdentificationServerEntity>>(
                            Types.newParameterizedType(
                                List::class.java, InCodeIdentificationServerEntity::class.java
                            )
                        )
                    // Both a thrown parse error and a null parse result become JsonDataException.
                    entities = try {
                        modelListAdapter.fromJson(bodyStringList)
                    } catch (t: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                }
                is Map<*, *> -> {
                    if (body["result"] !is Map<*, *>) throw JsonDataException()
                    val gson = Moshi.Builder().build().adapter<Map<*, *>>(
                        Types.newParameterizedType(
                            Map::class.java, String::class.java, Any::class.java
                        )
                    )
                    // Same round trip as the list case, but for a single object. Its parsed entity
                    // is wrapped in a one-element list so that callers always receive a list.
                    val str = gson.toJson(body["result"] as Map<*, *>)
                    val adapter = Moshi.Builder().build()
                        .adapter<InCodeIdentificationServerEntity>(
                            if (InCodeIdentificationServerEntity::class == Any::class) {
                                Types.newParameterizedType(
                                    Map::class.java, String::class.java, Any::class.java
                                )
                            } else {
                                Types.newParameterizedType(
                                    InCodeIdentificationServerEntity::class.java,
                                    String::class.java,
                                    Any::class.java
                                )
                            }
                        )
                    entities = listOf(
                        try {
                            adapter.fromJson(str)
                        } catch (t: Throwable) {
                            throw JsonDataException()
                        } ?: throw JsonDataException()
                    )
                }
                // An absent result, or one of any other JSON type such as a number or boolean,
                // still yields a successful response whose result is null.
                null -> entities = null
                else -> entities = null
            }

            // Argument order, as named at the HttpForbiddenException return, is success, code,
            // data, result, errorMessage, errorType.
            return ResponseServerEntity(true, message, type, entities, null, null)
        } catch (e: BaseApi.RidValueException) {
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            // RidValueException covers both a missing rid-value header and a hash mismatch.
            return ResponseServerEntity(
                false, null, null, null, null, ApiErrorType.RID_VALUE_ERROR
            )
        } catch (e: BaseApi.BusinessException) {
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            // Unlike the other failures, this one carries the server's code and errorMessage,
            // taken from the BusinessException, so the caller can show the backend's reason.
            return ResponseServerEntity(
                false, e.errorCode, null, null, e.errorMessage,
                ApiErrorType.BUSINESS_ERROR
            )
        } catch (e: BaseApi.TokenInvalidException) {
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            // Reached both from the session-age check before the call and from an HTTP 401.
            return ResponseServerEntity(
                false, null, null, null, null, ApiErrorType.TOKEN_INVALID_ERROR
            )
        } catch (e: BaseApi.HttpForbiddenException) {
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            return ResponseServerEntity(
                success = false,
                code = null,
                data = null,
                result = null,
                errorMessage = null,
                errorType = ApiErrorType.HTTP_FORBIDDEN_ERROR
            )
        } catch (e: BaseApi.ServerMaintenanceException) {
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            return ResponseServerEntity(
                false, null, null, null, null, ApiErrorType.SERVER_MAINTENANCE
            )
        } catch (e: JsonDataException) {
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            // Covers unparseable bodies, a missing success flag, and result conversions that fail
            // or yield null.
            return ResponseServerEntity(
                false, null, null, null, null, ApiErrorType.JSON_ERROR
            )
        } catch (e: BaseApi.HttpException) {
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            return ResponseServerEntity(
                false, null, null, null, null, ApiErrorType.HTTP_ERROR
            )
        } catch (e: SocketTimeoutException) {
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            // SocketTimeoutException, UnknownHostException and SSLException are all IOException
            // subclasses, so they need their own catches ahead of the final Throwable catch to
            // keep their specific error types.
            return ResponseServerEntity(
                false, null, null, null, null, ApiErrorType.TIMEOUT
            )
        } catch (e: UnknownHostException) {
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            return ResponseServerEntity(
                false, null, null, null, null, ApiErrorType.NETWORK_ERROR
            )
        } catch (e: BaseApi.Http4xxException) {
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            return ResponseServerEntity(
                false, null, null, null, null, ApiErrorType.HTTP_4XX_ERROR
            )
        } catch (e: BaseApi.Http5xxException) {
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            return ResponseServerEntity(
                false, null, null, null, null, ApiErrorType.HTTP_5XX_ERROR
            )
        } catch (e: BaseApi.OldVersionException) {
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            return ResponseServerEntity(
                false, null, null, null, null, ApiErrorType.OLD_VERSION_ERROR
            )
        } catch (e: SSLException) {
            // The log text is prefixed with sslException to tell these failures apart in the log.
            Logger.logInfo(
                "", "sslException url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            return ResponseServerEntity(
                false, null, null, null, null, ApiErrorType.SSL_ERROR
            )
        } catch (e: Throwable) {
            // Catches everything not matched above, including other IO failures and runtime
            // errors, so anything thrown inside the try ends as UNKNOWN_ERROR instead of
            // propagating.
            Logger.logInfo(
                "", "url = $url"
                        + " params = $params"
                        + " response = ${response ?: ""}"
                        + " errorCode = ${body?.get("code")}"
            )
            return ResponseServerEntity(
                false, null, null, null, null, ApiErrorType.UNKNOWN_ERROR
            )
        }
    }

}

package jp.co.mimevel.sliapp.android.framework.chat

import android.content.Context
import android.util.Base64
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.calrovia.CalroviaDetailRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.calrovia.CalroviaDetailPdfServerEntity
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
 * ライプス詳細PDFのダウンロード
 * (リクエストはライプス詳細と同じキー、result は [{title, content}] で content は PDF の data URL)
 */
class PdfPreviewDownloader(private val context: Context) {

    fun downloadPdf(
        loginid: String,
        ownhdlclnId: String,
        lipseqNo: String,
        appcopNo: String
    ): ResponseServerEntity<CalroviaDetailPdfServerEntity> {
        val api = BaseApi()
        val url = "https://api.lifeapp.example/apim/document/f_calrovia_cooperation_detail_service/get_calrovia_pdf"
        val requestEntity = CalroviaDetailRequestEntity(loginid, "2", ownhdlclnId, lipseqNo.toIntOrNull() ?: -1, appcopNo)
        var response: Response? = null
        var responseObject: Map<String, Any?>? = null
        var httpCode = ApiErrorType.UNKNOWN_ERROR
        var logHeader = "url = "
        val headers = api.createHeader(context, true)

        try {
            if (api.isTimeOverOneHour(context)) {
                throw BaseApi.TokenInvalidException()
            }
            if (!api.isValidateAccessToken(context)) {
                api.updateToken(context)
            }

            val client = OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .build()

            val moshi = Moshi.Builder().build()
            val requestEntityJson = moshi.adapter(CalroviaDetailRequestEntity::class.java).toJson(requestEntity)
            headers["Content-Type"] = "text/plain"
            val body = RequestBody.create(
                MediaType.parse("text/plain; charset=utf-8"),
                Base64.encodeToString(requestEntityJson.toByteArray(), Base64.NO_WRAP)
            )
            val requestHeaders = Headers.of(headers)
            val request = Request.Builder()
                .url(url)
                .headers(requestHeaders)
                .post(body)
                .build()

            Logger.logInfo("", "url = $url")
            Logger.logInfo("", "params = $requestEntityJson")
            Logger.logInfo("", "requestHeader = $requestHeaders")

            response = client.newCall(request).execute()
            val bodyObject = response.body() ?: throw BaseApi.HttpException()

            if (response.code() == 417) throw BaseApi.OldVersionException()
            if (response.code() == 401) throw BaseApi.TokenInvalidException()
            if (response.code() == 403) throw BaseApi.HttpForbiddenException()
            if (response.code() == 503) throw BaseApi.ServerMaintenanceException()
            if (response.code() in 400..499) throw BaseApi.Http4xxException()
            if (response.code() in 500..599) throw BaseApi.Http5xxException()

            val bodyStr = bodyObject.string() ?: throw BaseApi.HttpException()
            if ((response.header("rid-value") ?: throw BaseApi.RidValueException()) != CryptoUtil().sha1(headers["req-time"] + bodyStr)) {
                throw BaseApi.RidValueException()
            }

            responseObject = try {
                Logger.logInfo("", "body = $bodyStr")
                moshi.adapter<Map<String, Any?>>(
                    Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                ).fromJson(bodyStr)
            } catch (e: Throwable) {
                throw JsonDataException()
            } ?: throw JsonDataException()
            api.updateTimeStamp(context)

            val code = responseObject["code"] as? String
            val data = responseObject["data"] as? String
            when (responseObject["success"] as? Boolean) {
                true -> {
                    val result = responseObject["result"]
                    val list: List<*> = when (result) {
                        is List<*> -> result
                        is Map<*, *> -> listOf(result)
                        else -> return ResponseServerEntity(true, code, data, null, null, null)
                    }
                    val json = moshi.adapter<List<*>>(Types.newParameterizedType(List::class.java, Any::class.java)).toJson(list)
                    val entities = try {
                        moshi.adapter<List<CalroviaDetailPdfServerEntity>>(
                            Types.newParameterizedType(List::class.java, CalroviaDetailPdfServerEntity::class.java)
                        ).fromJson(json)
                    } catch (e: Throwable) {
                        throw JsonDataException()
                    } ?: throw JsonDataException()
                    return ResponseServerEntity(true, code, data, entities, null, null)
                }
                false -> throw BaseApi.BusinessException(
                    responseObject["errorMessage"] as? String,
                    responseObject["code"] as? String
                )
                null -> throw JsonDataException()
            }
        } catch (e: BaseApi.BusinessException) {
            Logger.logInfo("", "$logHeader$url params = $requestEntity response = ${response ?: ""} errorCode = ${e.errorCode}")
            return ResponseServerEntity(false, e.errorCode, null, null, e.errorMessage, ApiErrorType.BUSINESS_ERROR)
        } catch (e: BaseApi.RidValueException) {
            httpCode = ApiErrorType.RID_VALUE_ERROR
        } catch (e: BaseApi.TokenInvalidException) {
            httpCode = ApiErrorType.TOKEN_INVALID_ERROR
        } catch (e: BaseApi.HttpForbiddenException) {
            httpCode = ApiErrorType.HTTP_FORBIDDEN_ERROR
        } catch (e: BaseApi.ServerMaintenanceException) {
            httpCode = ApiErrorType.SERVER_MAINTENANCE
        } catch (e: JsonDataException) {
            httpCode = ApiErrorType.JSON_ERROR
        } catch (e: BaseApi.HttpException) {
            httpCode = ApiErrorType.HTTP_ERROR
        } catch (e: SocketTimeoutException) {
            httpCode = ApiErrorType.TIMEOUT
        } catch (e: UnknownHostException) {
            httpCode = ApiErrorType.NETWORK_ERROR
        } catch (e: BaseApi.Http4xxException) {
            httpCode = ApiErrorType.HTTP_4XX_ERROR
        } catch (e: BaseApi.Http5xxException) {
            httpCode = ApiErrorType.HTTP_5XX_ERROR
        } catch (e: BaseApi.OldVersionException) {
            httpCode = ApiErrorType.OLD_VERSION_ERROR
        } catch (e: SSLException) {
            logHeader = "sslException url = "
            httpCode = ApiErrorType.SSL_ERROR
        } catch (e: Throwable) {
            httpCode = ApiErrorType.UNKNOWN_ERROR
        }
        Logger.logInfo("", "$logHeader$url params = $requestEntity response = ${response ?: ""} errorCode = ${responseObject?.get("code")}")
        return ResponseServerEntity(false, null, null, null, null, httpCode)
    }
}

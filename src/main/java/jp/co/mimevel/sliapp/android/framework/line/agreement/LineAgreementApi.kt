/*
 * Posts an authenticated request for LINE agreement data and turns each outcome into a
 * ResponseServerEntity, either a success or a failure tagged with an ApiErrorType.
 * fetchLineAgreement checks the token's age, refreshes the access token when needed, sends a
 * Base64-encoded text body with headers from BaseApi and maps HTTP status codes to exceptions. It
 * then checks the rid-value header against a SHA-1 of the request time plus the body and decodes
 * the JSON into a map. _fetchLineAgreement reads that map by its success flag and the shape of
 * result, and one catch chain picks the error type for every failure.
 */
package jp.co.mimevel.sliapp.android.framework.line.agreement

import android.content.Context
import android.util.Base64
import app.line.LineAgreementDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LineAgreementServerEntity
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

/**
 * LINE同意情報取得API Dataクラス
 */
class LineAgreementApi(
    private val appContext: Context,
) : LineAgreementDataSource {

    override fun fetchLineAgreement(): ResponseServerEntity<LineAgreementServerEntity> {
        // A new BaseApi is made on every call; the header map it returns belongs to this call
        // alone and is changed below (Content-Type), so nothing is shared between calls.
        val baseApi = BaseApi()

        // ヘッダーを作成
        val requestHeader: HashMap<String, String> = baseApi.createHeader(appContext, true)

        // URL
        val url = "https://front.insurer-app.example/apim/customer/f_agreement_service/get_agreement"

        // レスポンス
        var lResponse: Response? = null
        // Declared outside the try so the catch branches can log it; it is set only after the body
        // decodes, so earlier failures log errorCode as null.
        var mResponse: Map<String, Any?>? = null

        // Local helper that reads url, lResponse and mResponse as they are at the moment of the
        // call, logs them, and returns a failure entity that carries only the error type, with
        // code, data, list and message all null.
        fun createEmptyBodyResponse(errorType: ApiErrorType, prefix: String = ""): ResponseServerEntity<LineAgreementServerEntity> {
            Logger.log("", prefix + "url = " + url + " params = " + "" + " response = " + (lResponse ?: "") + " errorCode = " + mResponse?.get("code"))
            return ResponseServerEntity(false, null, null, null, null, errorType)
        }

        // The try is an expression: the success path yields the entity from _fetchLineAgreement,
        // and each catch yields a failure entity. Branches are matched top to bottom, and the
        // final Throwable branch turns anything else, such as a failed cast, into UNKNOWN_ERROR.
        return try {
            // 前回の認証からの経過時間をチェック
            if (baseApi.isTimeOverOneHour(appContext)) {
                // When more than an hour has passed since the last authentication, the call fails
                // as TOKEN_INVALID_ERROR before any network request is made.
                throw TokenInvalidException()
            }
            // AccessToken更新
            if (!baseApi.isValidateAccessToken(appContext)) {
                baseApi.updateToken(appContext)
            }

            // クライアント作成
            val client = OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()

            // MediaTypeの作成
            val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
            // bodyの作成
            val requestResponse = ""

            // The body value is written as a JSON string literal, and that JSON text is what gets
            // Base64-encoded and logged as params.
            val jsonStrings = Moshi.Builder().build()
                .adapter(String::class.java).toJson(requestResponse)

            // Replaces any Content-Type that createHeader put in the map, to match the text/plain
            // body.
            requestHeader["Content-Type"] = "text/plain"

            val bytes = jsonStrings.toByteArray(Charsets.UTF_8)
            // Base64 でエンコード（NO_WRAPで改行ナシ）
            val utf8Str = Base64.encodeToString(bytes, Base64.NO_WRAP)

            // NO_WRAP above keeps the Base64 text on one line, so the body holds no line breaks.
            val body: RequestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), utf8Str)

            // requestBuilderにheader情報を追加
            val allRequestHeader: Headers = Headers.of(requestHeader)

            // requestBuilderにbody情報を追加
            val request = Request.Builder()
                .url(url)
                .headers(allRequestHeader)
                .post(body)
                .build()

            // リクエスト情報をログに記録
            Logger.log("", "url = $url")
            Logger.log("", "params = $jsonStrings")
            Logger.log("", "requestHeader = $allRequestHeader")

            // Requestを送りレスポンスを解析する
            lResponse = client.newCall(request).execute()

            // レスポンスボディがない場合、エラーを返す
            lResponse.body() ?: throw HttpException()

            // HTTPエラーの処理
            when {
                // The exact codes are tested before the ranges, so they keep their own error
                // types. For example, 503 becomes SERVER_MAINTENANCE rather than HTTP_5XX_ERROR,
                // while 404 falls through to HTTP_4XX_ERROR. Codes below 400 pass on to parsing.
                lResponse.code() == 417 -> throw OldVersionException()
                lResponse.code() == 401 -> throw TokenInvalidException()
                lResponse.code() == 403 -> throw HttpForbiddenException()
                lResponse.code() == 503 -> throw ServerMaintenanceException()
                lResponse.code() in 400..499 -> throw Http4xxException()
                lResponse.code() in 500..599 -> throw Http5xxException()
            }
            // JSON変換用のモデルを作成
            val typeMap: java.lang.reflect.Type = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter<Map<String, Any>>(typeMap)

            // レスポンスの文字列を取得
            val jsonStr = lResponse.body()?.string() ?: throw HttpException()

            // RidValueの検証
            val ridHeader = lResponse.header("rid-value") ?: throw RidValueException()
            // The integrity check hashes the req-time header sent with this request followed by
            // the raw response text. Any mismatch or a missing rid-value header gives
            // RID_VALUE_ERROR.
            val reqTime = requestHeader["req-time"]
            val toHash = reqTime + jsonStr
            val ridValue = CryptoUtil().sha1(toHash)

            if (ridHeader != ridValue) {
                throw RidValueException()
            }

            // レスポンスのログを記録
            Logger.log("", "body = $jsonStr")

            // JSONデータのデコード
            mResponse = try {
                // Any parse failure is turned into JsonDataException so it maps to JSON_ERROR; a
                // body that decodes to null is rejected by the elvis below.
                jsonAdapter.fromJson(jsonStr)
            } catch (e: Throwable) {
                throw JsonDataException()
            }

            // The timestamp is updated before the map is read, so a reply that becomes a business
            // error still counts as a fresh authentication.
            mResponse?.let {
                // タイムスタンプを更新
                baseApi.updateTimeStamp(appContext)

                _fetchLineAgreement(it)
            } ?: throw JsonDataException()
        } catch (re: RidValueException) {
            createEmptyBodyResponse(ApiErrorType.RID_VALUE_ERROR)
        } catch (be: BusinessException) {
            // Business errors keep the server's errorCode and errorMessage in the returned entity
            // instead of using the empty-body helper.
            Logger.log("", "url = $url" + " params = " + "" + " response = " + (lResponse ?: "") + " errorCode = " + mResponse?.get("code"))
            ResponseServerEntity(false, be.errorCode, null, null, be.errorMessage, ApiErrorType.BUSINESS_ERROR)
        } catch (ex: TokenInvalidException) {
            createEmptyBodyResponse(ApiErrorType.TOKEN_INVALID_ERROR)
        } catch (ex: HttpForbiddenException) {
            createEmptyBodyResponse(ApiErrorType.HTTP_FORBIDDEN_ERROR)
        } catch (ex: ServerMaintenanceException) {
            createEmptyBodyResponse(ApiErrorType.SERVER_MAINTENANCE)
        } catch (ex: JsonDataException) {
            createEmptyBodyResponse(ApiErrorType.JSON_ERROR)
        } catch (ex: HttpException) {
            createEmptyBodyResponse(ApiErrorType.HTTP_ERROR)
        } catch (ex: SocketTimeoutException) {
            createEmptyBodyResponse(ApiErrorType.TIMEOUT)
        } catch (ex: UnknownHostException) {
            createEmptyBodyResponse(ApiErrorType.NETWORK_ERROR)
        } catch (ex: Http4xxException) {
            createEmptyBodyResponse(ApiErrorType.HTTP_4XX_ERROR)
        } catch (ex: Http5xxException) {
            createEmptyBodyResponse(ApiErrorType.HTTP_5XX_ERROR)
        } catch (ex: OldVersionException) {
            createEmptyBodyResponse(ApiErrorType.OLD_VERSION_ERROR)
        } catch (ex: SSLException) {
            // Only SSL failures get a prefix in the log line.
            createEmptyBodyResponse(ApiErrorType.SSL_ERROR, "sslException ")
        } catch (t: Throwable) {
            createEmptyBodyResponse(ApiErrorType.UNKNOWN_ERROR)
        }
    }

    /**
     * レスポンスの内容からレスポンスエンティティを作成する
     * @param res レスポンスの内容
     * @return 組み合わせた、レスポンスエンティティ
     */
    private fun _fetchLineAgreement(res: Map<String, Any?>): ResponseServerEntity<LineAgreementServerEntity> {
        // success must be present and a Boolean; otherwise control falls to the JsonDataException
        // at the end. When it is false, errorMessage and code are passed on, and each becomes null
        // if it is not a string.
        if (res["success"] != null && res["success"] as? Boolean != null) {
            if (!(res["success"] as Boolean)) {
                throw BusinessException(res["errorMessage"] as? String, res["code"] as? String)
            }
            // The shape of result decides the branch: a list maps to a list of entities, an object
            // to a one-element list, and a missing or null value (or any other type) to a success
            // with no list.
            if (res["result"] is List<*>) {
                val type = Types.newParameterizedType(List::class.java, Map::class.java, String::class.java, Any::class.java)
                val adapter: JsonAdapter<List<*>> = Moshi.Builder().build().adapter(type)
                // The list holds untyped maps from the first decode, so it is written back to JSON
                // and read again with the typed adapter to build the entities.
                val resultJson = adapter.toJson(res["result"] as List<*>)
                val typeForT = Types.newParameterizedType(List::class.java, LineAgreementServerEntity::class.java)
                val listAdapter: JsonAdapter<List<LineAgreementServerEntity>> = Moshi.Builder().build().adapter(typeForT)
                val list = try {
                    listAdapter.fromJson(resultJson)
                } catch (e: Throwable) {
                    throw JsonDataException()
                }
                // fromJson returns null for a JSON null, which is treated as malformed data.
                if (list == null) {
                    throw JsonDataException()
                }
                // code and data are taken only when they are strings; otherwise they become null.
                return ResponseServerEntity(true, res["code"] as? String, res["data"] as? String, list, null, null)
            }
            if (res["result"] is Map<*, *>) {
                if (res["result"] !is Map<*, *>) {
                    throw JsonDataException()
                }
                val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                val adapter: JsonAdapter<Map<*, *>> = Moshi.Builder().build().adapter(type)
                // Same round trip as the list branch, done for a single object.
                val resultJson = adapter.toJson(res["result"] as Map<*, *>)
                val typeForT = if (LineAgreementServerEntity::class == Any::class) {
                    Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                } else {
                    Types.newParameterizedType(LineAgreementServerEntity::class.java, String::class.java, Any::class.java)
                }
                val entityAdapter: JsonAdapter<LineAgreementServerEntity> = Moshi.Builder().build().adapter(typeForT)
                val entity = try {
                    entityAdapter.fromJson(resultJson)
                } catch (e: Throwable) {
                    throw JsonDataException()
                }
                if (entity == null) {
                    throw JsonDataException()
                }
                // The single entity is wrapped in a list so callers get the same container type as
                // in the list branch.
                return ResponseServerEntity(true, res["code"] as? String, res["data"] as? String, listOf(entity), null, null)
            }
            if (res["result"] is String) {
                return ResponseServerEntity(
                    true,
                    res["code"] as? String,
                    res["data"] as? String,
                    listOf(res["result"] as LineAgreementServerEntity),
                    null,
                    null
                )
            }
            // A reply with success true and no usable result still counts as a success, with a
            // null list.
            return ResponseServerEntity(true, res["code"] as? String, res["data"] as? String, null, null, null)
        }
        // Reached when success is missing or is not a Boolean.
        throw JsonDataException()
    }

}

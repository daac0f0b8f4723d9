/*
 * Fetches the topic list for one request value by posting a Base64-encoded JSON body and turning
 * the reply into a ResponseServerEntity. Before sending, it checks the one-hour limit and the
 * access token through BaseApi, refreshing the token and rebuilding the headers when needed. The
 * reply then passes, in order, a status-code check, a rid-value hash check against the sent
 * req-time header, a timestamp update and a read of the generic JSON map's "success" and "result"
 * keys. Every failure is thrown inside one try block and mapped by the catch blocks to a failed
 * entity carrying an ApiErrorType, so callers get a value rather than an exception.
 */
package jp.co.mimevel.sliapp.android.framework.network

import android.content.Context
import android.util.Base64
import app.domain.datasource.TopicListDataSource
import app.util.ApiErrorType
import app.util.CryptoUtil
import app.util.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.domain.requestEntity.TopicListRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.TopicServerEntity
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

/**
 * Endpoint used both for the request and in every log line below.
 */
private const val TOPIC_LIST_URL = "https://api.example/apim/customer/f_topic_service/get_topic_list"

/**
 * トピックスリスト一覧API
 */
class TopicListService(private val context: Context) : TopicListDataSource {

    /**
     * Returns a success entity only from inside the try block; every other path ends with success
     * false and an error type.
     */
    override fun fetchTopicList(rvlpAppetrSt: String): ResponseServerEntity<TopicServerEntity> {
        // These locals are declared outside the try so the catch blocks and the closing log can
        // read them; response stays null when the failure happens before the call runs.
        val baseApi = BaseApi()
        var response: Response? = null
        var result: ResponseServerEntity<TopicServerEntity>? = null
        var mapFmJson: Map<String, Any>? = null
        // request entityを作成する
        val reqEntity = TopicListRequestEntity(rvlpAppetrSt)
        // ヘッダーを作成
        val headerMap = baseApi.createHeader(context, true)

        try {
            // 1時間経過していなかったらHTTPリクエスト処理に進む
            if (baseApi.isTimeOverOneHour(context)) {
                // When the one-hour limit has passed, no network call is made and the caller gets
                // TOKEN_INVALID_ERROR.
                throw BaseApi.TokenInvalidException()
            }

            // accessTokenが有効でない場合はtoken更新
            if (!baseApi.isValidateAccessToken(context)) {
                // headerMap was built earlier, so it takes the refreshed token's header again.
                baseApi.updateToken(context)
                // The later rid check reads "req-time" from this same map, so whatever the map
                // holds when the request is sent is the value used to verify the reply.
                headerMap.putAll(baseApi.createHeader(context, true))
            }

            //OkHttpの接続のタイムアウト設定(単位はmsec)
            //ミリ秒で指定する

            val okHttpClient = OkHttpClient.Builder().apply {
                // Each of the three timeouts is 30 seconds; exceeding one surfaces as
                // SocketTimeoutException and becomes TIMEOUT.
                connectTimeout(30000L, TimeUnit.MILLISECONDS)
                readTimeout(30000L, TimeUnit.MILLISECONDS)
                writeTimeout(30000L, TimeUnit.MILLISECONDS)
            }.build()

            val JSON = MediaType.parse("application/json; charset=utf-8")
            // The request entity is turned into JSON first; the server receives that JSON only in
            // Base64 form as plain text.
            val adapter = Moshi.Builder().build().adapter(TopicListRequestEntity::class.java)
            val jsonString = adapter.toJson(reqEntity)

            // ヘッダーにContent-Type項目追加
            headerMap["Content-Type"] = "text/plain"
            // bodyをBase64encode
            val base64Text = Base64.encodeToString(jsonString.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

            // NO_WRAP keeps the Base64 text on a single line with no line breaks inside the body.
            val postBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), base64Text)
            // Built from headerMap after the Content-Type entry was added, so the sent headers
            // include it.
            val requestHeader = Headers.of(headerMap)
            var request: Request
            val req = Request.Builder().apply {
                url(TOPIC_LIST_URL)
                headers(requestHeader)
                post(postBody)
            }
            request = req.build()

            // The params line shows the JSON before encoding, not the Base64 text actually sent.
            Logger.logInfo("", "url = ${TOPIC_LIST_URL}")
            Logger.logInfo("", "params = $jsonString")
            Logger.logInfo("", "requestHeader = $requestHeader")

            // execute() blocks the calling thread until a reply or a timeout, so this method must
            // not run on the Android main thread; an unresolved host throws UnknownHostException
            // and becomes NETWORK_ERROR.
            response = okHttpClient.newCall(request).execute()

            // The body check comes before the status check, so a reply with no body gives
            // HTTP_ERROR whatever its status code.
            if (response.body() != null) {
                val mapAdapter: JsonAdapter<Map<String, Any>>
                val responseBody: String
                when {
                    // アプリバージョン過古チェック
                    response.code() == 417 -> {
                        throw BaseApi.OldVersionException()
                    }

                    // http statusが401の場合はトークンエラー
                    response.code() == 401 -> {
                        throw BaseApi.TokenInvalidException()
                    }

                    // http statusが403の場合はtoken認証アプリエラー
                    response.code() == 403 -> {
                        throw BaseApi.HttpForbiddenException()
                    }

                    // http statusが503の場合はサーバーメンテナンス
                    response.code() == 503 -> {
                        throw BaseApi.ServerMaintenanceException()
                    }

                    //http statusが400-499
                    response.code() in 400..499 -> {
                        throw BaseApi.Http4xxException()
                    }

                    //http statusが500番台
                    response.code() in 500..599 -> {
                        throw BaseApi.Http5xxException()
                    }

                    else -> {
                        // json->map化
                        mapAdapter = Moshi.Builder().build().adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                        // An OkHttp body can be read only once, so the string kept here is the one
                        // used for both the hash check and parsing.
                        responseBody = response.body()?.string() ?: throw BaseApi.HttpException()
                    }
                }

                //rid-value不正チェック
                //レスポンスヘッダーのrid-valueの取得
                val ridValue = response.header("rid-value") ?: throw BaseApi.RidValueException()

                //リクエストヘッダー作成時のリクエスト時間取得
                val ridValue2 = headerMap["req-time"]

                //rid-valueと照合
                if (ridValue != CryptoUtil().sha1(ridValue2 + responseBody)) {
                    // The expected value is the SHA-1 of the req-time header followed directly by
                    // the raw body text; for example, req-time T and body B are hashed as the
                    // single string TB, and any mismatch gives RID_VALUE_ERROR.
                    throw BaseApi.RidValueException()
                }

                Logger.logInfo("", "body = $responseBody")
                try {
                    // A JSON null, malformed text or a top-level value that is not an object all
                    // end as JsonDataException and so JSON_ERROR.
                    mapFmJson = mapAdapter.fromJson(responseBody) ?: throw JsonDataException()
                } catch (t: Throwable) {
                    throw JsonDataException()
                }
            } else {
                //response失敗
                throw BaseApi.HttpException()
            }

            //エラーがなかった場合はタイムスタンプを更新する
            baseApi.updateTimeStamp(context)

            // モデルクラスに変換

            mapFmJson?.let {
                // updateTimeStamp has already run here, so it also runs for a business error. Only
                // a real Boolean counts: a string "true" or a missing key gives JSON_ERROR. With
                // success true, a list result gives a typed list, an object result gives a
                // one-item list, and an absent or null result gives success with no list.
                when (it["success"]) {
                    //successがBoolean型の場合
                    is Boolean -> {
                        // 成功フラグ falseの場合はエラー
                        if (!(it["success"] as Boolean)) {
                            // The safe casts mean a non-string errorMessage or code becomes null
                            // rather than failing.
                            val errorMessage = it["errorMessage"] as? String
                            val code = it["code"] as? String

                            // Caught below and turned into BUSINESS_ERROR, with code placed in the
                            // second argument and errorMessage in the fifth.
                            throw BaseApi.BusinessException(errorMessage, code)
                        }
                        // 成功フラグ trueで、リスト表示データがある場合
                        if (it["result"] is List<*>) {
                            //resultのオブジェクトをString型に変換する
                            val newTypeList = Types.newParameterizedType(List::class.java, Map::class.java, String::class.java, Any::class.java)
                            val adapter = Moshi.Builder().build().adapter<List<*>>(newTypeList)
                            // The generic maps Moshi produced are written back to JSON text so
                            // they can be parsed again into typed entities.
                            val resultJSON = adapter.toJson(it["result"] as List<*>)

                            //変換したresultJSONをModelListに詰める
                            val modelType = Types.newParameterizedType(List::class.java, TopicServerEntity::class.java)
                            val modelAdapter = Moshi.Builder().build().adapter<List<TopicServerEntity>>(modelType)
                            // A parse failure and a null result both become JsonDataException, so
                            // a result list that does not fit TopicServerEntity gives JSON_ERROR.
                            val modelList = try {
                                modelAdapter.fromJson(resultJSON)
                            } catch (t: Throwable) {
                                throw JsonDataException()
                            } ?: throw JsonDataException()
                            // code and data are copied only when they are strings; other types
                            // become null.
                            return ResponseServerEntity(true, it["code"] as? String, it["data"] as? String, modelList, null, null)
                        } else {
                            //キー"result"の値がオブジェクトの場合
                            if (it["result"] is Map<*, *>) {
                                if (it["result"] !is Map<*, *>) {
                                    throw JsonDataException()
                                }
                                //resultのobjectをString型に変換する
                                val newTypeMap = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                                // The single result object is re-serialized in the same way as the
                                // list case before being parsed as one entity.
                                val adapter = Moshi.Builder().build().adapter<Map<*, *>>(newTypeMap)
                                val resultJSON = adapter.toJson(it["result"] as Map<*, *>)

                                var any = if (TopicServerEntity::class == java.lang.Object::class) {
                                    Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                                } else {
                                    Types.newParameterizedType(TopicServerEntity::class.java, String::class.java, Any::class.java)
                                }
                                // The adapter is built from the type chosen just above; the parsed
                                // object is wrapped in a one-item list below.
                                val parameterizer = Moshi.Builder().build().adapter<TopicServerEntity>(any)

                                val responseModelClass = try {
                                    parameterizer.fromJson(resultJSON)
                                } catch (t: Throwable) {
                                    throw JsonDataException()
                                }
                                // A null parse result is treated like malformed JSON rather than
                                // as an empty success.
                                if (responseModelClass != null) {
                                    return ResponseServerEntity(true, it["code"] as? String, it["data"] as? String, listOf(responseModelClass), null, null)
                                } else {
                                    throw JsonDataException()
                                }
                            } else if (it["result"] is String) {
                                //jsonデータではない場合
                                val responseEntity = it["result"] as TopicServerEntity
                                return ResponseServerEntity(true, it["code"] as? String, it["data"] as? String, listOf(responseEntity), null, null)
                            } else {
                                //成功フラグ trueの該当データなしの場合
                                return ResponseServerEntity(true, it["code"] as? String, it["data"] as? String, null, null, null)
                            }
                        }
                    }
                    else -> {
                        //successがBoolean型ではない場合
                        throw  JsonDataException()
                    }
                }

            }
        } catch (rvlpe: BaseApi.RidValueException) {
            //rid-value不正エラー
            result = ResponseServerEntity(false, null, null, null, null, ApiErrorType.RID_VALUE_ERROR)
        } catch (e: BaseApi.BusinessException) {
            //業務エラー
            result = ResponseServerEntity(false, e.errorCode, null, null, e.errorMessage, ApiErrorType.BUSINESS_ERROR)
        } catch (e: BaseApi.TokenInvalidException) {
            //トークンエラー
            result = ResponseServerEntity(false, null, null, null, null, ApiErrorType.TOKEN_INVALID_ERROR)
        } catch (e: BaseApi.HttpForbiddenException) {
            //token認証エラー
            result = ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_FORBIDDEN_ERROR)
        } catch (e: BaseApi.ServerMaintenanceException) {
            //サーバーメンテナンス
            result = ResponseServerEntity(false, null, null, null, null, ApiErrorType.SERVER_MAINTENANCE)
        } catch (e: JsonDataException) {
            //jsonフォーマットエラー
            result = ResponseServerEntity(false, null, null, null, null, ApiErrorType.JSON_ERROR)
        } catch (e: BaseApi.HttpException) {//http通信に失敗した
            result = ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_ERROR)
        } catch (e: SocketTimeoutException) {
            //タイムアウトエラー
            result = ResponseServerEntity(false, null, null, null, null, ApiErrorType.TIMEOUT)
        } catch (e: UnknownHostException) {
            //通信エラー
            result = ResponseServerEntity(false, null, null, null, null, ApiErrorType.NETWORK_ERROR)
        } catch (e4: BaseApi.Http4xxException) {
            //http status 4xxエラー
            result = ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_4XX_ERROR)
        } catch (e5: BaseApi.Http5xxException) {
            //http status 5xxエラー
            result = ResponseServerEntity(false, null, null, null, null, ApiErrorType.HTTP_5XX_ERROR)
        } catch (e: BaseApi.OldVersionException) {
            //アプリバージョン過古チェックエラー
            result = ResponseServerEntity(false, null, null, null, null, ApiErrorType.OLD_VERSION_ERROR)
        } catch (e: javax.net.ssl.SSLException) {
            //SSLエラー
            Logger.logInfo("", "sslException url = ${TOPIC_LIST_URL} params = $reqEntity response = ${response ?: ""} errorCode = ${mapFmJson?.get("code")}")
            // This returns directly, so an SSL failure skips the general error log below and the
            // UNKNOWN_ERROR fallback.
            return ResponseServerEntity(false, null, null, null, null, ApiErrorType.SSL_ERROR)
        } catch (th: Throwable) {
            //その他の例外
        }

        //エラー時のログ出力
        Logger.logInfo("", "url = ${TOPIC_LIST_URL} params = $reqEntity response = ${response ?: ""} errorCode = ${mapFmJson?.get("code")}")

        // result is still null only when the catch-all Throwable block ran, or when mapFmJson was
        // null and nothing returned; both cases become UNKNOWN_ERROR.
        if (result == null) {
            result = ResponseServerEntity(false, null, null, null, null, ApiErrorType.UNKNOWN_ERROR)
        }
        // Reached only on failure, because every success path returns from inside the try block.
        return result
    }
}

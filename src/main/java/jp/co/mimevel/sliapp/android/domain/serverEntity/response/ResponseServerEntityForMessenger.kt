package jp.co.mimevel.sliapp.android.domain.serverEntity.response

import app.util.ApiErrorType

/**
 * メッセンジャー (チャットサービス) APIのレスポンスエンティティ
 *
 * @param success 成否
 * @param httpCode HTTPステータスコード (通信できなかった場合はnull)
 * @param body レスポンスボディ
 * @param httpErrorType エラー種別 (成功時はnull)
 */
class ResponseServerEntityForMessenger<T>(
    val success: Boolean,
    val httpCode: Int? = null,
    val body: List<T>? = null,
    val httpErrorType: ApiErrorType? = null
) {
    /**
     * These getters give the same names as ResponseServerEntity, so callers can read either type
     * alike.
     */
    val result: List<T>?
        get() = body

    val errorCode: ApiErrorType?
        get() = httpErrorType

    /**
     * チャットサービスはエラーメッセージを返さない
     */
    val errorMessage: String?
        get() = null

    /**
     * HTTP status as text, e.g. 404 gives "404". It is null when no response came back.
     */
    val code: String?
        get() = httpCode?.toString()
}

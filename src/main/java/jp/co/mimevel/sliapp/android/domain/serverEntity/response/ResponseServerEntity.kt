package jp.co.mimevel.sliapp.android.domain.serverEntity.response

import app.util.ApiErrorType

/**
 * APIレスポンスの共通エンティティ
 * サーバーの {success, code, data, errorMessage, result} と、通信エラーの種別 (errorType)
 *
 * @param success 成否
 * @param code サーバーのコード
 * @param data サーバーのdata
 * @param result 結果 (オブジェクトは1件のリスト)
 * @param errorMessage サーバーのエラーメッセージ
 * @param errorType エラー種別 (成功時はnull)
 */
class ResponseServerEntity<T>(
    val success: Boolean,
    val code: String? = null,
    val data: String? = null,
    val result: List<T>? = null,
    val errorMessage: String? = null,
    val errorType: ApiErrorType? = null
) {
    /**
     * エラー種別 (Javaの呼び出し側は getErrorCode() で読む)
     */
    val errorCode: ApiErrorType?
        get() = errorType
}

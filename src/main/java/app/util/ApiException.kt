package app.util

/**
 * チャットサービス呼び出しの失敗 (ResponseServerEntityForMessenger から作る)
 *
 * @param errorType エラー種別
 * @param statusCode HTTPステータスコード
 * @param errorMessage エラーメッセージ
 * @param errorDetail コード
 */
class ApiException(
    val errorType: ApiErrorType?,
    val statusCode: Int?,
    val errorMessage: String?,
    val errorDetail: String?
) : Exception(errorMessage)

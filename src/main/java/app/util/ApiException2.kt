package app.util

/**
 * API呼び出しの失敗 (ユースケースが ResponseServerEntity から作る)
 *
 * @param errorType エラー種別
 * @param errorMessage サーバーのエラーメッセージ
 * @param errorDetail サーバーのコード
 */
class ApiException2(
    val errorType: ApiErrorType?,
    val errorMessage: String?,
    val errorDetail: String?
) : Exception(errorMessage)

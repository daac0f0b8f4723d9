/*
 * build chooses the base text first and appends the code second. messageId maps each error type to
 * its own string resource through a when used as an expression with no else branch, so a new
 * ApiErrorType constant needs a branch there before this compiles.
 */
package app.util

import android.content.Context
import jp.co.mimevel.sliapp.android.R

/**
 * エラーのポップアップに出す文言を作る
 * 業務エラーはサーバーのメッセージ、それ以外はエラー種別ごとの文言。コードがあれば末尾に付ける
 */
class ErrorMessageBuilder {

    fun build(context: Context, errorType: ApiErrorType, errorMessage: String?, code: String?): String {
        // A business error with a null or empty server message falls back to the business-error
        // string resource.
        val message = if (errorType == ApiErrorType.BUSINESS_ERROR && !errorMessage.isNullOrEmpty()) {
            errorMessage
        } else {
            context.getString(messageId(errorType))
        }
        // A null or empty code leaves the message alone; otherwise the message and the code fill
        // the two arguments of error_message_code_format.
        return if (code.isNullOrEmpty()) message else context.getString(R.string.error_message_code_format, message, code)
    }

    private fun messageId(errorType: ApiErrorType): Int = when (errorType) {
        ApiErrorType.UNKNOWN_ERROR -> R.string.error_message_unknown
        ApiErrorType.NETWORK_ERROR -> R.string.error_message_network
        ApiErrorType.TIMEOUT -> R.string.error_message_timeout
        ApiErrorType.HTTP_ERROR -> R.string.error_message_http
        ApiErrorType.JSON_ERROR -> R.string.error_message_json
        ApiErrorType.TOKEN_INVALID_ERROR -> R.string.error_message_token_invalid
        ApiErrorType.SERVER_MAINTENANCE -> R.string.error_message_server_maintenance
        ApiErrorType.ACCESS_TOKEN_UPDATE_ERROR -> R.string.error_message_access_token_update
        ApiErrorType.BUSINESS_ERROR -> R.string.error_message_business
        ApiErrorType.HTTP_FORBIDDEN_ERROR -> R.string.error_message_forbidden
        ApiErrorType.RID_VALUE_ERROR -> R.string.error_message_rid_value
        ApiErrorType.HTTP_4XX_ERROR -> R.string.error_message_http_4xx
        ApiErrorType.HTTP_5XX_ERROR -> R.string.error_message_http_5xx
        ApiErrorType.OLD_VERSION_ERROR -> R.string.error_message_old_version
        ApiErrorType.SSL_ERROR -> R.string.error_message_ssl
    }
}

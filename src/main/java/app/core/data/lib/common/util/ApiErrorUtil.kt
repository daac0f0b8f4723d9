package app.core.data.lib.common.util

import app.util.ApiErrorType

/**
 * Tells apart the failures a retry may cure (the connection or the server's answer) from those
 * the server decided, such as business errors, which a retry would only repeat.
 */
object ApiErrorUtil {

    // The types the error popup offers a retry for
    private val retryableTypes = setOf(
        ApiErrorType.UNKNOWN_ERROR,
        ApiErrorType.NETWORK_ERROR,
        ApiErrorType.TIMEOUT,
        ApiErrorType.HTTP_ERROR,
        ApiErrorType.JSON_ERROR,
        ApiErrorType.ACCESS_TOKEN_UPDATE_ERROR,
        ApiErrorType.SSL_ERROR
    )

    /**
     * A null type is never retryable, since the set holds no null; BUSINESS_ERROR and
     * SERVER_MAINTENANCE never get a retry.
     */
    @JvmStatic
    fun isRetryable(errorType: ApiErrorType?): Boolean = errorType in retryableTypes
}

/*
 * Runs the presenter's combined connect-and-fetch operation on the IO dispatcher and turns any
 * ApiException into a view update. The exception's fields are copied into local variables inside
 * withContext and read after it returns, so the view is only touched outside the IO block. HTTP,
 * token, maintenance and JSON errors are routed by a step code parsed from the error detail. Any
 * other error type closes the refresh indicator and is passed on as a generic error code.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import app.util.ApiErrorType
import app.util.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectConversationAndFetchCoroutine(
    private val presenter: MessengerPresenter,
    private val conversationId: String,
    private val channelId: String,
    private val userId: String,
    private val deviceId: String,
    private val sessionId: String,
    private val authToken: String
) {
    suspend fun invokeSuspend() {
        var status: ApiErrorType?
        var code: String?
        var title: String?
        var result: Int?
        var statusRef: ApiErrorType? = null
        var codeRef: String? = null
        var titleRef: String? = null
        var resultRef: Int? = null
        var detailRef: Int? = null
        // Only ApiException is caught; any other exception propagates out of invokeSuspend.
        withContext(Dispatchers.IO) {
            try {
                presenter.connectConversationAndFetchMessagesAsync(conversationId, channelId, userId, deviceId, sessionId, authToken)
            } catch (e: ApiException) {
                statusRef = e.errorType
                codeRef = e.errorMessage
                titleRef = e.errorDetail
                // toIntOrNull leaves detailRef null when the detail is absent or not numeric. A
                // null detail matches neither step below, so nothing is shown.
                detailRef = e.errorDetail?.toIntOrNull()
                resultRef = e.statusCode
            }
        }
        status = statusRef
        code = codeRef
        title = titleRef
        result = resultRef
        // A null status means the call finished without an ApiException, and nothing is reported.
        if (status != null) {
            when (status) {
                                ApiErrorType.HTTP_ERROR, ApiErrorType.TOKEN_INVALID_ERROR, ApiErrorType.SERVER_MAINTENANCE, ApiErrorType.JSON_ERROR -> {
                    // detailCode tells which step of the connection failed
                    if (detailRef == MessengerPresenter.ErrorStep.ConnectConversation.code) {
                        presenter.view?.showConnectConversationError(result)
                    } else if (detailRef == MessengerPresenter.ErrorStep.FetchMessages.code) {
                        presenter.view?.showFetchMessagesError(result)
                    }
                }
                else -> {
                    presenter.view?.closeRefreshing()
                    // The raw error detail string is passed as the title, and the operation name
                    // identifies the failing call.
                    presenter.view?.let { v ->
                        v.dispatchErrorCode(status, code, title, "connectConversationAndFetchMessages", true)
                    }
                }
            }
        }
    }
}

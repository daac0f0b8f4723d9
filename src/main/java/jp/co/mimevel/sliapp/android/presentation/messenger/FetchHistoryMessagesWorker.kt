/*
 * Sends the prepared history request for the presenter's conversation through ChatService and maps
 * any ApiException to a view reaction. Error details are first captured into locals so the
 * branching happens after the call. The refresh indicator is closed at the end.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import app.util.ApiErrorType
import app.util.ApiException
import app.message.ChatService
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageFetchHistoryRequestEntity

class FetchHistoryMessagesWorker(
    private val presenter: FetchHistoryMessagesJob,
    private val entity: MessageFetchHistoryRequestEntity,
) {
    fun run() {
        var errorCode: ApiErrorType? = null
        var errorMessage: String? = null
        var errorType: String? = null
        var statusCode: Int? = null
        try {
            ChatService.fetchHistory(
                presenter.presenter.conversationId!!,
                entity
            )
        } catch (e: ApiException) {
            errorCode = e.errorType
            errorMessage = e.errorMessage
            errorType = e.errorDetail
            statusCode = e.statusCode
        }
        errorCode?.let { error ->
            when (error) {
                // These four error types show the fetch error with the HTTP status code, which may
                // be null. Any other error type goes to dispatchErrorCode instead.
                ApiErrorType.TOKEN_INVALID_ERROR, ApiErrorType.SERVER_MAINTENANCE,
                ApiErrorType.HTTP_ERROR, ApiErrorType.JSON_ERROR -> {
                    presenter.presenter.view?.showFetchMessagesError(statusCode)
                }

                else -> {
                    presenter.presenter.view?.dispatchErrorCode(
                        error,
                        errorMessage,
                        errorType,
                        "connectConversationAndFetchMessages",
                        true,
                    )
                }
            }
        }
        // This runs both after success and after a caught ApiException.
        presenter.presenter.view?.closeRefreshing()
    }
}

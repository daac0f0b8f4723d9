/*
 * Authenticates a chat conversation and fetches its message history at the same time, within one
 * coroutine scope. Both requests start as async children before either is awaited, so they run in
 * parallel. An ApiException from either request is rethrown with that step's ErrorStep code in its
 * last argument, so a caller can tell which step failed. Because coroutineScope fails as a whole,
 * a failure in one child cancels the other and propagates out of invokeSuspend.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import app.message.ChatService
import app.util.ApiException
import app.util.RequestHeaderUtil
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.ChannelDataMessageFetchHistoryRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.FromMessageFetchHistoryRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageFetchHistoryRequestEntity
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ConnectConversationAndFetchAsyncCoroutine(
    private val presenter: MessengerPresenter,
    private val conversationId: String,
    private val channelId: String,
    private val userId: String,
    private val sessionId: String,
    private val authToken: String,
    private val serverUrl: String
) {
    suspend fun invokeSuspend() {
        coroutineScope {
            val connectDeferred = async {
                try {
                    ChatService.authenticate(conversationId, channelId, userId, sessionId, authToken, serverUrl)
                } catch (e: ApiException) {
                    // The original error type, status and message are kept; only the step code is
                    // added.
                    throw ApiException(e.errorType, e.statusCode, e.errorMessage, MessengerPresenter.ErrorStep.ConnectConversation.code.toString())
                }
            }
            // This is read once, before the history request is built. It is null when the
            // presenter has no view or the view has no context, and the request then carries a
            // null token.
            val aplToken = presenter.view?.context?.let { LoginSessionStore(it).getAplToken() }
            val historyDeferred = async {
                val fromMessage = FromMessageFetchHistoryRequestEntity(presenter.getUserId())
                // The chat room id comes from MessengerActivity's current contact, so it is null
                // when no contact is selected.
                val channelData = ChannelDataMessageFetchHistoryRequestEntity(
                    RequestHeaderUtil.generateRequestId(),
                    presenter.userInfoUseCase.customerId,
                    presenter.userInfoUseCase.token,
                    serverUrl,
                    aplToken,
                    MessengerActivity.currentContactEntity?.chatRoomId,
                    null,
                    null,
                    presenter.getFetchCount()
                )
                val entity = MessageFetchHistoryRequestEntity("event", "getMessage", fromMessage, channelData)
                try {
                    ChatService.fetchHistory(conversationId, entity)
                } catch (e: ApiException) {
                    // Uses the same rewrap as authentication but tags the FetchMessages step
                    // instead.
                    throw ApiException(e.errorType, e.statusCode, e.errorMessage, MessengerPresenter.ErrorStep.FetchMessages.code.toString())
                }
            }
            // Awaiting authentication first only fixes the order in which results are collected;
            // the history fetch may already have finished or failed.
            connectDeferred.await()
            historyDeferred.await()
        }
    }
}

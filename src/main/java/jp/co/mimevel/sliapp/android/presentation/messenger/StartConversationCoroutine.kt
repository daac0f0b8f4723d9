/*
 * Starts a chat conversation. It clears pending messages, requests conversation creation on the IO
 * dispatcher and, on success, opens a web socket to the returned stream URL. The creation request
 * reports its outcome through the Ref holders, so the status holder is checked before the entity.
 * Every socket callback gets this coroutine and the same isNewLocal holder, so they all see one
 * flag.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import app.message.ChatService
import app.notice.ChatMessage
import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.domain.serverEntity.CreatedConversationServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageErrorServerEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartConversationCoroutine(@JvmField val presenter: MessengerPresenter, private val isNew: Boolean, @JvmField val members: List<String>) {
    suspend fun invokeSuspend() {
        presenter.setLoading(false)
        // shared with the socket callbacks, which may update it
        val isNewLocal = Ref.BooleanRef()
        isNewLocal.element = isNew
        presenter.getPendingMessages().clear()
        // These holders are filled by CreateConversationRequestCoroutine; a non-null status
        // afterwards is treated as failure.
        val statusRef = Ref.ObjectRef<ApiErrorType>()
        val conversationRef = Ref.ObjectRef<String>()
        val errorRef = Ref.ObjectRef<String>()
        val codeRef = Ref.ObjectRef<Int>()
        val entity: CreatedConversationServerEntity? = withContext(Dispatchers.IO) {
            CreateConversationRequestCoroutine(this@StartConversationCoroutine, statusRef, conversationRef, errorRef, codeRef).invokeSuspend()
        }
        val status = statusRef.element
        if (status != null) {
            // On error the members and the error details go to the presenter, and no socket is
            // opened.
            presenter.handleStartConversationError(members, "newConversation", status, conversationRef.element, errorRef.element, codeRef.element)
            return
        }
        // A null entity with no error status ends here without opening a socket.
        if (entity != null) {
            // A missing stream URL throws NullPointerException out of invokeSuspend.
            val streamUrl = entity.streamUrl ?: throw NullPointerException()
            // The callbacks are passed by position, so their order must match openWebSocket's
            // parameter list; the current user id goes last.
            ChatService.openWebSocket(streamUrl, ConnectionResultCallback(this, isNewLocal) as (Boolean) -> Unit, EmptyDialogAction.instance as () -> Unit, ChatMessageErrorCallback(this, isNewLocal) as (ChatMessageErrorServerEntity) -> Unit, ChatMessageCallback(this, isNewLocal) as (ChatMessage) -> Unit, DocumentIdsCallback(this, isNewLocal) as (List<String>) -> Unit, DocumentsUpdatedHandler(this, isNewLocal) as (List<String>, String) -> Unit, ReadReceiptHandler(this, isNewLocal) as (String, String, Long) -> Unit, ChatMessagesCallback(this, isNewLocal) as (MutableList<ChatMessage>) -> Unit, DocumentsDeliveredHandler(this, isNewLocal) as (List<String>, String) -> Unit, RequestReceivedHandler(this, isNewLocal) as (List<String>, String) -> Unit, ConnectionStateCallback(this, isNewLocal) as (Boolean) -> Unit, presenter.getUserId())
        }
    }
}

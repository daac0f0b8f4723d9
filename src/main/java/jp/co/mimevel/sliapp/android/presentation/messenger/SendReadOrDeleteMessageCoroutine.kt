/*
 * Sends a read or delete event for the given message ids and then refreshes the unread count on
 * the view. Each request gets a fresh request id. A 30-second timer task is stored in timerTaskMap
 * under that id so it can be found and cancelled later. The send and the unread fetch both run on
 * Dispatchers.Default and report failures through Ref holders instead of exceptions.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import android.content.Context
import app.entity.UnreadMessageEntity
import app.util.ApiErrorType
import app.util.RequestHeaderUtil
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.ChannelDataMessageSendReadRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.FromMessageSendReadRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendReadRequestEntity
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendReadOrDeleteMessageCoroutine(p: MessengerPresenter, context :Context, action: MessengerPresenter.MessageAction, updateMessageIds: List<String>?){
    val aplToken = LoginSessionStore(context).aplToken
    val eventName = when(action) {
        MessengerPresenter.MessageAction.READ -> "read"
        MessengerPresenter.MessageAction.DELETE -> "delete"
    }
    val from = FromMessageSendReadRequestEntity(p.fromId)
    val messageIds = mutableListOf<String>()
    val requestId = RequestHeaderUtil.generateRequestId()
    val channelData =  ChannelDataMessageSendReadRequestEntity(
        requestId,
        p.channelId,
        MessengerActivity.currentContactEntity?.chatRoomId,
        messageIds,
        updateMessageIds,
        p.getUserId(),
        p.conversationId,
        aplToken
    )
    val request = MessageSendReadRequestEntity("event", eventName, from, channelData)

    // Only a non-empty delete marks a message as deleting, and only its first id is passed.
    if (action == MessengerPresenter.MessageAction.DELETE && updateMessageIds != null && updateMessageIds.isNotEmpty()) {
        p.startDeleting(updateMessageIds.first())
    }
    val timerTask = if (action == MessengerPresenter.MessageAction.READ) {
        EmptyTimerTask()
    } else{
        ConnectionRetryTimerTask(p)
    }
    // Armed before sending, so it fires after 30000 ms unless cancelled first. Deletes get a
    // ConnectionRetryTimerTask and reads an EmptyTimerTask.
    p.timer.schedule(timerTask, 30000)
    p.timerTaskMap[requestId] = timerTask
    // Filled in by the request coroutine when sending fails
    val errorType = Ref.ObjectRef<ApiErrorType?>()
    val errorTitle = Ref.ObjectRef<String?>()
    val errorMessage = Ref.ObjectRef<String?>()
    val errorCode = Ref.ObjectRef<Int?>()
    withContext(Dispatchers.Default) {
        p.sendReadOrDeleteCoroutine(request, errorType, errorTitle, errorMessage, errorCode)
    }
    val error = errorType.element
    // A failed read is not reported here. Only a delete error ends the deleting state, cancels its
    // timer and shows an error.
    if (error != null && action == MessengerPresenter.MessageAction.DELETE) {
        p.finishDeleting()
        p.timerTaskMap[requestId]?.let { task ->
            task.cancel()
            p.timerTaskMap.remove(requestId)
        }

        when(error){

            // These types show the delete-specific error with the status code. Every other type
            // closes refreshing and goes to the shared error dispatch.
            ApiErrorType.HTTP_ERROR, ApiErrorType.TOKEN_INVALID_ERROR,  ApiErrorType.SERVER_MAINTENANCE,ApiErrorType.JSON_ERROR ->{
                p.view?.showDeleteMessageError(errorCode.element)
            }
            else -> {
                p.view?.closeRefreshing()
                p.view?.dispatchErrorCode(
                    error, errorTitle.element, errorMessage.element, "sendMessageButtonClick", true)
            }
        }

    }
    // Runs after every send, whether it failed or not.
    val unreadMessage = Ref.ObjectRef<UnreadMessageEntity?>()
    val unreadError = Ref.ObjectRef<ApiErrorType?>()
    withContext(Dispatchers.Default) {
        p.fetchUnreadCount(unreadMessage, unreadError)
    }
    if (unreadError.element != null) {
        p.view?.showDeleteMessageError(null)
    } else {
        // A missing entity or count is shown as "0".
        p.view?.updateUnreadCount(unreadMessage.element?.unreadCount ?: "0")
    }
}

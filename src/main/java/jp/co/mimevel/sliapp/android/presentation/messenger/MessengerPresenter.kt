package jp.co.mimevel.sliapp.android.presentation.messenger

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import app.domain.usecase.EventTrackUseCase
import app.domain.usecase.UserInfoUseCase
import app.domain.usecase.setting.SettingPersonInChargeUseCase
import app.entity.ContactEntity
import app.entity.UnreadMessageEntity
import app.login.LoginModule
import app.message.ChatService
import app.message.MessageSearchUseCase
import app.message.UnreadMessageUseCase
import app.notice.ChatMessage
import app.usecase.contact.ContactListUseCase
import app.util.ApiErrorType
import app.util.ApiException2
import app.util.TextUtil
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendReadRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageErrorServerEntity
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import jp.co.mimevel.sliapp.android.presentation.view.footer.FooterView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.util.Timer
import java.util.TimerTask

/**
 * Chat with the person in charge: finds the chat room, creates and joins the conversation on
 * the chat service, keeps its stream, sends, reads and deletes messages and pages the history.
 */
class MessengerPresenter(
    var view: View?,
    val activity: MessengerActivity,
    val eventTrackUseCase: EventTrackUseCase,
    val unreadMessageUseCase: UnreadMessageUseCase,
    val settingPersonInChargeUseCase: SettingPersonInChargeUseCase,
    val userInfoUseCase: UserInfoUseCase,
    val messageSearchUseCase: MessageSearchUseCase,
    val contactListUseCase: ContactListUseCase
) {

    enum class MessageAction {
        READ,
        DELETE
    }

    /** Which request of the conversation start failed. */
    enum class ErrorStep(val code: Int) {
        ConnectConversation(1),
        FetchMessages(2)
    }

    /** What the stream callbacks reach on the screen. */
    interface MessengerView {
        fun connectWebSocketSucceeded(
            conversationId: String,
            appClientId: String,
            chatRoomId: String,
            token: String,
            loginId: String,
            loginKbn: String
        )

        fun storeSendFailedMessage()

        fun showDeleteMessageError(httpCode: Int?)
    }

    interface View : MessengerView, ErrorHanding {
        override var context: Context
        fun bindFooter(state: FooterView.State)
        fun showSocketCommonError()
        fun reload()
        fun clearFocusInputArea()
        fun fetchContactList()
        fun restoreSendFailedMessage()
        fun gotoContactList()
        fun cancelPopupMessage()
        fun showConnectSocketError()
        fun showPopupMessage(position: Int, resendTapped: Boolean, selected: () -> Unit, unselected: () -> Unit)
        fun initScreen(contactEntity: ContactEntity?)
        fun receiveOtherMessage(chatMessageModule: ChatMessage)
        fun showConnectConversationError(httpCode: Int?)
        fun sendMyMessage(text: String, loginModule: LoginModule?, userInfoUseCase: UserInfoUseCase)
        fun setSendStatus(requestId: String, sendStatus: ChatMessage.SendStatus)
        fun receiveSendSuccessMessage(documentId: String, requestId: String, time: Long)
        fun createMessageSendRequestEntity(requestId: String, token: String, loginId: String)
        fun gotoSharedFilePreview(
            hdlId: String,
            customerId: String,
            fileName: String?,
            shareFileSerialNo: String?,
            shareFileClnhdlClnId: String?,
            shareFileIdlPlaSeqNo: Int?,
            shareFileAppCopNo: String?,
            multisendId: String?
        )
        fun readMessageFromDocumentId(documentId: String, read: Boolean)
        fun addMessages(chatMessageModuleList: List<ChatMessage>, unreadDocumentIds: ArrayList<String>)
        fun changeTextAreaSize(keyboardShow: Boolean, scrollHeight: Int)
        fun addMessage(chatMessageModule: ChatMessage)
        fun showStartConversationError(httpCode: Int?)
        fun showAbsenceMessage(absenceMessage: String)
        fun showBackButton(isShowBack: Boolean)
        fun hidePopupMessage()
        fun copyMessage(requestId: String)
        fun addIllustrationMessage(messageList: List<ChatMessage>)
        fun gotoSharedFileBrowser(shareFileUrl: String?)
        fun closeRefreshing()
        fun resetInput()
        fun showMessageAfterResume()
        fun showFetchMessagesError(httpCode: Int?)
        fun deleteMessage(documentId: String)
        fun setIsMsgWebSocketFailedRetry(retryType: Boolean)
        fun updateUnreadCount(unreadCount: String?)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var updateRunnable: Runnable? = null
    private var socketConnected = false

    /** The contact (chat room and person in charge) the conversation is with. */
    var contactEntity: ContactEntity? = null
    var conversationId: String? = null
    var pendingRequestId: String? = null

    /** Document id of the own message whose delete is waiting for the server's answer. */
    var messageParams: String? = null
        private set

    val timer = Timer()
    val timerTaskMap = HashMap<String, TimerTask>()

    private var loading = false
    private val pendingMessages = mutableListOf<ChatMessage>()
    var sendingInProgress = false
        private set

    /** History page asked for next; 1 is the latest page. */
    private var fetchCount = 1
    var lastRequestId: String? = null
        private set

    val loginModule: LoginModule
        get() = LoginInfoSingleton.getInstance().loginModule!!

    /** The user as sender on the chat service. */
    val fromId: String
        get() = getUserId()

    fun fromId(): String = fromId

    val channelId: String
        get() = TextUtil.toStringOrEmpty(contactEntity?.chatRoomId)

    fun channelId(): String = channelId

    /** The person in charge the messages go to. */
    val toPersonId: String?
        get() = contactEntity?.hdlId

    fun getUserId(): String = TextUtil.toStringOrEmpty(userInfoUseCase.customerId)

    fun getFetchCount(): Int = fetchCount

    fun pageCount(): Int = fetchCount

    fun getPendingMessages(): MutableList<ChatMessage> = pendingMessages

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun startDeleting(documentId: String) {
        messageParams = documentId
    }

    fun finishDeleting() {
        messageParams = null
    }

    // region screen events

    /** Finds the chat room of the person in charge; the screen then opens it or goes to the list. */
    fun fetchMessages(hdlId: String): Job = GlobalScope.launch(Dispatchers.Main) {
        FetchContactListJob(this@MessengerPresenter, hdlId).run()
    }

    /** Starts the conversation of the room the screen shows, and checks whether the person in charge is absent. */
    fun connectConversation(hdlId: String): Job {
        contactEntity = MessengerActivity.currentContactEntity
        return GlobalScope.launch(Dispatchers.Main) {
            settingPersonInCharge(this@MessengerPresenter, hdlId)
            StartConversationCoroutine(this@MessengerPresenter, true, listOf(hdlId)).invokeSuspend()
        }
    }

    /** Joins the conversation once the stream is open, then fetches the latest history page. */
    fun connectWebSocket(
        conversationId: String, appClientId: String, chatRoomId: String, token: String, loginId: String, loginKbn: String
    ): Job = GlobalScope.launch(Dispatchers.Main) {
        ConnectConversationAndFetchCoroutine(this@MessengerPresenter, conversationId, appClientId, chatRoomId, token, loginId, loginKbn)
            .invokeSuspend()
    }

    suspend fun connectConversationAndFetchMessagesAsync(
        conversationId: String, channelId: String, userId: String, deviceId: String, sessionId: String, authToken: String
    ) {
        ConnectConversationAndFetchAsyncCoroutine(this, conversationId, channelId, userId, deviceId, sessionId, authToken)
            .invokeSuspend()
    }

    fun resetMessages() {
        fetchCount = 1
        lastRequestId = null
    }

    /** Asks for the current history page when the conversation is already joined. */
    fun loadMessages(documentIds: List<String>) {
        if (conversationId != null && socketConnected) {
            FetchHistoryMessagesJob(this, TextUtil.toStringOrEmpty(contactEntity?.hdlId)).run()
        }
    }

    /** Pull to refresh: the next older history page. */
    fun refresh(lastRequestId: String?, documentIds: List<String>) {
        if (conversationId == null) {
            view?.closeRefreshing()
            return
        }
        fetchCount += 1
        FetchHistoryMessagesJob(this, TextUtil.toStringOrEmpty(contactEntity?.hdlId)).run()
    }

    fun sendText(text: String): Job = GlobalScope.launch(Dispatchers.Main) {
        sendButtonClicked(this@MessengerPresenter, text)
    }

    fun sendMessage(entity: MessageSendRequestEntity, documentIds: List<String>): Job =
        GlobalScope.launch(Dispatchers.Main) {
            sendMessageCoroutine(this@MessengerPresenter, pendingMessages.toList(), entity)
        }

    fun startSending(messages: List<ChatMessage>, loading: Boolean): Job = GlobalScope.launch(Dispatchers.Main) {
        sendingInProgress = true
        this@MessengerPresenter.loading = loading
        pendingMessages.addAll(messages)
    }

    /** Sends a failed message again, as a new message with the same text. */
    fun sendMessageById(id: String) {
        val message = activity.adapter.messageHashMap[id]
        view?.hidePopupMessage()
        view?.cancelPopupMessage()
        if (message != null) {
            view?.deleteMessage(id)
            view?.sendMyMessage(message.text, LoginInfoSingleton.getInstance().loginModule, userInfoUseCase)
        }
    }

    /** Removes a message that was never sent. */
    fun reply(id: String) {
        view?.deleteMessage(id)
    }

    fun copyMessage(id: String) {
        view?.copyMessage(id)
    }

    fun deleteMessage(context: Context, id: String): Job {
        val documentId = activity.adapter.messageHashMap[id]?.documentId ?: id
        return GlobalScope.launch(Dispatchers.Main) {
            sendReadOrDeleteMessageCoroutine(this@MessengerPresenter, context, MessageAction.DELETE, listOf(documentId))
        }
    }

    fun updateReadStatus(context: Context, documentIds: List<String>, action: MessageAction): Job =
        GlobalScope.launch(Dispatchers.Main) {
            sendReadOrDeleteMessageCoroutine(this@MessengerPresenter, context, action, documentIds)
        }

    /** Sends a read or delete event; the error fields are left in the refs. */
    suspend fun sendReadOrDeleteCoroutine(
        request: MessageSendReadRequestEntity,
        errorType: Ref.ObjectRef<ApiErrorType?>,
        errorTitle: Ref.ObjectRef<String?>,
        errorMessage: Ref.ObjectRef<String?>,
        errorCode: Ref.ObjectRef<Int?>
    ) {
        coroutineScope { SendReadOrDeleteCoroutine(this@MessengerPresenter, request) }?.let { e ->
            errorType.element = e.errorType
            errorTitle.element = e.errorMessage
            errorMessage.element = e.errorDetail
            errorCode.element = e.statusCode
        }
    }

    /** Unread count over all rooms, after a read or delete. */
    fun fetchUnreadCount(
        unreadMessage: Ref.ObjectRef<UnreadMessageEntity?>,
        unreadError: Ref.ObjectRef<ApiErrorType?>
    ) {
        try {
            unreadMessage.element = unreadMessageUseCase.fetchUnreadMessage(getUserId())
        } catch (e: ApiException2) {
            unreadError.element = e.errorType
        }
    }

    fun onMessageSelected(position: Int, userInitiated: Boolean, selected: () -> Unit, unselected: () -> Unit) {
        view?.showPopupMessage(position, userInitiated, selected, unselected)
    }

    /** Closes the open message popup. */
    fun close() {
        view?.cancelPopupMessage()
    }

    fun onTouchAction(action: Int) {
        if (action == MotionEvent.ACTION_DOWN) {
            view?.clearFocusInputArea()
        }
    }

    fun onKeyboardChanged(keyboardShow: Boolean, scrollHeight: Int) {
        view?.changeTextAreaSize(keyboardShow, scrollHeight)
    }

    /** A file message: the PDF opens in the preview, a book file by its keys, a URL in the browser. */
    fun openPdf(id: String, fileName: String, attachmentUrl: String?, senderName: String?, sentAt: Long?, roomId: String?, text: String?) {
        val message = activity.adapter.messageHashMap[id] ?: return
        val hdlId = TextUtil.toStringOrEmpty(contactEntity?.hdlId)
        GlobalScope.launch(Dispatchers.Main) {
            if (!message.shareFileUrl.isNullOrEmpty()) {
                sharedFileGoToBrowserCoroutine(
                    this@MessengerPresenter, activity, message.shareFileUrl, hdlId, fileName,
                    TextUtil.toStringOrEmpty(message.shareFileSerialNo), TextUtil.toStringOrEmpty(message.shareFileClnhdlClnId),
                    message.shareFileIdlPlaSeqNo, TextUtil.toStringOrEmpty(message.shareFileAppCopNo),
                    TextUtil.toStringOrEmpty(message.multisendId)
                )
            } else {
                sharedFileMessageClickedCoroutine(
                    this@MessengerPresenter, hdlId, fileName,
                    TextUtil.toStringOrEmpty(message.shareFileSerialNo), TextUtil.toStringOrEmpty(message.shareFileClnhdlClnId),
                    message.shareFileIdlPlaSeqNo, TextUtil.toStringOrEmpty(message.shareFileAppCopNo),
                    TextUtil.toStringOrEmpty(message.multisendId)
                )
            }
        }
    }

    /** Topics and questionnaires are web pages: they open in the browser, tracked. */
    fun openContent(
        context: Context, id: String, contentUrl: String?, contentTitle: String?, attachmentUrl: String?,
        senderName: String?, sentAt: Long?, roomId: String?, text: String?
    ) {
        view?.gotoSharedFileBrowser(contentUrl)
    }

    /**
     * A push announced messages of the person in charge (document ids, comma separated): they are
     * looked up and added to the chat, which marks them read. A failed lookup asks the user to
     * log in again.
     */
    fun handleDocumentIds(documentIds: String): Job = GlobalScope.launch(Dispatchers.Main) {
        val contact = contactEntity ?: return@launch
        var messages: List<ChatMessage>? = null
        withContext(Dispatchers.IO) {
            try {
                messages = documentIds.split(",").map { it.trim(' ', '[', ']', '"') }.filter { it.isNotEmpty() }.flatMap {
                    messageSearchUseCase.searchMessages(
                        TextUtil.toStringOrEmpty(contact.chatRoomId), it, LOGIN_KBN_CUSTOMER,
                        TextUtil.toStringOrEmpty(userInfoUseCase.loginId), getUserId(), ""
                    )
                }
            } catch (e: ApiException2) {
                messages = null
            }
        }
        val found = messages
        if (found != null) view?.addIllustrationMessage(found) else view?.reload()
    }

    fun recordOuterUrl(url: String?, screenName: String): Job = GlobalScope.launch(Dispatchers.Main) {
        DoEventTrackJob(this@MessengerPresenter, TextUtil.toStringOrEmpty(url), screenName).run()
    }

    fun saveUnreadCount(unreadCount: String) {
        unreadMessageUseCase.saveUnreadCount(unreadCount)
    }

    fun onBackClicked() {
        backToList()
    }

    fun backToList() {
        view?.gotoContactList()
    }

    /** Leaves the conversation and closes the stream; a resume starts them again. */
    fun pause() {
        val id = conversationId ?: return
        socketConnected = false
        conversationId = null
        val chatRoomId = TextUtil.toStringOrEmpty(contactEntity?.chatRoomId)
        val userId = getUserId()
        GlobalScope.launch(Dispatchers.IO) {
            ChatService.leaveRoom(id, userId, chatRoomId)
        }
    }

    fun release() {
        timer.cancel()
        view = null
    }

    fun setMaintenance(maintenance: Boolean) {
        if (maintenance) {
            view?.gotoContactList()
        }
    }

    /** Start of the conversation failed. */
    fun handleStartConversationError(
        members: List<String>, tag: String, status: ApiErrorType, conversation: String?, error: String?, code: Int?
    ) {
        when (status) {
            ApiErrorType.HTTP_ERROR, ApiErrorType.HTTP_4XX_ERROR, ApiErrorType.HTTP_5XX_ERROR, ApiErrorType.TOKEN_INVALID_ERROR,
            ApiErrorType.SERVER_MAINTENANCE, ApiErrorType.JSON_ERROR -> view?.showStartConversationError(code)
            else -> {
                view?.closeRefreshing()
                view?.dispatchErrorCode(status, error, conversation, "startConversation", true)
            }
        }
    }

    // endregion

    companion object {

        /** Kind of the user joining the conversation: a customer. */
        const val LOGIN_KBN_CUSTOMER = "1"

        @JvmStatic
        fun getActivity(presenter: MessengerPresenter): MessengerActivity = presenter.activity

        @JvmStatic
        fun getView(presenter: MessengerPresenter): View? = presenter.view

        @JvmStatic
        fun getHandler(presenter: MessengerPresenter): Handler = presenter.handler

        @JvmStatic
        fun getUpdateRunnable(presenter: MessengerPresenter): Runnable? = presenter.updateRunnable

        @JvmStatic
        fun getContactEntity(presenter: MessengerPresenter): ContactEntity? = presenter.contactEntity

        @JvmStatic
        fun setSocketConnected(presenter: MessengerPresenter, connected: Boolean) {
            presenter.socketConnected = connected
        }

        @JvmStatic
        fun isSocketConnected(presenter: MessengerPresenter): Boolean = presenter.socketConnected

        /** The stream broke before the conversation was joined. */
        @JvmStatic
        fun showErrorDialog(
            presenter: MessengerPresenter, members: List<String>, tag: String, errorType: ApiErrorType,
            title: String?, message: String?, code: Int?
        ) {
            presenter.view?.setIsMsgWebSocketFailedRetry(true)
            presenter.view?.showConnectSocketError()
        }

        /** An incoming message from the person in charge. */
        @JvmStatic
        fun addChatMessage(presenter: MessengerPresenter, chatMessage: ChatMessage) {
            presenter.view?.receiveOtherMessage(chatMessage)
        }

        /** The chat service refused a message sent by the user. */
        @JvmStatic
        fun handleChatMessageError(presenter: MessengerPresenter, entity: ChatMessageErrorServerEntity) {
            val requestId = entity.activities.firstOrNull()?.channelData?.requestId
            if (requestId != null) {
                presenter.pendingMessages.removeAll { it.requestId == requestId }
                presenter.view?.setSendStatus(requestId, ChatMessage.SendStatus.Failed)
                presenter.view?.storeSendFailedMessage()
            }
            presenter.view?.showSocketCommonError()
        }

        /** One page of history arrived. */
        @JvmStatic
        fun updateDocuments(presenter: MessengerPresenter, messages: List<ChatMessage>) {
            setMessages(presenter, messages, false)
        }

        @JvmStatic
        @JvmOverloads
        fun setMessages(presenter: MessengerPresenter, messages: List<ChatMessage>, append: Boolean = false) {
            val unreadDocumentIds = ArrayList<String>()
            messages.forEach {
                val documentId = it.documentId
                if (!it.isOwnMessage && it.readStatus == ChatMessage.ReadStatus.UNREAD && documentId != null) {
                    unreadDocumentIds.add(documentId)
                }
            }
            presenter.lastRequestId = messages.firstOrNull()?.requestId ?: presenter.lastRequestId
            // The latest page comes after the list was cleared for the new stream: the messages
            // that failed to send go back in first.
            if (presenter.fetchCount == 1) {
                presenter.view?.restoreSendFailedMessage()
            }
            presenter.view?.addMessages(messages, unreadDocumentIds)
        }

        /** The person in charge read these messages of the user. */
        @JvmStatic
        fun updateDocumentIds(presenter: MessengerPresenter, documentIds: List<String>) {
            GlobalScope.launch(Dispatchers.Main) {
                receiveReadMessage(presenter, documentIds)
            }
        }

        /** The person in charge deleted these messages. */
        @JvmStatic
        fun updateMessages(presenter: MessengerPresenter, documentIds: List<String>) {
            documentIds.forEach { presenter.view?.deleteMessage(it) }
        }

        /** The server stored a message of the user. */
        @JvmStatic
        fun markRead(presenter: MessengerPresenter, documentId: String, requestId: String, time: Long) {
            presenter.pendingMessages.removeAll { it.requestId == requestId }
            if (presenter.pendingMessages.isEmpty()) {
                presenter.sendingInProgress = false
            }
            presenter.view?.receiveSendSuccessMessage(documentId, requestId, time)
        }

        /** The server took a read event: its timer is no longer needed. */
        @JvmStatic
        fun markDelivered(presenter: MessengerPresenter, documentIds: List<String>, requestId: String) {
            presenter.timerTaskMap.remove(requestId)?.cancel()
        }

        /** The server took the delete event: the message shows as deleted. */
        @JvmStatic
        fun applyDocuments(presenter: MessengerPresenter, documentIds: List<String>, requestId: String) {
            presenter.timerTaskMap.remove(requestId)?.cancel()
            presenter.finishDeleting()
            documentIds.forEach { presenter.view?.deleteMessage(it) }
        }
    }
}

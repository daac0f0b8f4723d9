package jp.co.mimevel.sliapp.android.presentation.messenger.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import app.message.ChatService
import app.notice.ChatMessage
import app.resources.ViewIds
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.presentation.messenger.MessengerActivity
import jp.co.mimevel.sliapp.android.presentation.messenger.MessengerPresenter
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of the chat, oldest first. Each message is kept under its key (ChatMessage.id at the time
 * it was added): the document id, or the request id while it is not stored yet.
 */
class MessageAdapter(
    private val messengerPresenter: MessengerPresenter,
    private val activity: MessengerActivity
) : RecyclerView.Adapter<MessageViewHolder>() {

    /** Which popup a tap or long tap on a row opens. */
    enum class PopupType {
        RESEND_TAPPED,
        MY_MESSAGE_LONG_TAPPED,
        MY_MESSAGE_DO_NOT_SEND_LONG_TAPPED,
        OTHER_MESSAGE_LONG_TAPPED,
        RESEND_LONG_TAPPED
    }

    /**
     * Row order as keys; the messages themselves live in messageHashMap under the same keys.
     */
    val messages = ArrayList<String>()
    val messageHashMap = HashMap<String, ChatMessage>()

    /**
     * The same map as messageHashMap, read-only to callers.
     */
    val messageMap: Map<String, ChatMessage>
        get() = messageHashMap

    override fun getItemCount(): Int = messages.size

    /**
     * Every key in messages must also be in messageHashMap, or the !! here and in onBindViewHolder
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messageHashMap[messages[position]]!!
        return when {
            // Own messages are checked first, so an own message whose sender is FILE still uses
            // the own layout.
            message.isOwnMessage -> VIEW_TYPE_MY
            message.sender == ChatMessage.MessageSender.FILE.value -> VIEW_TYPE_FILE
            else -> VIEW_TYPE_OTHER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_MY -> MyMessageViewHolder(inflater.inflate(R.layout.item_my_message, parent, false))
            VIEW_TYPE_FILE -> SharedFileMessageViewHolder(
                inflater.inflate(R.layout.item_shared_file_message, parent, false), messengerPresenter
            )
            else -> OtherMessageViewHolder(inflater.inflate(R.layout.item_other_message, parent, false))
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messageHashMap[messages[position]]!!
        holder.bind(message, activity)
        // Listeners are set again on every bind because a holder is reused for other positions. A
        // fresh handler ties them to this holder.
        val handler = SendClickHandler(this, holder)
        holder.itemView.setOnLongClickListener(ForwardLongClickFalse(handler))
        holder.itemView.findViewById<android.view.View>(ViewIds.txtMyMessage)
            ?.setOnLongClickListener(ForwardLongClickFalseAlt(handler))
        holder.itemView.findViewById<android.view.View>(ViewIds.txtOtherMessage)
            ?.setOnLongClickListener(ForwardLongClickFalseCopy(handler))
        holder.itemView.findViewById<Button>(ViewIds.resendIconButton)?.setOnClickListener {
            ClickActionLambda(handler).invoke(it)
        }
    }

    /** The popup for the message under this key; null when the row opens none. */
    fun getPopupType(id: String, resendTapped: Boolean): PopupType? {
        val message = messageHashMap[id] ?: return null
        if (message.isDeleted) return null
        return when {
            // A partner's message has no resend action, so a tap on the resend button opens
            // nothing.
            !message.isOwnMessage -> if (resendTapped) null else PopupType.OTHER_MESSAGE_LONG_TAPPED
            // A failed send is checked before resendTapped, so both tap kinds on a failed message
            // lead to resend popups.
            message.sendStatus == ChatMessage.SendStatus.Failed ->
                if (resendTapped) PopupType.RESEND_TAPPED else PopupType.RESEND_LONG_TAPPED
            resendTapped -> null
            message.readStatus == ChatMessage.ReadStatus.NOT_SEND -> PopupType.MY_MESSAGE_DO_NOT_SEND_LONG_TAPPED
            else -> PopupType.MY_MESSAGE_LONG_TAPPED
        }
    }

    /**
     * Merges a page of messages (page 1 is the latest; later pages are older) and keeps the rows in
     * time order. On the first page the position of the first unread message of the partner is
     * returned, or null when there is none.
     */
    fun addMessages(messageList: List<ChatMessage>, index: Int): Int? {
        messageList.forEach { put(it) }
        // put appended new keys at the end, so the whole list is re-sorted and every row is
        // rebound.
        val sorted = ChatService.buildMessageWindow(null, messages, messageHashMap)
        messages.clear()
        messages.addAll(sorted.messagesAfterSorted)
        notifyDataSetChanged()
        // Only page 1 reports a position. For older pages the caller gets null, even when unread
        // messages exist.
        return if (index == 1) sorted.startPosition else null
    }

    fun addMessage(message: ChatMessage) {
        val isNew = !messageHashMap.containsKey(message.id)
        put(message)
        // put appends a new key at the end, so the inserted row is the last one. It is not
        // re-sorted into time order here. A known key keeps its row and is only rebound.
        if (isNew) notifyItemInserted(messages.size - 1) else notifyItemChanged(messages.indexOf(message.id))
    }

    fun addIllustrationMessage(messageList: List<ChatMessage>) {
        messageList.forEach { addMessage(it) }
    }

    /**
     * A message that was never stored leaves the list; a stored one shows as deleted.
     */
    fun deleteMessage(id: String) {
        // Unknown ids are ignored.
        val key = keyOf(id) ?: return
        val message = messageHashMap[key]!!
        val position = messages.indexOf(key)
        // Without a document id, or after a failed send, the server holds no copy, so the row is
        // dropped.
        if (message.documentId.isNullOrEmpty() || message.sendStatus == ChatMessage.SendStatus.Failed) {
            messages.removeAt(position)
            messageHashMap.remove(key)
            notifyItemRemoved(position)
        } else {
            message.isDeleted = true
            message.isSelected = false
            notifyItemChanged(position)
        }
    }

    fun readMessageFromDocumentId(documentId: String, read: Boolean) {
        val key = keyOf(documentId) ?: return
        messageHashMap[key]!!.readStatus = if (read) ChatMessage.ReadStatus.READ else ChatMessage.ReadStatus.UNREAD
        notifyItemChanged(messages.indexOf(key))
    }

    fun setSendStatus(requestId: String, sendStatus: ChatMessage.SendStatus) {
        val key = keyOfRequest(requestId) ?: return
        messageHashMap[key]!!.sendStatus = sendStatus
        notifyItemChanged(messages.indexOf(key))
    }

    /** The server stored the message: it gets its document id and the server's time. */
    fun updateSendSuccessMessage(requestId: String, documentId: String, time: Long) {
        // The map key stays the request id. Later lookups by the new document id find it through
        // keyOf's scan.
        val key = keyOfRequest(requestId) ?: return
        val message = messageHashMap[key]!!
        message.documentId = documentId
        message.time = time
        message.sendStatus = ChatMessage.SendStatus.Success
        message.readStatus = ChatMessage.ReadStatus.UNREAD
        notifyItemChanged(messages.indexOf(key))
    }

    /** A message sent again with this request id is sending once more. */
    fun createMessageSendRequestEntity(
        requestId: String, token: String, loginId: String, channelId: String,
        documentIds: List<String>, hdlId: String, contactName: String
    ) {
        setSendStatus(requestId, ChatMessage.SendStatus.Sending)
    }

    private fun put(message: ChatMessage) {
        val key = message.id
        // A duplicate key replaces the message but keeps its row position.
        if (!messageHashMap.containsKey(key)) {
            messages.add(key)
        }
        messageHashMap[key] = message
    }

    /**
     * The id is tried first as a key, then against each message's documentId. The scan is linear
     * and the first match wins.
     */
    private fun keyOf(id: String): String? {
        if (messageHashMap.containsKey(id)) return id
        return messageHashMap.entries.firstOrNull { it.value.documentId == id }?.key
    }

    private fun keyOfRequest(requestId: String): String? {
        // Only own messages carry a request id worth matching; partner messages never match.
        return messageHashMap.entries.firstOrNull { it.value.isOwnMessage && it.value.requestId == requestId }?.key
    }

    companion object {
        private const val VIEW_TYPE_MY = 0
        private const val VIEW_TYPE_OTHER = 1
        private const val VIEW_TYPE_FILE = 2

        @JvmStatic
        fun getMessengerPresenter(adapter: MessageAdapter): MessengerPresenter = adapter.messengerPresenter
    }
}

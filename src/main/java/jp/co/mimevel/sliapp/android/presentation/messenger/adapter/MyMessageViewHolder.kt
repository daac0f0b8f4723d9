/*
 * Fills one outgoing chat row from a ChatMessage. It sets the body text, sent time, read-state
 * label, send-state controls and bubble style. The send-status branch sets the resend button,
 * sending label and text width together. The bubble background and final text are chosen after it,
 * so a deleted message's placeholder replaces the text set at the start of bind.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.notice.ChatMessage
import app.resources.ViewIds
import app.util.DensityConverter
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.presentation.view.AutoLinkTextView

class MyMessageViewHolder(view: View) : MessageViewHolder(view) {
    private val messageText: AutoLinkTextView = itemView.findViewById(ViewIds.txtMyMessage)
    private val bubbleTail: TextView = itemView.findViewById(ViewIds.txtMyMessageTale)
    private val timeText: TextView = itemView.findViewById(ViewIds.txtMyMessageTime)
    private val context = view.context

    private val statusText: TextView = itemView.findViewById(ViewIds.readText)
    private val resendButton: Button = itemView.findViewById(ViewIds.resendIconButton)
    private val sendingText: TextView = itemView.findViewById(ViewIds.sendingText)

    override fun bind(message: ChatMessage, context: Context) {
        messageText.text = message.text
        messageText.apply {
            text = message.text
        }
        // A null sentTime gives an empty string, so a reused row never keeps an earlier message's
        // time.
        timeText.text = message.sentTime?.let { formatTime(it) } ?: ""
        // Each of the three known read states maps to its own string resource; any other value
        // leaves the label unchanged.
        when (message.readStatus) {
            ChatMessage.ReadStatus.READ -> {
                statusText.text = context.getString(R.string.text_read)
            }

            ChatMessage.ReadStatus.UNREAD -> {
                statusText.text = context.getString(R.string.text_unread)
            }

            ChatMessage.ReadStatus.NOT_SEND -> {
                statusText.text = context.getString(R.string.text_not_send)
            }

            else -> {}
        }

        when (message.sendStatus) {
            ChatMessage.SendStatus.Success -> {
                resendButton.visibility = View.GONE
                messageText.maxWidth = DensityConverter.instance.dpToPx(300f, context).toInt()
                sendingText.visibility = View.GONE
            }

            // A failed send narrows the text to 250dp instead of 300dp, making room for the resend
            // button shown beside it.
            ChatMessage.SendStatus.Failed -> {
                resendButton.visibility = View.VISIBLE
                messageText.maxWidth = DensityConverter.instance.dpToPx(250f, context).toInt()
                sendingText.visibility = View.GONE
            }

            // While sending, the sending label appears and the resend button is hidden. The text
            // keeps the same 300dp width as a successful send.
            ChatMessage.SendStatus.Sending -> {
                resendButton.visibility = View.GONE
                messageText.maxWidth = DensityConverter.instance.dpToPx(300f, context).toInt()
                sendingText.visibility = View.VISIBLE
            }

            else -> {}
        }
        // Failed and deleted messages share the fail-style bubble. The bubble and its tail always
        // get matching drawables so the two halves look the same.
        if (message.sendStatus == ChatMessage.SendStatus.Failed || message.isDeleted) {
            messageText.setBackgroundResource(R.drawable.my_message_bubble_fail)
            bubbleTail.setBackgroundResource(R.drawable.my_message_bubble_tale_fail)
        } else {
            messageText.setBackgroundResource(R.drawable.my_message_bubble)
            bubbleTail.setBackgroundResource(R.drawable.my_message_bubble_tale)
        }

        // This runs last so the deletion placeholder wins over the text set at the start of bind.
        if (message.isDeleted) {
            messageText.text = context.getString(R.string.chat_deleted_message)
        } else {
            messageText.text = message.text
        }
    }
}

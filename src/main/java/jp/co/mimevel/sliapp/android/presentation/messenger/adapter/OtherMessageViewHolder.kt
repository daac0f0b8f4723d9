/*
 * Fills one incoming one-to-one chat row with the message text, an avatar, a bubble style and the
 * sent time. The avatar depends only on the managerNo of the activity-wide current contact, so
 * every row bound at the same moment gets the same avatar. A deleted message swaps in a
 * placeholder text and the fail-style bubble drawables used for outgoing rows.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.notice.ChatMessage
import app.resources.ViewIds
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.presentation.messenger.MessengerActivity
import jp.co.mimevel.sliapp.android.presentation.view.AutoLinkTextView

class OtherMessageViewHolder(view: View) : MessageViewHolder(view) {
    private val messageText: AutoLinkTextView = itemView.findViewById(ViewIds.txtOtherMessage)
    private val bubbleTail = itemView.findViewById<TextView>(ViewIds.textView)
    private val timeText: TextView = itemView.findViewById(ViewIds.txtOtherMessageTime)
    private val context = view.context

    /**
     * Maps managerNo 1 to 4 to avatar drawables in a fixed, non-sequential order. Null or any
     * other value uses the first avatar.
     */
    private fun getAvatarResId(managerNo: Int?): Int {
        return when (managerNo) {
            1 -> R.drawable.ic_avatar_contact_1
            2 -> R.drawable.ic_avatar_contact_3
            3 -> R.drawable.ic_avatar_contact_4
            4 -> R.drawable.ic_avatar_contact_2
            else -> R.drawable.ic_avatar_contact_1
        }
    }
    override fun bind(message: ChatMessage, context: Context) {
        messageText.text = message.text
        messageText.apply {
            text = message.text
        }

        val iconImageView = itemView.findViewById<ImageView>(ViewIds.imageView)
        // A null current contact passes null to the mapping, which picks the default avatar.
        val contact = MessengerActivity.currentContactEntity;
        iconImageView.setImageResource(getAvatarResId(contact?.managerNo))


        // The deletion check comes after the text is set, so the placeholder overwrites the
        // message text.
        if (message.isDeleted) {
            messageText.text = context.getString(R.string.chat_deleted_message)
            messageText.setBackgroundResource(R.drawable.my_message_bubble_fail)
            bubbleTail.setBackgroundResource(R.drawable.my_message_bubble_tale_fail)
        } else {
            messageText.setBackgroundResource(R.drawable.other_message_bubble)
            bubbleTail.setBackgroundResource(R.drawable.other_message_bubble_tale)
        }

        // A missing sentTime gives an empty time label.
        timeText.text = message.sentTime?.let { formatTime(it) } ?: ""

    }
}

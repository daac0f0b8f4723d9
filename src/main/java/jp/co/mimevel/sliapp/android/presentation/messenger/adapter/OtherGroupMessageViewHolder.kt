/*
 * Fills one incoming row of a group chat. The avatar comes from the activity-wide current contact,
 * not from the message. For a message that is not deleted, the body shows the member names picked
 * out by formatSenderNames rather than the message text. Deleted messages show a placeholder in
 * the fail-style bubble instead.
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

class OtherGroupMessageViewHolder(view: View) : MessageViewHolder(view) {
    private val messageText: AutoLinkTextView = itemView.findViewById(ViewIds.txtOtherMessage)
    private val bubbleTail = itemView.findViewById<TextView>(ViewIds.textView)
    private val timeText: TextView = itemView.findViewById(ViewIds.txtOtherMessageTime)
    private val context = view.context

    /**
     * Maps managerNo 1 to 4 to avatar drawables in a fixed order that does not follow the numbers.
     * Null or any other value falls back to the first avatar.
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

    // Joins the names of members whose state is 1, one per line.
    private fun formatSenderNames(message: ChatMessage): String {
        val buiderText = StringBuilder()
        // memberStates and memberNames are read as parallel lists by index. A null memberStates
        // leaves the builder empty.
        message.memberStates?.forEachIndexed { index, i ->
            if(i==1) {
                buiderText.append(message.memberNames?.get(index))
                buiderText.append("\n")
            }
        }
        // Returns an empty string when no member has state 1, which also avoids trimming an empty
        // builder.
        if (buiderText.isEmpty()) {
            return ""
        }
        // Drops the trailing newline. For example, states [1,0,1] with names [A,B,C] build
        // "A\nC\n", which is returned as "A\nC".
        return buiderText.substring(0,buiderText.length-1);
    }

    override fun bind(message: ChatMessage, context: Context) {

        // Unlike the other views, the avatar view is looked up on every bind instead of being held
        // in a field.
        val iconImageView = itemView.findViewById<ImageView>(ViewIds.imageView)
        val contact = MessengerActivity.currentContactEntity;
        iconImageView.setImageResource(getAvatarResId(contact?.managerNo))

        if (message.isDeleted) {
            messageText.text = context.getString(R.string.chat_deleted_message)
            messageText.setBackgroundResource(R.drawable.my_message_bubble_fail)
            bubbleTail.setBackgroundResource(R.drawable.my_message_bubble_tale_fail)
        } else {
            messageText.apply {
                text = formatSenderNames(message)
            }
            messageText.setBackgroundResource(R.drawable.other_message_bubble)
            bubbleTail.setBackgroundResource(R.drawable.other_message_bubble_tale)
        }

        // A null sentTime clears the time text.
        timeText.text = message.sentTime?.let { formatTime(it) } ?: ""
    }
}

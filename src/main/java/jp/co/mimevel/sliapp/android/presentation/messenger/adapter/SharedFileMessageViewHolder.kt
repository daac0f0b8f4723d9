/*
 * Binds one chat message that shares a topic, questionnaire, design document or attached files
 * into a row layout. bind first clears the file text slots and sets the avatar, then shows either
 * a deleted state or an icon, label, file name and up to four text slots, chosen by the message
 * category and its first three content types. Each view's visibility is then derived from whether
 * its text ended up empty, so the filling step must run before the visibility step. The open
 * button gets a click action built from this holder, the message and the context, and the
 * companion object hands the private presenter and file-name view to outside callers.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.presentation.click.setSafeOnClickListener
import app.resources.ViewIds
import jp.co.mimevel.sliapp.android.R
import app.notice.ChatMessage as ChatMessageModule
import jp.co.mimevel.sliapp.android.presentation.messenger.MessengerActivity
import jp.co.mimevel.sliapp.android.presentation.messenger.MessengerPresenter
import jp.co.mimevel.sliapp.android.presentation.view.AutoLinkTextView

/**
 * ファイル共有のメッセージViewHolder.
 *
 * @property messengerPresenter メッセンジャープレゼンター
 */
@Suppress("KDocMissingDocumentation")
class SharedFileMessageViewHolder(view: View, private val messengerPresenter: MessengerPresenter) :
        MessageViewHolder(view) {

    /**
     * Numeric codes compared against the entries of message.contentTypes in bind. None has no
     * branch, so a code of 0, or any code not listed, changes no view.
     */
    enum class MessengerSharedFileDocumentType(val value: Int) {
        None(0),
        Text(1),
        Movie(2),
        Image(3),
        Pdf(4)
    }

    private val deletedMessageText = itemView.findViewById<TextView>(ViewIds.myDeletedMessageItemText)
    /**
     * Looked up with the same view id as bubbleLayout, so the deleted-state click listener in bind
     * is set on the same bubble whose background bind swaps.
     */
    private val sharedFileLayout: LinearLayout = itemView.findViewById(ViewIds.sharedFileOtherMessageContent)
    private val shareFileLayout: LinearLayout = itemView.findViewById(ViewIds.llShareFile)
    /**
     * The cast throws ClassCastException if the layout puts a different view type under this id,
     * and the same holds for the other casting lookups.
     */
    private val messageText = itemView.findViewById<View>(ViewIds.myMesssageItemText) as AutoLinkTextView
    private val fileIcon = itemView.findViewById<ImageView>(ViewIds.myMesssageItemFileIcon)
    private val fileIconText = itemView.findViewById<TextView>(ViewIds.myMesssageItemFileIconText)
    private val fileName = itemView.findViewById<TextView>(ViewIds.myMesssageItemFileName)
    private val openFileButton = itemView.findViewById<View>(ViewIds.btnOpenFile) as Button
    private val bubbleLayout = itemView.findViewById<View>(ViewIds.sharedFileOtherMessageContent) as LinearLayout
    private val bubbleTale = itemView.findViewById<View>(ViewIds.textView) as TextView
    private val sharedFileImage: ImageView = itemView.findViewById(ViewIds.otherShareFileImageView)

    private var caption = ""
    /**
     * Four text slots for Text-type content. bind places file names into them by the slot rules
     * below, and each slot is shown only when its text is not empty.
     */
    private val fileContentView1 = itemView.findViewById<View>(ViewIds.myMesssageItemFileContent1) as AutoLinkTextView
    private val fileContentView2 = itemView.findViewById<View>(ViewIds.myMesssageItemFileContent2) as AutoLinkTextView
    private val fileContentView3 = itemView.findViewById<View>(ViewIds.myMesssageItemFileContent3) as AutoLinkTextView
    private val fileContentView4 = itemView.findViewById<View>(ViewIds.myMesssageItemFileContent4) as AutoLinkTextView

    private val timeText: TextView = itemView.findViewById(ViewIds.txtOtherMessageTime)

    /**
     * Maps managerNo 1 to 4 to avatar drawables in a non-sequential order (2 gives contact_3, 3
     * gives contact_4, 4 gives contact_2). Null or any other number falls back to contact_1, the
     * same as 1.
     */
    private fun getAvatar(numberOrder: Int?): Int {
        var avatarIcon = R.drawable.ic_avatar_contact_1
        if (numberOrder == 1) {
            avatarIcon = R.drawable.ic_avatar_contact_1
        } else if (numberOrder == 2) {
            avatarIcon = R.drawable.ic_avatar_contact_3
        } else if (numberOrder == 3) {
            avatarIcon = R.drawable.ic_avatar_contact_4
        } else if (numberOrder == 4) {
            avatarIcon = R.drawable.ic_avatar_contact_2
        }
        return avatarIcon
    }

    /**
     * The text resets come first because later steps set text only in some branches and the
     * visibility pass reads emptiness. Without the reset, text from an earlier bind of this holder
     * would decide what is shown.
     */
    override fun bind(message: ChatMessageModule, context: Context) {
        deletedMessageText.visibility = View.GONE
        fileIconText.text = ""
        fileName.text = ""
        fileContentView1.text = ""
        fileContentView2.text = ""
        fileContentView3.text = ""
        fileContentView4.text = ""
        // The avatar comes from the shared static contact, not from the message. A null contact
        // gives a null managerNo and therefore the default avatar.
        val contact = MessengerActivity.currentContactEntity
        sharedFileImage.setImageResource(getAvatar(contact?.managerNo))

        // A deleted message hides the whole file area and uses the fail bubble drawables. No
        // category or content-type logic runs for it.
        if (message.isDeleted) {
            deletedMessageText.visibility = View.VISIBLE
            shareFileLayout.visibility = View.GONE
            bubbleLayout.setBackgroundResource(R.drawable.my_message_bubble_fail)
            bubbleTale.setBackgroundResource(R.drawable.my_message_bubble_tale_fail)
        } else {
            shareFileLayout.visibility = View.VISIBLE
            messageText.text = message.text

            bubbleLayout.setBackgroundResource(R.drawable.other_message_bubble)
            bubbleTale.setBackgroundResource(R.drawable.other_message_bubble_tale)

            val category = message.category
            // The category is matched against the value of each ChatMessage.Category entry. Any
            // category not listed here falls through to the content-type handling.
            when (category) {
                ChatMessageModule.Category.TOPIC.value -> {
                    fileIcon.setImageResource(R.drawable.ic_menu_icon_4)
                    fileIcon.setBackgroundResource(R.drawable.bg_icon_file_topic)
                    fileIconText.text = context.getText(R.string.top_topic)
                    fileName.text = message.fileName
                    openFileButton.text = context.getString(R.string.text_btn_open_topic)
                }

                // This branch sets only the icon image, label and file name. The icon background
                // and button text are left as they already are.
                ChatMessageModule.Category.QUESTIONNAIRE.value -> {
                    fileIcon.setImageResource(R.mipmap.group_370)
                    fileIconText.text = context.getText(R.string.top_questionnaire)
                    fileName.text = message.fileName
                }

                ChatMessageModule.Category.BOOKPDF.value -> {
                    fileIcon.setImageResource(R.drawable.ic_icon_link_fig)
                    fileIcon.setBackgroundResource(R.drawable.bg_icon_file_design)
                    fileIconText.text = context.getText(R.string.top_design)
                    fileName.text = message.fileName
                    openFileButton.text = context.getString(R.string.text_btn_open_design)
                }

                else -> {
                    // Only the first three content types are read. Each one is paired with the
                    // file name at the same index.
                    val contentTypes = message.contentTypes

                    if (!contentTypes.isNullOrEmpty()) {
                        // Indexing is valid here because the list is known to be non-empty.
                        val contentType = contentTypes[0]
                        when (contentType) {
                            MessengerSharedFileDocumentType.Text.value -> {
                                // A null fileNames gives null, which TextView shows as empty text.
                                // A fileNames list shorter than contentTypes throws
                                // IndexOutOfBoundsException.
                                fileContentView1.text = message.fileNames?.get(0)
                            }

                            // The non-Text branches overwrite the icon and file name, so the last
                            // non-Text type among the first three entries decides what is shown.
                            // For example, with [Pdf, Image], fileName shows fileNames[1] with the
                            // group_373 image, while the pdf background set here stays.
                            MessengerSharedFileDocumentType.Pdf.value -> {
                                fileIcon.setImageResource(R.drawable.ic_file_pdf)
                                fileIcon.setBackgroundResource(R.drawable.bg_icon_file_pdf)
                                fileName.text = message.fileNames?.get(0)
                                openFileButton.text = context.getString(R.string.text_btn_open_file)
                            }

                            MessengerSharedFileDocumentType.Movie.value -> {
                                fileIcon.setImageResource(R.mipmap.group_373)
                                fileName.text = message.fileNames?.get(0)
                            }

                            MessengerSharedFileDocumentType.Image.value -> {
                                fileIcon.setImageResource(R.mipmap.group_373)
                                fileName.text = message.fileNames?.get(0)
                            }
                        }
                        // getOrNull returns null when there is no second entry, and null matches
                        // no branch, so one-entry lists stop here.
                        val contentType2 = contentTypes.getOrNull(1)
                        when (contentType2) {
                            MessengerSharedFileDocumentType.Text.value -> {
                                // A second Text entry goes to slot 2 when slot 1 holds a name and
                                // to slot 3 otherwise. For example, [Text, Text] fills slots 1 and
                                // 2, while [Pdf, Text] fills only slot 3.
                                if (fileContentView1.text.isEmpty()) {
                                    fileContentView3.text = message.fileNames?.get(1)
                                } else {
                                    fileContentView2.text = message.fileNames?.get(1)
                                }
                            }

                            MessengerSharedFileDocumentType.Pdf.value -> {
                                fileIcon.setImageResource(R.drawable.ic_file_pdf)
                                fileIcon.setBackgroundResource(R.drawable.bg_icon_file_pdf)
                                fileName.text = message.fileNames?.get(1)
                                openFileButton.text = context.getString(R.string.text_btn_open_file)
                            }

                            MessengerSharedFileDocumentType.Movie.value -> {
                                fileIcon.setImageResource(R.mipmap.group_373)
                                fileName.text = message.fileNames?.get(1)
                            }

                            MessengerSharedFileDocumentType.Image.value -> {
                                fileIcon.setImageResource(R.mipmap.group_373)
                                fileName.text = message.fileNames?.get(1)
                            }
                        }
                        val contentType3 = contentTypes.getOrNull(2)
                        when (contentType3) {
                            MessengerSharedFileDocumentType.Text.value -> {
                                // A third Text entry goes to slot 4 when slot 3 is taken and to
                                // slot 3 otherwise. For example, [Pdf, Text, Text] fills slots 3
                                // and 4, [Text, Pdf, Text] fills slots 1 and 3, and [Text, Text,
                                // Text] fills slots 1, 2 and 3.
                                if (fileContentView3.text.isNotEmpty()) {
                                    fileContentView4.text = message.fileNames?.get(2)
                                } else {
                                    fileContentView3.text = message.fileNames?.get(2)
                                }
                            }

                            MessengerSharedFileDocumentType.Pdf.value -> {
                                fileIcon.setImageResource(R.drawable.ic_file_pdf)
                                fileIcon.setBackgroundResource(R.drawable.bg_icon_file_pdf)
                                fileName.text = message.fileNames?.get(2)
                                openFileButton.text = context.getString(R.string.text_btn_open_file)
                            }

                            MessengerSharedFileDocumentType.Movie.value -> {
                                fileIcon.setImageResource(R.mipmap.group_373)
                                fileName.text = message.fileNames?.get(2)
                            }

                            MessengerSharedFileDocumentType.Image.value -> {
                                fileIcon.setImageResource(R.mipmap.group_373)
                                fileName.text = message.fileNames?.get(2)
                            }
                        }
                    }
                }
            }
        }

        // This visibility pass runs for deleted and non-deleted messages alike. It collapses every
        // slot left empty, so unused slots take no space.
        if (fileContentView1.text.isEmpty()) {
            fileContentView1.visibility = View.GONE
        } else {
            fileContentView1.visibility = View.VISIBLE
        }
        if (fileContentView2.text.isEmpty()) {
            fileContentView2.visibility = View.GONE
        } else {
            fileContentView2.visibility = View.VISIBLE
        }
        if (fileContentView3.text.isEmpty()) {
            fileContentView3.visibility = View.GONE
        } else {
            fileContentView3.visibility = View.VISIBLE
        }
        if (fileContentView4.text.isEmpty()) {
            fileContentView4.visibility = View.GONE
        } else {
            fileContentView4.visibility = View.VISIBLE
        }
        if (messageText.text.isEmpty()) {
            messageText.visibility = View.GONE
        } else {
            messageText.visibility = View.VISIBLE
        }
        if (fileIconText.text.isEmpty()) {
            fileIconText.visibility = View.GONE
        } else {
            fileIconText.visibility = View.VISIBLE
        }
        if (fileName.text.isEmpty()) {
            fileName.visibility = View.GONE
        } else {
            fileName.visibility = View.VISIBLE
        }
        // The icon is shown only when a file name was set, so categories and content types that
        // set no name also hide the icon.
        if (fileName.text.isEmpty()) {
            fileIcon.visibility = View.GONE
        } else {
            fileIcon.visibility = View.VISIBLE
        }
        fileName.visibility = fileIcon.visibility

        // A missing time gives blank text instead of a formatted value.
        if (message.time == null) {
            timeText.text = ""
        } else {
            timeText.text = formatTime(message.time!!)
        }
        if (message.time == null) {
            timeText.text = ""
        } else {
            timeText.text = formatTime(message.time!!)
        }
        // A deleted message gets a no-op listener on the bubble layout. Otherwise the open button
        // gets an AttachmentClickAction built from this holder, the message and the context,
        // through setSafeOnClickListener.
        if (message.isDeleted) {
            sharedFileLayout.setOnClickListener(NoOpClickListener.INSTANCE)
        } else {
            openFileButton.setSafeOnClickListener(AttachmentClickAction(this, message, context))
        }
    }

    companion object {
        /**
         * Static accessors, also callable from Java through JvmStatic, that return the private
         * presenter and file-name view of the given holder.
         */
        @JvmStatic
        fun getPresenter(holder: SharedFileMessageViewHolder): MessengerPresenter = holder.messengerPresenter

        @JvmStatic
        fun getFileName(holder: SharedFileMessageViewHolder): TextView = holder.fileName
    }
}

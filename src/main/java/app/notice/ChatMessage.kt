package app.notice

/**
 * One chat message as the messenger screen shows it. Built by the chat mappers from the
 * server entities (positional, in this order) and by the send flow for an outgoing message.
 * Also known as ChatMessageModule.
 */
class ChatMessage(
    val sender: String,
    val name: String?,
    val text: String,
    val sentTime: Long?,
    var readStatus: ReadStatus,
    var isDeleted: Boolean,
    val isCustomer: Boolean,
    var documentId: String?,
    val requestId: String,
    val senderId: String,
    val senderName: String,
    val chatRoomId: String,
    val isOtherMessage: Boolean,
    var time: Long?,
    var sendStatus: SendStatus,
    var isSelected: Boolean,
    val shareFileType: Int?,
    val shareFileTitle: String?,
    val shareFileSerialNo: String?,
    val shareFileClnhdlClnId: String?,
    val shareFileIdlPlaSeqNo: Int?,
    val shareFileAppCopNo: String?,
    val shareFileUrl: String?,
    val shareFileKinds: List<Int>?,
    val shareFileContents: List<String>?,
    val multisendId: String?
) {

    /**
     * isOwnMessage is true only when sender equals "me"; every other string, listed here or not,
     * counts as not own.
     */
    enum class MessageSender(val value: String) {
        ME("me"),
        OTHER("other"),
        OTHER_BROADCAST("otherBroadcast"),
        FILE("file")
    }

    /** Values of shareFileType: "" / null is a normal message, "1" a broadcast, others a file. */
    enum class MessageType(val code: Int) {
        NONE(0),
        TEXT(1),
        PDF(2),
        BOOKPDF(3),
        TOPIC(4),
        QUESTIONNAIRE(5)
    }

    /**
     * Shares its codes with MessageType, so a shareFileType of 3, 4 or 5 matches an entry in both
     * enums.
     */
    enum class Category(val value: Int) {
        BOOKPDF(MessageType.BOOKPDF.code),
        TOPIC(MessageType.TOPIC.code),
        QUESTIONNAIRE(MessageType.QUESTIONNAIRE.code)
    }

    /** Kinds of the parts in shareFileKinds: 0 none, 1 text, 2 movie, 3 image, 4 pdf. */
    enum class ContentType(val value: Int) {
        NONE(0),
        TEXT(1),
        MOVIE(2),
        IMAGE(3),
        PDF(4)
    }

    enum class ReadStatus {
        READ,
        UNREAD,
        NOT_SEND
    }

    enum class SendStatus {
        Success,
        Sending,
        Failed
    }

    /** Key of the message in the list: the document id once the server gave one, else the request id. */
    val id: String
        get() = if (documentId.isNullOrEmpty()) requestId else documentId!!

    val isOwnMessage: Boolean
        get() = sender == MessageSender.ME.value

    /**
     * type, category and contentType all return shareFileType unchanged.
     */
    val type: Int?
        get() = shareFileType

    val category: Int?
        get() = shareFileType

    val roomId: String
        get() = chatRoomId

    /**
     * Follows the mutable time, not sentTime, so it changes whenever time is updated.
     */
    val sentAt: Long?
        get() = time

    /**
     * attachmentUrl and contentUrl both return shareFileUrl.
     */
    val attachmentUrl: String?
        get() = shareFileUrl

    val contentUrl: String?
        get() = shareFileUrl

    /**
     * contentTitle and fileName both return shareFileTitle.
     */
    val contentTitle: String?
        get() = shareFileTitle

    val fileName: String?
        get() = shareFileTitle

    /**
     * fileNames, contents and contentList all return shareFileContents; contentTypes and
     * contentTypeList return shareFileKinds.
     */
    val fileNames: List<String>?
        get() = shareFileContents

    val contentTypes: List<Int>?
        get() = shareFileKinds

    val contentType: Int?
        get() = shareFileType

    val contents: List<String>?
        get() = shareFileContents

    val contentTypeList: List<Int>?
        get() = shareFileKinds

    val contentList: List<String>?
        get() = shareFileContents

    val messageBody: String
        get() = text

    /** Group messages list member names; the chat with one person in charge has none. */
    val memberNames: List<String>?
        get() = null

    /**
     * Always null, like memberNames.
     */
    val memberStates: List<Int>?
        get() = null
}

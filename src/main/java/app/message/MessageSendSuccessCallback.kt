package app.message

import app.util.DateFormatter
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageSendSuccessServerEntity

/**
 * Confirmation of a sent message: its document id, the request id it was sent with and the
 * time the server stored it.
 */
class MessageSendSuccessCallback(
    private val receiveSendSuccessMessage: (String, String, Long) -> Unit
) : (ChatMessageSendSuccessServerEntity) -> Unit {
    override fun invoke(entity: ChatMessageSendSuccessServerEntity) {
        val channelData = entity.activities[0].channelData
        // The timestamp is read as UTC in DATE_TIME_FORMAT and turned into epoch milliseconds;
        // text that does not match throws ParseException.
        val time = DateFormatter().parse(
            channelData.timestamp,
            DateFormatter.DateFormat.DATE_TIME_FORMAT.pattern,
            DateFormatter.DateZone.UTC
        ).time
        // Missing ids are passed on as empty strings.
        receiveSendSuccessMessage(channelData.documentId ?: "", channelData.requestId ?: "", time)
    }
}

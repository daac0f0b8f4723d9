package app.message

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatReadOrDeleteMessageServerEntity

/**
 * The partner deleted the messages with these document ids; the second value is who sent the event.
 */
class ChatReadCallback(
    private val receiveDeleteMessage: (List<String>, String) -> Unit
) : (ChatReadOrDeleteMessageServerEntity) -> Unit {
    override fun invoke(entity: ChatReadOrDeleteMessageServerEntity) {
        // Only the first activity counts; an empty activities list throws.
        val activity = entity.activities[0]
        // Null ids pass on as an empty list, and a null sender id as an empty string.
        receiveDeleteMessage(activity.channelData.documentIds ?: listOf(), activity.from.id ?: "")
    }
}

package app.message

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatReadOrDeleteMessageServerEntity

/**
 * The partner read the messages with these document ids.
 */
class ReadDocumentIdsCallback(
    private val receiveReadMessage: (List<String>) -> Unit
) : (ChatReadOrDeleteMessageServerEntity) -> Unit {
    override fun invoke(entity: ChatReadOrDeleteMessageServerEntity) {
        // Only the first activity is read, and an empty list throws; null ids become an empty
        // list.
        receiveReadMessage(entity.activities[0].channelData.documentIds ?: listOf())
    }
}

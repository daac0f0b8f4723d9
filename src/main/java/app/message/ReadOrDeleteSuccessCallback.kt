/*
 * Passes the document ids and request id of the first activity of each delete-success entity to
 * the listener given at construction.
 */
package app.message

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatReadOrDeleteSuccessMessageServerEntity

/**
 * The server took the delete event sent with this request id.
 */
class ReadOrDeleteSuccessCallback(
    private val receiveDeleteSuccessMessage: (List<String>, String) -> Unit
) : (ChatReadOrDeleteSuccessMessageServerEntity) -> Unit {
    override fun invoke(entity: ChatReadOrDeleteSuccessMessageServerEntity) {
        val channelData = entity.activities[0].channelData
        // Null values become an empty list and an empty string.
        receiveDeleteSuccessMessage(channelData.documentIds ?: listOf(), channelData.requestId ?: "")
    }
}

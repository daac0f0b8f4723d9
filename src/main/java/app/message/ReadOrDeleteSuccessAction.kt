package app.message

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatReadOrDeleteSuccessMessageServerEntity

/**
 * The server took the read event sent with this request id.
 */
class ReadOrDeleteSuccessAction(
    private val receiveReadSuccessMessage: (List<String>, String) -> Unit
) : (ChatReadOrDeleteSuccessMessageServerEntity) -> Unit {
    override fun invoke(entity: ChatReadOrDeleteSuccessMessageServerEntity) {
        // Reads only the first activity; an empty activities list throws.
        val channelData = entity.activities[0].channelData
        // Null ids become an empty list, and a null request id an empty string.
        receiveReadSuccessMessage(channelData.documentIds ?: listOf(), channelData.requestId ?: "")
    }
}

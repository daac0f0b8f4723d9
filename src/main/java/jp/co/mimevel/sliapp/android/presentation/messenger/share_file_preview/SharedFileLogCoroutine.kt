/*
 * Sends a chat-service call that logs the opening of a shared file, running it on the IO
 * dispatcher. SharedFileLogCoroutine holds the values as nullable fields. When invoked, it turns
 * each nullable string into an empty one and hands everything to sharedFileLogCoroutine, which
 * adds three fixed arguments.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview

import android.content.Context
import app.message.ChatService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sharedFileLogCoroutine(
    context: Context,
    trackCategory: String,
    trackAction: String,
    trackLabel: String,
    sharedFileId: String,
    sharedFileName: String,
    requestCode: Int?,
    mimeType: String,
    messageId: String
) {
    withContext(Dispatchers.IO) {
        // The 1, 1 and true arguments are the same on every call from this function.
        ChatService.initChatService(
            context,
            trackCategory,
            trackAction,
            trackLabel,
            sharedFileId,
            sharedFileName,
            requestCode,
            mimeType,
            1,
            1,
            messageId,
            true
        )
    }
}

/**
 * The block SharedFilePreviewPresenter.sharedFileLog launches: records that the user opened the
 * file shared in the chat. Missing values are sent as "".
 */
class SharedFileLogCoroutine(
    private val context: Context,
    private val hdlId: String,
    private val customerId: String,
    private val fileName: String?,
    private val serialNo: String?,
    private val clnhdlclnId: String?,
    private val idlplaseqNo: Int?,
    private val appcopNo: String?,
    private val multisendId: String?
) : suspend (CoroutineScope) -> Unit {
    /**
     * idlplaseqNo stays nullable because the requestCode parameter accepts Int?; only the strings
     * are replaced with empty ones.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sharedFileLogCoroutine(
            context, hdlId, customerId, fileName.orEmpty(), serialNo.orEmpty(), clnhdlclnId.orEmpty(), idlplaseqNo,
            appcopNo.orEmpty(), multisendId.orEmpty()
        )
    }
}

package jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview

import android.content.Context
import app.message.ChatService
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
    // The chat service call runs on the IO dispatcher and the function returns only when it
    // finishes.
    withContext(Dispatchers.IO) {
        ChatService.instance.initChatService(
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

/*
 * Passes the shared-file details straight to ChatService.initChatService, adding the fixed values
 * 1, 1 and true after fileTitle.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import android.content.Context
import app.message.ChatService

internal suspend fun sendSharedFileCoroutine(url :String, context : Context, title :String, fileUrl :String, fileId :String, size: String, type: Int?, fileTitle: String, str: String){
    ChatService.initChatService(context, title, url, fileUrl, fileId, size, type, fileTitle, 1, 1, str, true)
}

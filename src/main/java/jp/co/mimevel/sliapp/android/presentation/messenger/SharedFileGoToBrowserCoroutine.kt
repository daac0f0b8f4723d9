/*
 * Sends the shared-file log on Dispatchers.Default, with the customer id as the url argument and
 * fileName as the title. It then opens the browser screen using the displayed title.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import android.content.Context
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Without a customer id no file log is sent, but the browser screen still opens.
 */
internal suspend fun sharedFileGoToBrowserCoroutine(p: MessengerPresenter, context : Context, title :String, fileName :String, fileUrl :String, fileId :String, size: String, type: Int?, fileTitle: String, str: String){
    p.userInfoUseCase.customerId?.let { token ->
        withContext(Dispatchers.Default) {
            sendSharedFileCoroutine(token, context, fileName, fileUrl, fileId, size, type, fileTitle, str)
        }
    }
    // When the view is already detached, nothing opens.
    p.view?.run {
        gotoSharedFileBrowser(title)
    }

}

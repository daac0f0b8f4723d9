/*
 * Builds a getMessage event request for a chat room's message history from session, login and
 * presenter state, then hands it to FetchHistoryMessagesWorker. The request is assembled on the
 * calling thread. The fetch itself runs in a GlobalScope coroutine on Dispatchers.Default, so run
 * returns before the fetch completes, and the results reach the view through the worker.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import app.util.RequestHeaderUtil
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.ChannelDataMessageFetchHistoryRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.FromMessageFetchHistoryRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageFetchHistoryRequestEntity
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FetchHistoryMessagesJob(
    val presenter: MessengerPresenter,
    private val roomId: String,
) {

    fun run() {
        // The token is null when the view or its context is absent, and it is passed into the
        // request unchanged.
        val token = presenter.view?.context?.let {
            LoginSessionStore(it).getAplToken()
        }
        val fromId = presenter.fromId()
        val fromMessageFetchHistory = FromMessageFetchHistoryRequestEntity(fromId)
        val requestId = RequestHeaderUtil.generateRequestId()
        val loginModule = presenter.loginModule
        val pcmCode = loginModule.appMilAddress
        val customerName = loginModule.customerName
        val contactEntity = MessengerActivity.currentContactEntity
        val chatRoomId = contactEntity?.chatRoomId
        val channelId = presenter.channelId()
        // Channel id and page count are read at this point, so later presenter changes do not
        // affect this request.
        val pageCount = presenter.pageCount()
        val channelDataMessageFetchHistory = ChannelDataMessageFetchHistoryRequestEntity(
            requestId,
            pcmCode,
            customerName,
            channelId,
            token,
            chatRoomId,
            null,
            roomId,
            pageCount,
        )
        val entity = MessageFetchHistoryRequestEntity(
            "event",
            "getMessage",
            fromMessageFetchHistory,
            channelDataMessageFetchHistory
        )
        GlobalScope.launch(Dispatchers.Default) {
            FetchHistoryMessagesWorker(this@FetchHistoryMessagesJob, entity).run()
        }
    }
}

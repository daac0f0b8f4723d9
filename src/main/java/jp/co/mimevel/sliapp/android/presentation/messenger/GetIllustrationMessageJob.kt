/*
 * Authenticates against the illustration service for the current chat room and delivers the
 * returned messages to the view on the main dispatcher. The authenticate call runs on the caller's
 * thread, and only the view updates are posted through GlobalScope.async. Any Exception thrown
 * while gathering the inputs or authenticating leads to IllustrationMessageFailure, which reloads
 * the view.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class GetIllustrationMessageJob(
    val presenter: MessengerPresenter,
    private val roomId: String,
) {

    fun run() {
        try {
            val contactEntity = MessengerActivity.getContactEntity()
            val chatRoomId = contactEntity?.chatRoomId
            val hdlicenseId = LoginInfoSingleton.getInstance().loginInfo?.hdlicenseId
            val customerName = presenter.loginModule.customerName
            val askDoctorsUseFlag = presenter.loginModule.askDoctorsUseFlag
            // If either id is null, neither the success nor the failure path runs and the view is
            // left unchanged.
            if (chatRoomId != null && hdlicenseId != null) {
                val messages = presenter.illustrationService.authenticate(
                    chatRoomId,
                    roomId,
                    presenter.channelId(),
                    customerName,
                    askDoctorsUseFlag,
                    hdlicenseId
                )
                GlobalScope.async(Dispatchers.Main) {
                    IllustrationMessageSuccess(this@GetIllustrationMessageJob, messages).run()
                }
            }
        } catch (e: java.lang.Exception) {
            GlobalScope.async(Dispatchers.Main) {
                IllustrationMessageFailure(this@GetIllustrationMessageJob).run()
            }
        }
    }

}

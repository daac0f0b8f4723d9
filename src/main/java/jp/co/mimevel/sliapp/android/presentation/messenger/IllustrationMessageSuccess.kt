/*
 * Passes the illustration messages, which may be null, to the view for display.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

class IllustrationMessageSuccess(private val presenter: GetIllustrationMessageJob, private val messages: List<OtherMessage?>?) {
    fun run() {
        presenter.presenter.view?.receiveOtherMessages(messages)
    }

}

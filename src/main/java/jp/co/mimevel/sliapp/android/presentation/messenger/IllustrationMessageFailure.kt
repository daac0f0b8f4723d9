/*
 * Asks the view to reload after the illustration request failed.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

class IllustrationMessageFailure(private val presenter: GetIllustrationMessageJob) {
    fun run() {
        presenter.presenter.view?.reload()
    }

}

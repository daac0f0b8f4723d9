/*
 * Presenter of the customer-check error screen. The link and back taps are passed on to the view,
 * and trackEvent sends the record from a coroutine on the main dispatcher.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_auth_error

import app.domain.usecase.EventTrackUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 顧客確認エラー画面のプレゼンター: ウェブの再発行ページのリンク (記録してから開く) と戻る
 */
class ResetPasswordAuthErrorPresenter(
    private var view: View?,
    private val eventTrackUseCase: EventTrackUseCase
) {

    fun reissueLinkClicked() {
        view?.gotoReissueLink()
    }

    fun backButtonClicked() {
        view?.closeActivity()
    }

    /**
     * リンク先とこの画面の名前を記録する
     */
    fun trackEvent(url: String, screenName: String): Job = GlobalScope.launch(Dispatchers.Main) {
        // The job is not tied to the view, so it keeps running after onDestroy.
        ResetPasswordAuthErrorTrackTask(this@ResetPasswordAuthErrorPresenter, url, screenName).invoke()
    }

    fun onDestroy() {
        view = null
    }

    interface View {
        fun gotoReissueLink()

        fun closeActivity()
    }

    companion object {
        /**
         * Gives code outside the class, such as the tracking task, access to the private use case.
         */
        fun eventTrackUseCase(presenter: ResetPasswordAuthErrorPresenter): EventTrackUseCase = presenter.eventTrackUseCase
    }
}

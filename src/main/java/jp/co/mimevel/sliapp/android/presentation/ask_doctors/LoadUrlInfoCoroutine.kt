/*
 * Asks the presenter's use case for a destination matching url and either sends the view there or
 * shows the error. invoke shows loading and runs the call on the IO dispatcher, storing its result
 * on the presenter. Back on the calling dispatcher it picks the success path or the error path.
 */
package jp.co.mimevel.sliapp.android.presentation.ask_doctors

import app.util.ApiException2
import app.util.ApiErrorType as ErrorCode
import app.util.TextUtil
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class LoadUrlInfoCoroutine(
    val url: String,
    val presenter: AskDoctorsPresenter
) {

    fun launch(): Job = GlobalScope.launch(Dispatchers.Main) { invoke() }

    suspend operator fun invoke() {

        presenter.view?.showLoading()

        // These are set only in the catch below, so a null errorCode after the IO block means the
        // call returned without an ApiException2.
        var errorCode: ErrorCode? = null
        var errorTitle: String? = null
        var errorMessage: String? = null

        withContext(Dispatchers.IO) {
            try {
                val loginModule = LoginInfoSingleton.getInstance().loginModule

                // Url取得に必要なappClientId
                val appClientId =
                    TextUtil.toStringOrEmpty(loginModule?.appClientId)

                // The success branch below reads this field, and if the call throws, the field
                // keeps its previous value.
                presenter.askDoctorsEntity =
                    presenter.askDoctorsUseCase.askDoctors(appClientId, url)
            } catch (apiEx: ApiException2) {
                errorCode = apiEx.errorType
                errorTitle = apiEx.errorMessage
                errorMessage = apiEx.errorDetail
            }
        }

        if (errorCode == null) {
            presenter.view?.hideLoading()
            // If askDoctorsEntity is null here, loading is hidden but no navigation happens.
            presenter.askDoctorsEntity?.let { entity -> presenter.view?.goToSite(entity.location) }
        } else {
            errorCode?.let { code ->
                presenter.view?.dispatchErrorCompleted(
                    code,
                    errorTitle,
                    errorMessage
                )
            }
        }


    }
}

/*
 * Fetches the person-in-charge list for the logged-in client and passes either the result or the
 * captured API error to the view. launch starts load on Main in GlobalScope, and only the use-case
 * call moves to Default. The client id is read before the dispatcher switch and may be null, and
 * it is passed on unchanged.
 */
package jp.co.mimevel.sliapp.android.presentation.line_cooperation

import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LinePersonInChargeListServerEntity
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonInChargeListLoadCoroutine(private val presenter: LinePersonInChargeListPresenter) {
    fun launch(): Job = GlobalScope.launch(Dispatchers.Main) { load() }

    suspend fun load() {
        val id = LoginInfoSingleton.getInstance().loginModule?.appClientId
        var result: LinePersonInChargeListServerEntity? = null
        var errorCode: ApiErrorType? = null
        var errorMessage: String? = null
        var detailErrorMessage: String? = null

        withContext(Dispatchers.Default) {
            try {
                result = presenter.getUseCase().getLinePersonInCharge(id)
            } catch (e: ApiException2) {
                errorCode = e.errorType
                errorMessage = e.errorMessage
                detailErrorMessage = e.errorDetail
            }
        }

        if (errorCode == null) {
            // On success the result is passed as it stands, so the view must accept a null entity.
            presenter.view?.showData(result)
        } else {
            // let gives a non-null value from the captured var, which the compiler will not
            // smart-cast.
            errorCode?.let { err ->
                presenter.view?.dispatchErrorCompleted(err, errorMessage, detailErrorMessage)
            }
        }
    }
}

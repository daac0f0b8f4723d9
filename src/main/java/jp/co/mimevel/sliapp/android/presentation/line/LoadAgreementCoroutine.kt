/*
 * Fetches the agreements on the IO dispatcher and reports the outcome to the presenter's view. An
 * ApiException2 is reduced to its error type, title and detail, which are shown in a close-button
 * error dialog tagged "lineAgreement". Otherwise the first agreement is mapped to text and bound.
 */
package jp.co.mimevel.sliapp.android.presentation.line

import app.entity.LineAgreementEntity
import app.client.mobile.android.core.data.mapper.line.LineTextMapper
import app.util.ApiException2
import app.util.ApiErrorType as ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddLinePersonInChargePresenter.loadAgreementCoroutine() {
    var agreements: List<LineAgreementEntity>? = null
    var errorCode: ErrorCode? = null
    var title: String? = null
    var message: String? = null
    // Only ApiException2 is caught; any other exception propagates out of this suspend function.
    withContext(Dispatchers.IO) {
        try {
            agreements = lineAgreementUseCase.getLineAgreements()
        } catch (e: ApiException2) {
            errorCode = e.errorType
            title = e.errorMessage
            message = e.errorDetail
        }
    }

    // The branch depends only on the error type; this code runs after withContext returns.
    if (errorCode == null) {
        // Only the first agreement is used; an empty list yields null.
        val agreement = LineTextMapper().toTextItem(agreements?.firstOrNull())
        view?.agreementDataBinding(agreement)
    } else {
        errorCode?.apply {
            view?.showErrorDialogWithCloseButton(this, title, message, "lineAgreement")
        }
    }
}

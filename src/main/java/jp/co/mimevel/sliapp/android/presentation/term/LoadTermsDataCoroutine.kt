/*
 * Loads the terms list on the IO dispatcher and shows the result on the calling context. Only the
 * first entry is mapped into terms content; otherwise the error captured by the request is
 * dispatched to the view.
 */
package jp.co.mimevel.sliapp.android.presentation.term

import app.data.mapper.terms.TermsContentMapper
import app.entity.TermsInfo
import app.util.ApiErrorType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class LoadTermsDataCoroutine(val presenter: ConfirmTermPresenter) {
    suspend operator fun invoke() {
        val errorCode = Ref.ObjectRef<ApiErrorType?>()
        val errorMessage = Ref.ObjectRef<String?>()
        val errorDetail = Ref.ObjectRef<String?>()
        val terms = Ref.ObjectRef<List<TermsInfo>?>()

        withContext(Dispatchers.IO) {
            LoadTermsRequestCoroutine(presenter, terms = terms, errorCode = errorCode, errorMessage = errorMessage, errorDetail = errorDetail)()
        }
        if (errorCode.element == null) {
            // Even with no error, the list may be null or empty; firstOrNull then passes null to
            // the mapper.
            presenter.view?.showTermsContent(TermsContentMapper().toTermsContent(terms.element?.firstOrNull()))
        } else {
            // The error code is non-null in this branch.
            presenter.view?.dispatchErrorCompleted(errorCode.element!!, errorMessage.element, errorDetail.element)
        }
    }
}

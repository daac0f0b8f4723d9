/*
 * Fetches the terms list from the presenter's use case into a caller-owned ref. An API failure is
 * copied into the error refs instead and leaves terms unset; other exceptions propagate to the
 * caller.
 */
package jp.co.mimevel.sliapp.android.presentation.term

import app.entity.TermsInfo
import app.util.ApiErrorType
import app.util.ApiException2
import kotlin.jvm.internal.Ref

data class LoadTermsRequestCoroutine(
    val presenter: ConfirmTermPresenter,
    val terms: Ref.ObjectRef<List<TermsInfo>?>,
    val errorCode: Ref.ObjectRef<ApiErrorType?>,
    val errorMessage: Ref.ObjectRef<String?>,
    val errorDetail: Ref.ObjectRef<String?>
) {
    operator fun invoke() {
        try {
            terms.element = presenter.termsUseCase.getTermsList()
        } catch (ex: ApiException2) {
            errorCode.element = ex.errorType
            errorMessage.element = ex.errorMessage
            errorDetail.element = ex.errorDetail
        }
    }
}

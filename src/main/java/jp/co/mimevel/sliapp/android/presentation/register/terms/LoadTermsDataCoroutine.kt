package jp.co.mimevel.sliapp.android.presentation.register.terms

import app.data.mapper.terms.TermsDetailMapper
import app.domain.datasource.UserInfoUseCase
import app.entity.TermsInfo
import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Block of RegisterTermsPresenter.loadTermsData: fetches the served terms off the main thread,
 * stores their version as the accepted usage-contract version and hands the text to the view.
 */
internal class LoadTermsDataCoroutine(
    private val presenter: RegisterTermsPresenter,
    private val userInfoRepository: UserInfoUseCase,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var errorCode: ApiErrorType? = null
        var errorMessage: String? = null
        var errorDetail: String? = null
        var terms: List<TermsInfo>? = null
        // The fetch runs on the IO dispatcher. Results are kept in locals, so the view is only
        // touched after returning to the caller's dispatcher.
        withContext(Dispatchers.IO) {
            try {
                terms = RegisterTermsPresenter.`access$getTermsUseCase$p`(presenter).termsList
            } catch (e: ApiException2) {
                errorCode = e.errorType
                errorMessage = e.errorMessage
                errorDetail = e.errorDetail
            }
        }
        val view = RegisterTermsPresenter.`access$getView$p`(presenter)
        // On error, no version is stored and no terms are bound.
        if (errorCode != null) {
            view?.let { ErrorHandler.ErrorHandlerKt.dispatchErrorCompleted(it, errorCode!!, errorMessage, errorDetail, true) {} }
            return
        }
        // Only the first terms entry is shown; its version is kept for the later update check.
        val termsDetail = TermsDetailMapper().toTermsDetail(terms?.firstOrNull())
        // A null count leaves the stored value unchanged.
        termsDetail.count?.let { userInfoRepository.setLoginCount(it) }
        view?.termsDataBinding(termsDetail)
    }
}

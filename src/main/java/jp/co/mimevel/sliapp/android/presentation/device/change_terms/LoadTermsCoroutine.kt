package jp.co.mimevel.sliapp.android.presentation.device.change_terms

import app.data.mapper.terms.TermsDetailMapper
import app.domain.datasource.UserInfoUseCase
import app.entity.TermsInfo
import app.util.ApiErrorType
import app.util.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
private suspend fun DeviceChangeTermsPresenter.loadTermsCoroutine(userInfoUseCase: UserInfoUseCase) {
    var error: ApiErrorType? = null
    var title: String? = null
    var detail: String? = null
    var terms: List<TermsInfo>? = null
    withContext(Dispatchers.IO) {
        try {
            terms = termsUseCase()
        } catch (e: ApiException) {
            error = e.errorType
            title = e.title
            detail = e.detail
        }
    }
    when (val e = error) {
        is ApiErrorType -> view?.handleError(e, title, detail)
        else -> {
            // Only the first terms entry is mapped; a null or empty result maps from null.
            val termsDetail = TermsDetailMapper().toTermsDetail(terms?.firstOrNull())
            // The login count is stored only when the mapped detail carries one.
            termsDetail.count?.let {
                userInfoUseCase.setLoginCount(it)
            }
            // View may already be detached after the IO call, so every view access is null-safe.
            view?.termsDataBinding(termsDetail)
        }
    }
}

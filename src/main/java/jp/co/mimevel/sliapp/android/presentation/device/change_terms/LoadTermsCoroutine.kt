/*
 * Fetches the terms list on the IO dispatcher, then either reports the API error or maps the first
 * terms entry, saves its count as the login count and binds it to the view. loadTermsJob launches
 * this in GlobalScope on the Main dispatcher, so the work is not bound to any presenter lifecycle
 * and can only be cancelled through the returned Job.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_terms

import app.data.mapper.terms.TermsDetailMapper
import app.domain.datasource.UserInfoUseCase
import app.entity.TermsInfo
import app.util.ApiErrorType
import app.util.ApiException2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun DeviceChangeTermsPresenter.loadTermsJob(userInfoUseCase: UserInfoUseCase): Job =
    GlobalScope.launch(Dispatchers.Main) { loadTermsCoroutine(userInfoUseCase) }

private suspend fun DeviceChangeTermsPresenter.loadTermsCoroutine(userInfoUseCase: UserInfoUseCase) {
    var error: ApiErrorType? = null
    var title: String? = null
    var detail: String? = null
    var terms: List<TermsInfo>? = null
    withContext(Dispatchers.IO) {
        try {
            terms = DeviceChangeTermsPresenter.`access$getTermsUseCase$p`(this@loadTermsCoroutine).termsList
        } catch (e: ApiException2) {
            error = e.errorType
            title = e.errorMessage
            detail = e.errorDetail
        }
    }
    val view = DeviceChangeTermsPresenter.`access$getView$p`(this)
    when (val e = error) {
        is ApiErrorType -> view?.doOnError(e, title, detail, true) {}
        else -> {
            // A null or empty terms list passes null to the mapper.
            val termsDetail = TermsDetailMapper().toTermsDetail(terms?.firstOrNull())
            // The login count is stored only when the mapped count is non-null.
            termsDetail.count?.let {
                userInfoUseCase.setLoginCount(it)
            }
            view?.termsDataBinding(termsDetail)
        }
    }
}

/*
 * Looks up invitation codes for the given code and the logged-in client id, then shows the first
 * match through the presenter. There is no launch here, so the caller must call load from a
 * coroutine. After withContext returns, the view calls run on the caller's context. API failures
 * are caught and passed to the view's error dispatch, tagged with a fixed key.
 */
package jp.co.mimevel.sliapp.android.presentation.line

import app.entity.LineInvitationCodeEntity
import app.client.mobile.android.core.data.mapper.line.InvitationCodeDisplayMapper
import app.util.ApiErrorType
import app.util.ApiException2
import app.util.TextUtil
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InvitationCodeLoadCoroutine(
    private val presenter: AddLinePersonInChargePresenter,
    private val invitationCode: String
) {
    suspend fun load() {
        var apiErrorType: ApiErrorType? = null
        var errorMessage: String? = null
        var displayErrorMessage: String? = null
        var result: List<LineInvitationCodeEntity>? = null

        withContext(Dispatchers.Default) {
            try {
                // The client id is read inside the background block, while the code comes from the
                // constructor.
                val code = TextUtil.toStringOrEmpty(LoginInfoSingleton.getInstance().loginModule?.appClientId)
                result = presenter.getInvitationCodeUseCase().getLineInvitationCodes(code, invitationCode)
            } catch (e: ApiException2) {
                apiErrorType = e.errorType
                errorMessage = e.errorMessage
                displayErrorMessage = e.errorDetail
            }
        }
        if (apiErrorType == null) {
            // A null result or an empty list makes firstOrNull pass null to the mapper.
            presenter.showInvitationCode(
                InvitationCodeDisplayMapper().toInvitationCodeDisplay(result?.firstOrNull())
            )
            // The view is bound only when the presenter has invitation info to give.
            presenter.getInvitationInfo()?.let { invitationInfo ->
                presenter.view?.invitationCodeDataBinding(invitationInfo)
            }
            // On success the view gets setLoading(true), while the error branch calls hideLoading
            // instead.
            presenter.view?.setLoading(true)
        } else {
            presenter.view?.hideLoading()
            // let unwraps the var that was captured and changed in the lambda, since it cannot be
            // smart-cast.
            apiErrorType?.let {
                presenter.view?.dispatchErrorCode(it, errorMessage, displayErrorMessage, "lineInvitationCode")
            }
        }
    }
}

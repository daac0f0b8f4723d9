/*
 * Presenter for adding a LINE contact; it keeps the fetched invitation and whether the terms were
 * read to the end. The view asks for the terms with loadAgreementData; scroll reports go through
 * onTermsScrolled, and the first time the end is reached the checkbox is unlocked. The first tick,
 * while no invitation is stored, makes the view load the invitation code; once showInvitationCode
 * stores it, onNextClicked opens its LINE link. release drops the view so late callbacks are
 * skipped.
 */
package jp.co.mimevel.sliapp.android.presentation.line

import app.invite.Agreement
import app.invite.InvitationInfo
import app.usecase.line.LineAgreementUseCase
import app.usecase.line.LineInvitationCodeUseCase
import app.util.ActivityIndicatorUtil
import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * LINE連携 担当者追加画面のプレゼンター
 * The LINE terms are shown first; reading them to the end unlocks the checkbox, ticking it fetches
 * the invitation code, and the LINE button then opens the invitation link.
 */
class AddLinePersonInChargePresenter(
    val lineAgreementUseCase: LineAgreementUseCase,
    private val lineInvitationCodeUseCase: LineInvitationCodeUseCase,
    var view: View?
) {
    /**
     * Null until showInvitationCode runs; it decides both whether a tick fetches the code and
     * whether next does anything.
     */
    private var invitationInfo: InvitationInfo? = null
    /**
     * Latches to true so the unlock happens only once.
     */
    private var termsScrolledToEnd = false

    fun getInvitationCodeUseCase(): LineInvitationCodeUseCase = lineInvitationCodeUseCase

    fun getInvitationInfo(): InvitationInfo? = invitationInfo

    fun showInvitationCode(invitationInfo: InvitationInfo) {
        this.invitationInfo = invitationInfo
    }

    fun loadAgreementData(): Job = GlobalScope.launch(Dispatchers.Main) { loadAgreementCoroutine() }

    fun loadInvitationCodeData(hdlId: String): Job =
        GlobalScope.launch(Dispatchers.Main) { InvitationCodeLoadCoroutine(this@AddLinePersonInChargePresenter, hdlId).load() }

    fun doRetryWithTag(tagName: String?) {
        // Only the two known tags retry; any other tag is ignored.
        when (tagName) {
            "lineAgreement" -> view?.let { ActivityIndicatorUtil.getInstance().show(it.context); loadAgreementData() }
            "lineInvitationCode" -> view?.loadInvitationCodeData(true)
        }
    }

    /**
     * The checkbox can be ticked only once the bottom of the terms has been shown.
     */
    fun onTermsScrolled(visibleBottom: Int, contentHeight: Int) {
        // The end counts as reached at equality, e.g. bottom 1200 of a 1200 high text unlocks,
        // 1199 does not.
        if (!termsScrolledToEnd && visibleBottom >= contentHeight) {
            termsScrolledToEnd = true
            view?.setTermsCheckboxClickable()
        }
    }

    fun onCheckboxCheckedChange(isChecked: Boolean) {
        view?.onCheckboxCheckedChange(isChecked)
        // A code already fetched is reused, so ticking again sends no second request.
        if (isChecked && invitationInfo == null) {
            view?.loadInvitationCodeData(false)
        }
    }

    fun onNextClicked() {
        // Does nothing while no invitation is stored.
        invitationInfo?.let { view?.goToLine(it.lineLinkUrl) }
    }

    fun onCancelClicked() {
        // Forwards to the view's copy of the invitation code.
        view?.copyInvitationCode()
    }

    fun release() {
        view = null
    }

    interface View : ErrorHanding {
        fun agreementDataBinding(lineAgreementModule: Agreement)

        fun invitationCodeDataBinding(lineInvitationCodeModule: InvitationInfo)

        fun loadInvitationCodeData(retryFg: Boolean)

        fun onCheckboxCheckedChange(isChecked: Boolean)

        fun copyInvitationCode()

        fun setTermsCheckboxClickable()

        fun goToLine(lineLinkUrl: String)

        fun uncheckCheckbox()

        fun setLoading(isLoaded: Boolean) {
            // Hides the indicator only when isLoaded is true; false leaves it as it is.
            if (isLoaded) {
                ActivityIndicatorUtil.getInstance().hide()
            }
        }

        fun hideLoading() {
            ActivityIndicatorUtil.getInstance().hide()
        }

        /**
         * A failed code fetch takes the tick back, so the retry ticks it again.
         */
        fun dispatchErrorCode(errorType: ApiErrorType, errorMessage: String?, code: String?, tagName: String?) {
            uncheckCheckbox()
            doOnError(errorType, errorMessage, code, tagName, true, false) {}
        }

        /**
         * Unlike dispatchErrorCode, this leaves the checkbox ticked and hides the indicator.
         */
        fun showErrorDialogWithCloseButton(errorType: ApiErrorType, errorMessage: String?, code: String?, tagName: String?) {
            ActivityIndicatorUtil.getInstance().hide()
            doOnError(errorType, errorMessage, code, tagName, true, false) {}
        }
    }
}

/*
 * Handles a Next press on the identification screen. It runs either the invitation-code check or
 * the login-and-map submit on Dispatchers.Default, then reads the three refs that step may fill
 * and routes the view. Both helpers report failure only by setting the refs, so a null error type
 * after withContext means the step succeeded. Navigation, error display and register-model updates
 * all happen after the background step has returned.
 */
package jp.co.mimevel.sliapp.android.presentation.register.indentification

import app.util.ApiErrorType
import app.core.data.lib.common.util.ApiErrorUtil
import jp.co.mimevel.sliapp.android.presentation.register.dispatchErrorCompleted
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NextButtonClickCoroutine(
    val outer: RegisterIdentificationPresenter,
    private val isNextFlag: Boolean,
    val inputName: String,
    val inputKana: String,
    val inputBirthday: String,
) {
    suspend operator fun invoke() {
        // Filled in by the background call when it fails
        val responseRef = Ref.ObjectRef<ApiErrorType?>()
        val messageRef = Ref.ObjectRef<String?>()
        val codeRef = Ref.ObjectRef<String?>()

        // If isNextFlag is true, inputName is checked as an invitation code. If it is false, the
        // user logs in with kana and birthday, and the submit step replaces the identification
        // module itself.
        if (isNextFlag) {
            withContext(Dispatchers.Default) {
                NextButtonCheckCoroutine(
                    this@NextButtonClickCoroutine,
                    responseRef,
                    messageRef,
                    codeRef
                ).invoke()
            }
        } else {
            withContext(Dispatchers.Default) {
                NextButtonSubmitCoroutine(
                    this@NextButtonClickCoroutine,
                    responseRef,
                    messageRef,
                    codeRef
                ).invoke()
            }
        }

        val response = responseRef.element
        val errorMessage = messageRef.element
        val errorCode = codeRef.element

        // Error codes are matched on the detail string. Any code not listed here, including null,
        // falls through to the common error path.
        if (response != null) {
            if (errorCode == "E200031") {
                RegisterIdentificationPresenter.getView(outer)?.gotoWebIdError()
            } else if (errorCode == "E200032") {
                RegisterIdentificationPresenter.getView(outer)?.dispatchErrorCompleted(response, errorMessage, errorCode)
            } else if (errorCode == "E200011") {
                RegisterIdentificationPresenter.getView(outer)?.dispatchErrorCompleted(response, errorMessage, errorCode)
                RegisterIdentificationPresenter.getView(outer)?.showErrorWebIdOnly()
            } else {
                // 共通エラー表示（return しない）
                RegisterIdentificationPresenter.getView(outer)?.dispatchErrorCompleted(response, errorMessage, errorCode, false)
                // The common error is dispatched first. The extra error view is shown only when
                // ApiErrorUtil reports the type as not retryable.
                if (!ApiErrorUtil.isRetryable(responseRef.element)) {
                    RegisterIdentificationPresenter.getView(outer)?.showError()
                }
            }
        } else if (isNextFlag) {
            // The module is cleared before invitationCode is written, so the clear cannot erase
            // the code just stored.
            RegisterIdentificationPresenter.getRegisterModel(outer).registerIdentificationModule.clear()
            RegisterIdentificationPresenter.getRegisterModel(outer).registerIdentificationModule.invitationCode = inputName
            RegisterIdentificationPresenter.getView(outer)?.gotoUserInfo(RegisterIdentificationPresenter.getRegisterModel(outer))
        } else {
            // The submit step has already replaced the module with the mapped result. Only its
            // invitationCode is overwritten here before the confirm screen opens.
            RegisterIdentificationPresenter.getRegisterModel(outer).registerIdentificationModule.invitationCode = ""
            RegisterIdentificationPresenter.getView(outer)?.gotoUserInfoConfirm(RegisterIdentificationPresenter.getRegisterModel(outer))
        }
    }
}

/*
 * Runs the invitation-code check for the enclosing NextButtonClickCoroutine. On ApiException2 it
 * writes the error type, message and detail into the caller's refs and does not rethrow.
 */
package jp.co.mimevel.sliapp.android.presentation.register.indentification

import app.util.ApiErrorType
import app.util.ApiException2
import kotlin.jvm.internal.Ref

internal class NextButtonCheckCoroutine(
    private val outer: NextButtonClickCoroutine,
    private val responseRef: Ref.ObjectRef<ApiErrorType?>,
    private val messageRef: Ref.ObjectRef<String?>,
    private val codeRef: Ref.ObjectRef<String?>,
) {
    suspend operator fun invoke() {
        try {
            // The value sent as the code is inputName; on success the caller stores that same
            // value as invitationCode.
            RegisterIdentificationPresenter.getInvitationCodeCheckUseCase(outer.outer).checkInvitationCode(outer.inputName)
        } catch (e: ApiException2) {
            responseRef.element = e.errorType
            messageRef.element = e.errorMessage
            codeRef.element = e.errorDetail
        }
    }
}

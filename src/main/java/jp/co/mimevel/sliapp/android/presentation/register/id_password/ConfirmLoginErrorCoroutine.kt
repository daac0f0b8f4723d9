/*
 * Runs the login-ID check for the ID held by the enclosing InputConfirmCoroutine. On ApiException2
 * it copies the error type, message and detail into the caller's refs, which the caller reads
 * after invoke returns.
 */
package jp.co.mimevel.sliapp.android.presentation.register.id_password

import app.util.ApiErrorType
import app.util.ApiException2
import kotlin.jvm.internal.Ref

internal class ConfirmLoginErrorCoroutine(
    private val outer: InputConfirmCoroutine,
    private val responseRef: Ref.ObjectRef<ApiErrorType?>,
    private val messageRef: Ref.ObjectRef<String?>,
    private val codeRef: Ref.ObjectRef<String?>,
) {
    suspend operator fun invoke() {
        try {
            RegisterIdPasswordPresenter.getLoginUseCase(outer.outer).checkLoginId(outer.inputId)
        } catch (e: ApiException2) {
            responseRef.element = e.errorType
            messageRef.element = e.errorMessage
            codeRef.element = e.errorDetail
        }
    }
}

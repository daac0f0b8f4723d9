/*
 * Saves the given login ID and password; success sets only the result ref, while an API failure
 * records just its error type, without a message or detail.
 */
package jp.co.mimevel.sliapp.android.presentation.login

import app.util.ApiException2
import kotlin.jvm.internal.Ref

/** Calls loginSaveUseCase.execute() and captures ApiException2 into Ref.ObjectRef params. */
internal suspend fun LoginPresenter.loginSaveCall(
    loginId: String,
    password: String,
    resultRef: Ref.ObjectRef<Any?>,
    errorCodeRef: Ref.ObjectRef<Any?>,
) {
    try {
        resultRef.element = loginSaveUseCase().execute(loginId, password, "")
    } catch (e: ApiException2) {
        errorCodeRef.element = e.errorType
    }
}

/*
 * Turns a login-check API failure into values in caller-owned refs rather than a thrown exception;
 * any other exception type still propagates.
 */
package jp.co.mimevel.sliapp.android.presentation.login

import app.util.ApiException2
import kotlin.jvm.internal.Ref

/** Calls loginCheckUseCase.execute() and captures ApiException2 into Ref.ObjectRef params. */
internal suspend fun LoginPresenter.loginCheckCall(
    errorCodeRef: Ref.ObjectRef<Any?>,
    errorMessageRef: Ref.ObjectRef<Any?>,
    errorDetailRef: Ref.ObjectRef<Any?>,
) {
    try {
        loginCheckUseCase().execute()
    } catch (e: ApiException2) {
        // The refs keep their prior values on success.
        errorCodeRef.element = e.errorType
        errorMessageRef.element = e.errorMessage
        errorDetailRef.element = e.errorDetail
    }
}

/*
 * Fetches login data with no arguments; success sets only the result ref, while an API failure
 * leaves the result ref at its prior value and sets the error refs.
 */
package jp.co.mimevel.sliapp.android.presentation.login

import app.util.ApiException2
import kotlin.jvm.internal.Ref

/** Calls loginFetchUseCase.execute() and captures ApiException2 into Ref.ObjectRef params. */
internal suspend fun LoginPresenter.loginFetchCall(
    resultRef: Ref.ObjectRef<Any?>,
    errorCodeRef: Ref.ObjectRef<Any?>,
    errorMessageRef: Ref.ObjectRef<Any?>,
    errorDetailRef: Ref.ObjectRef<Any?>,
) {
    try {
        resultRef.element = loginFetchUseCase().execute()
    } catch (e: ApiException2) {
        errorCodeRef.element = e.errorType
        errorMessageRef.element = e.errorMessage
        errorDetailRef.element = e.errorDetail
    }
}

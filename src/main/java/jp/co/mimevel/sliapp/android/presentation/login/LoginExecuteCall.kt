/*
 * Submits the given ID and password with the presenter's device ID; success fills only the result
 * ref, and an API failure fills only the three error refs.
 */
package jp.co.mimevel.sliapp.android.presentation.login

import app.util.ApiException2
import kotlin.jvm.internal.Ref

/** Calls loginExecuteUseCase.execute() and captures ApiException2 into Ref.ObjectRef params. */
internal suspend fun LoginPresenter.loginExecuteCall(
    clnId: String,
    password: String,
    resultRef: Ref.ObjectRef<Any?>,
    errorCodeRef: Ref.ObjectRef<Any?>,
    errorMessageRef: Ref.ObjectRef<Any?>,
    errorDetailRef: Ref.ObjectRef<Any?>,
) {
    try {
        resultRef.element = loginExecuteUseCase().execute(
            clnId = clnId,
            password = password,
            udid = deviceInfo.deviceId,
            newClnId = false,
        )
    } catch (e: ApiException2) {
        // Callers can test the code ref for non-null to tell a failure from a success.
        errorCodeRef.element = e.errorType
        errorMessageRef.element = e.errorMessage
        errorDetailRef.element = e.errorDetail
    }
}

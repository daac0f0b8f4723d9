/*
 * Runs the device login with the presenter's device code; success writes only the result ref, and
 * an API failure writes only the error ref.
 */
package jp.co.mimevel.sliapp.android.presentation.login

import app.util.ApiException2
import kotlin.jvm.internal.Ref

/** Calls loginDeviceUseCase.execute() and captures ApiException2 into Ref.ObjectRef params. */
internal suspend fun LoginPresenter.loginDeviceCall(
    resultRef: Ref.ObjectRef<Any?>,
    errorCodeRef: Ref.ObjectRef<Any?>,
) {
    try {
        resultRef.element = loginDeviceUseCase().execute(deviceInfo.deviceCode)
    } catch (e: ApiException2) {
        errorCodeRef.element = e.errorType
    }
}

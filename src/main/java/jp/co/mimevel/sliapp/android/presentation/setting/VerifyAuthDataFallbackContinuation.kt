/*
 * Returns the biometric login result. On ApiException2 it instead fills the caller's Ref holders
 * with the error fields and returns Unit.
 */
package jp.co.mimevel.sliapp.android.presentation.setting

import android.content.Context
import app.util.ApiErrorType
import app.util.ApiException2
import kotlin.jvm.internal.Ref

internal fun SettingPresenter.verifyAuthDataFallback(userId: String?, password: String?, context: Context,
                                                     errCode: Ref.ObjectRef<ApiErrorType?>, errMsg: Ref.ObjectRef<String?>, errDetail: Ref.ObjectRef<String?>): Any? {
    return try {
        // Only password is forced non-null; userId is passed through as given.
        biometricLoginUseCase.loginWithBiometric(userId, password!!, context)
    } catch (e: ApiException2) {
        errCode.element = e.errorType
        errMsg.element = e.errorMessage
        errDetail.element = e.errorDetail
        Unit
    }
}

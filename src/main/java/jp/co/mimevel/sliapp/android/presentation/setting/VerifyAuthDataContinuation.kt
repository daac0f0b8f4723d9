/*
 * Registers the biometric key. On ApiException2 it writes the error fields into the caller's Ref
 * holders and leaves them untouched on success.
 */
package jp.co.mimevel.sliapp.android.presentation.setting

import android.content.Context
import app.util.ApiErrorType
import app.util.ApiException2
import kotlin.jvm.internal.Ref

internal fun SettingPresenter.verifyAuthData(userId: String?, password: String?, verificationCode: String?, context: Context,
                                             errCode: Ref.ObjectRef<ApiErrorType?>, errMsg: Ref.ObjectRef<String?>, errDetail: Ref.ObjectRef<String?>) {
    try {
        // A null userId, password or verificationCode throws NullPointerException, which isn't
        // caught here.
        biometricKeyRegisterUseCase.registerBiometricKey(userId!!, password!!, verificationCode!!, context)
    } catch (e: ApiException2) {
        errCode.element = e.errorType
        errMsg.element = e.errorMessage
        errDetail.element = e.errorDetail
    }
}

/*
 * Calls the biometric key registration use case with the card number, yyMM and region. It turns an
 * ApiException2 into values in the three Ref holders shared with the caller, which leaves them
 * null on success.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric

import android.content.Context
import app.util.ApiErrorType
import app.util.ApiException2
import kotlin.jvm.internal.Ref

/**
 * 起動元: RegisterUserInfoBiometricPresenter.verifyAuthData
 * 役割: 生体認証キー登録 API を呼び出し、エラー時はその内容を保持します。
 */
internal class VerifyAuthDataInnerCoroutine(
    val presenter: RegisterUserInfoBiometricPresenter,
    val context: Context,
    val creditCardNo: String?,
    val yyMM: String?,
    val region: String?,
    val code: Ref.ObjectRef<ApiErrorType?>,
    val message: Ref.ObjectRef<String?>,
    val detail: Ref.ObjectRef<String?>
) {
    suspend operator fun invoke() {
        try {
            // All three values must be non-null here. A null throws NullPointerException, which
            // the catch below does not take, so it reaches the caller.
            this.presenter.biometricKeyRegisterUseCase.registerBiometricKey(this.creditCardNo!!, this.yyMM!!, this.region!!, this.context)
        } catch (ex: ApiException2) {
            code.element = ex.errorType
            message.element = ex.errorMessage
            detail.element = ex.errorDetail
        }
    }
}

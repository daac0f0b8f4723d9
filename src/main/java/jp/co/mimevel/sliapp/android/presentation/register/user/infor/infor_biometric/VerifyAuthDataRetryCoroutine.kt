/*
 * Calls the biometric login use case with the card number and yyMM. On ApiException2 it copies the
 * error type, message and detail into the caller's Ref holders.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric

import android.content.Context
import app.util.ApiErrorType
import app.util.ApiException2
import kotlin.jvm.internal.Ref

/**
 * 起動元: RegisterUserInfoBiometricPresenter.verifyAuthData
 * 役割: 生体認証ログイン API を呼び出し、エラー時はその内容を保持します。
 */
internal class VerifyAuthDataRetryCoroutine(
    val presenter: RegisterUserInfoBiometricPresenter,
    val context: Context,
    val creditCardNo: String?,
    val yyMM: String?,
    val code: Ref.ObjectRef<ApiErrorType?>,
    val message: Ref.ObjectRef<String?>,
    val detail: Ref.ObjectRef<String?>
) {
    suspend operator fun invoke(): Any? {
        try {
            // Returns the use case result on success and Unit on error.
            // VerifyAuthDataOuterCoroutine ignores this value and reads only the holders. Null
            // arguments throw outside the catch.
            return this.presenter.biometricLoginUseCase.loginWithBiometric(this.creditCardNo!!, this.yyMM!!, this.context)
        } catch (ex: ApiException2) {
            code.element = ex.errorType
            message.element = ex.errorMessage
            detail.element = ex.errorDetail
            return Unit
        }
    }
}

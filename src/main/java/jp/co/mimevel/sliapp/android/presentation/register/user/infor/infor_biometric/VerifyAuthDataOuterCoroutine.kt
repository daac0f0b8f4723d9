/*
 * Runs biometric verification in two stages on Dispatchers.Default: key registration through
 * VerifyAuthDataInnerCoroutine, then login through VerifyAuthDataRetryCoroutine. Both stages write
 * errors into the same three Ref holders, which this class reads after each withContext to choose
 * a View call. Passing both stages marks biometricInfo as verified. Server maintenance errors and
 * other errors go to different View callbacks.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric

import android.content.Context
import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.presentation.register.dispatchErrorCompleted
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 起動元: RegisterUserInfoBiometricPresenter.verifyAuthData
 * 役割: API呼び出しを行い、成功/失敗を View に通知します。
 */
internal class VerifyAuthDataOuterCoroutine(
    val presenter: RegisterUserInfoBiometricPresenter,
    val context: Context
) {
    suspend operator fun invoke() {
        // The getters map main to yyMM, sub to the card number and extra to the region; only the
        // registration stage uses the region.
        val yyMM = this.presenter.biometricInfo.getMainValue()
        val creditCardNo = this.presenter.biometricInfo.getSubValue()
        val region = this.presenter.biometricInfo.getExtraValue()

        // First attempt: register biometric key
        val code = Ref.ObjectRef<ApiErrorType?>()
        val message = Ref.ObjectRef<String?>()
        val detail = Ref.ObjectRef<String?>()
        withContext(Dispatchers.Default) {
            VerifyAuthDataInnerCoroutine(presenter, context, creditCardNo, yyMM, region, code, message, detail).invoke()
        }

        // Registration failed: report the error and stop
        if (code.element != null) {
            // Maintenance is split out so the View shows serverMaintenance instead of the generic
            // error dispatch; in both cases the login stage is skipped.
            if (code.element == ApiErrorType.SERVER_MAINTENANCE) {
                this.presenter.view?.serverMaintenance(
                    errorCode = code.element!!,
                    errorMessage = message.element,
                    errorDetail = detail.element
                )
                return
            } else {
                this.presenter.view?.let { v ->
                    v.dispatchErrorCompleted(
                        errorCode = code.element!!,
                        errorMessage = message.element,
                        errorDetail = detail.element
                    )
                }
                return
            }
        }

        // Then log in with biometric
        withContext(Dispatchers.Default) {
            // The holders are reused without reset. They are still null at this point, so any
            // value set after this call comes from the login stage.
            VerifyAuthDataRetryCoroutine(presenter, context, creditCardNo, yyMM, code, message, detail).invoke()
        }

        // Check login result
        if (code.element == null) {
            // Verified is set only when both stages left the holders null, and it is set before
            // the success pop-up is shown.
            this.presenter.biometricInfo.setVerified(true)
            this.presenter.view?.showSuccessPopUp()
        } else if (code.element === ApiErrorType.SERVER_MAINTENANCE) {
            this.presenter.view?.serverMaintenance(
                errorCode = code.element!!,
                errorMessage = message.element,
                errorDetail = detail.element
            )
        } else {
            this.presenter.view?.let { v ->
                v.dispatchErrorCompleted(
                    errorCode = code.element!!,
                    errorMessage = message.element,
                    errorDetail = detail.element
                )
            }
        }
        return
    }
}

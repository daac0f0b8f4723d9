/*
 * Runs the password change on the IO dispatcher, then routes the outcome to the view on the
 * calling context. The inner call reports API failures through shared refs rather than throwing,
 * so a null error code after it returns means success and leads to the completion screen.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_id

import app.util.ApiErrorType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangePasswordCoroutine(private val presenter: SettingPasswordIdPresenter){
    suspend operator fun invoke() {
        val errorCode = Ref.ObjectRef<ApiErrorType?>()
        val errorMessage = Ref.ObjectRef<String?>()
        val errorDetails = Ref.ObjectRef<String?>()

        withContext(Dispatchers.IO) {
            ChangePasswordInnerCoroutine(
                presenter,
                errorCode = errorCode,
                errorMessage = errorMessage,
                errorDetails = errorDetails
            )()
        }
        if (errorCode.element == null) {
            presenter.view?.gotoSettingPasswordIdComplete()
        } else {
            // One specific error detail also notifies the presenter before the error is shown.
            if (errorDetails.element == "E200034") {
                presenter.onPasswordChangeRejected()
            }
            // The error code is non-null in this branch.
            presenter.view?.dispatchErrorCompleted(errorCode.element!!, errorMessage.element, errorDetails.element)
        }
    }
}

/*
 * Changes a password for a user ID. The handler first validates the user ID and password through
 * the presenter and, if that fails, reports the errors to the view. Otherwise it runs
 * ChangePasswordIdRequest on Dispatchers.Default and suspends until it finishes. The request
 * reports back only through three shared Ref holders, which this handler reads after withContext
 * returns.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password

import app.util.ApiErrorType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangePasswordIdClickHandler(
    val presenter: ResetPasswordPresenter,
    val userId: String,
    private val password: String,
) {
    suspend operator fun invoke() {
        val errors = ResetPasswordPresenter._validateChangePassword(presenter, userId, password)
        if (errors.isNotEmpty()) {
            ResetPasswordPresenter.view(presenter)?.onValidationFailed(errors)
            return
        }
        val errorRef = Ref.ObjectRef<ApiErrorType?>()
        val messageRef = Ref.ObjectRef<String?>()
        val codeRef = Ref.ObjectRef<String?>()
        withContext(Dispatchers.Default) {
            ChangePasswordIdRequest(this@ChangePasswordIdClickHandler, errorRef, messageRef, codeRef).invoke()
        }
        // A null error means success. Code "E200005" goes to onFailureChangePassword, and any
        // other failure goes to onErrorCompleted with the error type, message and code.
        if (errorRef.element == null) {
            ResetPasswordPresenter.view(presenter)?.onSuccessChangePassword()
        } else when (codeRef.element) {
            "E200005" -> {
                ResetPasswordPresenter.view(presenter)?.onFailureChangePassword()
            }
            else -> {
                ResetPasswordPresenter.view(presenter)?.onErrorCompleted(
                    errorRef.element!!, messageRef.element, codeRef.element
                )
            }
        }
    }
}

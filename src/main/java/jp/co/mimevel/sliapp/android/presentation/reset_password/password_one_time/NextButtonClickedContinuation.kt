/*
 * Handles a tap on Next in three stages: local validation, then server verification on
 * Dispatchers.Default, then routing the outcome to the view. verifyOneTimePassword fills the three
 * refs only when the API throws, so a null error type afterwards means the code was accepted and
 * is stored for the set-password step.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time

import app.util.ApiErrorType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun nextButtonClicked(presenter: ResetPasswordOneTimePasswordPresenter, oneTimePassword: String) {
    val vr = presenter.validateOneTimePassword(oneTimePassword)
    val exception1 = Ref.ObjectRef<ApiErrorType?>()
    val exception2 = Ref.ObjectRef<String?>()
    val exception3 = Ref.ObjectRef<String?>()
    if (vr.isNotEmpty()) {
        presenter.view?.oneTimePasswordCheckFailed(vr)
        return
    }
    withContext(Dispatchers.Default) {
        verifyOneTimePassword(presenter, oneTimePassword, exception1, exception2, exception3)
    }

    val errorCode = exception1.element
    if (errorCode == null) {
        presenter.resetPasswordModule.resetPasswordOneTimePasswordModule.oneTimePassword = oneTimePassword
        presenter.view?.gotoSetPassword(presenter.resetPasswordModule)
        return
    }
    // Only these detail codes get their own screens; any other detail, including null, falls
    // through to the generic dispatch below.
    when (exception3.element) {
        "E200015"
                , "E200017" ->  {
            presenter.view?.showOneTimePasswordError()
            return
        }
        "E200016" ->  {
            presenter.view?.gotoOneTimePasswordNotMatchOrFailedError()
            return
        }
    }
    // errorCode cannot be null here because the null case returned above.
    presenter.view?.dispatchErrorCode(errorCode!!, exception2.element, exception3.element, "nextButton")
}

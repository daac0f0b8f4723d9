/*
 * Handles submission of the one-time password: the code is stored in the presenter's model and
 * checked locally by existingErrors, and only if that finds nothing is the invitation
 * authenticated on the IO dispatcher. An ApiException2 is caught and its type, message and detail
 * code are kept in locals. The detail code then decides which view navigation or error dispatch
 * runs.
 */
package jp.co.mimevel.sliapp.android.presentation.register.one_time_password

import auth.register.RegisterOneTimePasswordModule
import app.util.ApiErrorType
import app.util.ApiException2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RegisterOneTimePasswordPresenter.nextButtonClicked(code: String) {
    // This must be set before the IO call, because the request reads the password back from the
    // model.
    model.registerOneTimePasswordModule = RegisterOneTimePasswordModule(code)
    // 自分で作成したエラーチェック
    val validationError = existingErrors(code)
    if (validationError.isNotEmpty()) {
        view?.registerOneTimePasswordCheckFailed(validationError)
    } else {
        var err: ApiErrorType? = null
        var errMsg: String? = null
        var errCode: String? = null
        // The request runs on the IO dispatcher; an ApiException2 is captured into locals so
        // results are handled after returning to the caller's context.
        withContext(Dispatchers.IO) {
            try {
                oneTimePasswordAuthUseCase.authenticateInvitation(model.registerIdentificationModule.invitationCode, model.registerOneTimePasswordModule.oneTimePassword)
            } catch (e: ApiException2) {
                err = e.errorType
                errMsg = e.errorMessage
                errCode = e.errorDetail
            }
        }

        // 結果処理
        if (err == null) {
            // 成功
            view?.oneTimePasswordSucceed(model)
        } else if (errCode == "E200016") {
            view?.gotoOneTimePasswordNotMatchOrFailedError(model)
        } else if (errCode != "E200017" && errCode != "E200015") {
            view?.let {
                // Reached for any detail code other than E200015, E200016 or E200017, including a
                // null detail. err is non-null here because the success branch took the null case;
                // E200015 and E200017 fall through to the check-over screen.
                it.dispatchErrorCode(err!!, errMsg, errCode, "nextButton", showRetry = false)
            }
        } else {
            view?.gotoOneTimePasswordCheckOverError(model)
        }
    }
}

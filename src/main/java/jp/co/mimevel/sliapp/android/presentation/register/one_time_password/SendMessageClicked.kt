/*
 * Asks the backend to send a message for the invitation code held in the presenter's model,
 * running the call on the IO dispatcher and keeping any ApiException2 fields in locals. Back in
 * the caller's context, success notifies the view, and any failure goes to dispatchErrorCode
 * without a retry option.
 */
package jp.co.mimevel.sliapp.android.presentation.register.one_time_password

import app.util.ApiErrorType
import app.util.ApiException2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RegisterOneTimePasswordPresenter.sendMessageClicked() {
    // API実行
    var err: ApiErrorType? = null
    var errMsg: String? = null
    var errCode: String? = null
    withContext(Dispatchers.IO) {
        try {
            sendMessageUseCase.sendForInvitation(model.registerIdentificationModule.invitationCode)
        } catch (e: ApiException2) {
            err = e.errorType
            errMsg = e.errorMessage
            errCode = e.errorDetail
        }
    }

    // 結果処理
    if (err == null) {
        // 成功
        view?.sendMessageSuccess()
    } else {
        // 失敗/エラー
        view?.let {
            // err!! holds because this branch runs only after the catch block set err.
            it.dispatchErrorCode(err!!, errMsg, errCode, "sendmessage", showRetry = false)
        }
    }
}

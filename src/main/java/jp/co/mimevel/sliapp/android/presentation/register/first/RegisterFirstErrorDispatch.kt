package jp.co.mimevel.sliapp.android.presentation.register.first

import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHandler

/**
 * The error popup of the first screen: a retry popup for connection errors, and back to this
 * screen for session errors (isLogin = true, nobody is logged in yet).
 */
internal fun RegisterFirstPresenter.View.dispatchErrorCompleted(errorCode: ApiErrorType, errorMessage: String?, errorDetail: String?) {
    ErrorHandler.ErrorHandlerKt.dispatchErrorCompleted(this, errorCode, errorMessage, errorDetail, true) {}
}

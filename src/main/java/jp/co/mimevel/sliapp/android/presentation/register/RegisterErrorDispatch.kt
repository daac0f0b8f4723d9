package jp.co.mimevel.sliapp.android.presentation.register

import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHandler
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding

/**
 * The error popup of the registration screens: a retry popup for connection errors (doRetry), and
 * back to the first registration screen for session errors (isLogin = true), since nobody is
 * logged in yet.
 */
internal fun ErrorHanding.dispatchErrorCompleted(
    errorCode: ApiErrorType,
    errorMessage: String?,
    errorDetail: String?,
    logout: Boolean = false
) {
    // The popup's isLogin flag is the inverse of logout, so the default (false) sends true and
    // returns to the first registration screen; the trailing lambda does nothing.
    ErrorHandler.ErrorHandlerKt.dispatchErrorCompleted(this, errorCode, errorMessage, errorDetail, !logout) {}
}

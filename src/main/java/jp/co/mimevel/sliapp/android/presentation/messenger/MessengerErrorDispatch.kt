package jp.co.mimevel.sliapp.android.presentation.messenger

import app.util.ActivityIndicatorUtil
import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding

/**
 * The error handling of the chat screens under the names their code calls it by: the full
 * dispatch (popup with retry under the caller's tag), the short one (popup only) and the loading
 * indicator. The user is logged in here, so session errors go back to the login.
 */
internal fun ErrorHanding.dispatchErrorCode(
    errorCode: ApiErrorType,
    errorMessage: String?,
    errorDetail: String?,
    caller: String?,
    allowsRetry: Boolean
) {
    // The empty block means this wrapper runs nothing extra after the error handling.
    doOnError(errorCode, errorMessage, errorDetail, caller, allowsRetry, false) {}
}

internal fun ErrorHanding.dispatchErrorCompleted(errorCode: ApiErrorType, errorMessage: String?, errorDetail: String?) {
    // Unlike dispatchErrorCode, no caller tag or retry flag is passed.
    doOnError(errorCode, errorMessage, errorDetail, false) {}
}

internal fun ErrorHanding.setProgressVisible(visible: Boolean) {
    if (visible) {
        // Show needs the screen's context; hide does not.
        ActivityIndicatorUtil.getInstance().show(context)
    } else {
        ActivityIndicatorUtil.getInstance().hide()
    }
}

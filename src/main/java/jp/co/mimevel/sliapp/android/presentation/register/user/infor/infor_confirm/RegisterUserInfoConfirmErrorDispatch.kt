package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_confirm

import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHandler

/**
 * The error popup of the confirm screen. The tag names the request a retry repeats
 * (RegisterUserInfoConfirmPresenter.retryWithTag); the screen stays open either way.
 */
internal fun RegisterUserInfoConfirmPresenter.View.dispatchErrorCode(
    errorCode: ApiErrorType,
    errorMessage: String?,
    errorDetail: String?,
    tagName: String?,
    @Suppress("UNUSED_PARAMETER") finishOnError: Boolean = false
) {
    // finishOnError is never read. Both flags are always passed as true and the callback does
    // nothing, so every caller gets the same popup.
    ErrorHandler.ErrorHandlerKt.dispatchErrorCode(this, errorCode, errorMessage, errorDetail, tagName, true, true) {}
}

/*
 * Deferred action that shows an error dialog on NotificationBrandActivity with the captured error
 * code, message and title. Its close callback is a RetryLoginCallback built on this action, so
 * dismissing the dialog leads to the activity's gotoLogin.
 */
package jp.co.mimevel.sliapp.android.presentation.brand.notification;

import jp.co.mimevel.sliapp.android.presentation.base.ErrorHandler;
import app.util.ApiErrorType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowErrorDialogAction extends Lambda implements Function0 {
    final NotificationBrandActivity activity;
    final ApiErrorType errorCode;
    final String message;
    final ErrorViewAnimator listener;
    final String title;

    ShowErrorDialogAction(NotificationBrandActivity notificationBrandActivity, ErrorViewAnimator errorViewAnimator, ApiErrorType errorCode, String message, String title) {
        super(0);
        this.activity = notificationBrandActivity;
        this.listener = errorViewAnimator;
        this.errorCode = errorCode;
        this.message = message;
        this.title = title;
    }

    @Override
    public Object invoke() {
        showError();
        return Unit.INSTANCE;
    }

    public final void showError() {
        // The retry callback reads the activity back through this action's activity field.
        ErrorHandler.ErrorHandlerKt.dispatchErrorCompleted$default(this.activity, this.errorCode, this.message, this.title, false, new RetryLoginCallback(this), 8, (Object) null);
    }
}

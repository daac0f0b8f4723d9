/*
 * Close-button callback for the notification error dialog; invoking it sends the activity held by
 * the owning action to the login screen.
 */
package jp.co.mimevel.sliapp.android.presentation.brand.notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryLoginCallback extends Lambda implements Function0 {
    final ShowErrorDialogAction action;

    RetryLoginCallback(ShowErrorDialogAction showErrorDialogAction) {
        super(0);
        this.action = showErrorDialogAction;
    }

    @Override
    public Object invoke() {
        gotoLogin();
        return Unit.INSTANCE;
    }

    public final void gotoLogin() {
        this.action.activity.gotoLogin();
    }
}

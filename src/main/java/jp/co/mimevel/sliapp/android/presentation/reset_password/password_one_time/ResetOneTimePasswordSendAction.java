/*
 * Confirmation callback for sending a one-time password. When invoked, it shows the progress
 * indicator over the activity, then asks the presenter to send the code, and returns Unit as a
 * no-argument Kotlin function must.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time;

import app.util.ActivityIndicatorUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResetOneTimePasswordSendAction extends Lambda implements Function0<Unit> {
private final SendOneTimePasswordClickListener sendClickListener;

ResetOneTimePasswordSendAction(SendOneTimePasswordClickListener $receiver) {
super(0);
        this.sendClickListener = $receiver;
}

@Override
public Object invoke() {
            sendOneTimePassword();
            return Unit.INSTANCE;
        }

    public final void sendOneTimePassword() {
        // The indicator is shown before the request so the screen signals work in progress while
        // the send runs.
        ActivityIndicatorUtil.Companion.getInstance().show(this.sendClickListener.activity);
        ResetPasswordOneTimePasswordActivity.access$getPresenter$p(this.sendClickListener.activity).sendOneTimePassword();
    }
}

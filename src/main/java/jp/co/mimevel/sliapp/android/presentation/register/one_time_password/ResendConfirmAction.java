/*
 * No-argument callback bound to a SendButtonClickListener: when invoked, it shows the activity
 * indicator over that listener's activity and asks the activity's presenter to resend the one-time
 * password.
 */
package jp.co.mimevel.sliapp.android.presentation.register.one_time_password;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.util.ActivityIndicatorUtil;

final class ResendConfirmAction extends Lambda implements Function0 {
    final SendButtonClickListener sendListener;

    ResendConfirmAction(SendButtonClickListener sendListener) {
        super(0);
        this.sendListener = sendListener;
    }

    public final void resend() {
        ActivityIndicatorUtil.Companion.getInstance().show(this.sendListener.activity);
        RegisterOneTimePasswordActivity.getPresenter(this.sendListener.activity).resendOneTimePassword();
    }

    @Override
    public Object invoke() {
        this.resend();
        return Unit.INSTANCE;
    }
}

/*
 * Handles a tap on the resend control by asking the owning activity's presenter to resend the
 * one-time password, with no confirmation popup or progress indicator.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time;

import android.view.View;

final class ResendOneTimePasswordClickListener implements View.OnClickListener {
    final ResetPasswordOneTimePasswordActivity activity;

    ResendOneTimePasswordClickListener(ResetPasswordOneTimePasswordActivity resetPasswordOneTimePasswordActivity) {
        this.activity = resetPasswordOneTimePasswordActivity;
    }

    @Override
    public final void onClick(View it) {
        ResetPasswordOneTimePasswordActivity.access$getPresenter$p(this.activity).resendOneTimePassword();
    }
}

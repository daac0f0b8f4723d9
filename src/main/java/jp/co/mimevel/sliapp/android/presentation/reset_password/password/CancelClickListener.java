/*
 * Passes a cancel click on the reset password screen to the presenter's onCancelClicked. The
 * presenter is fetched from the activity on each click, not stored here.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    @Override
    public final void onClick(View it) {
        ResetPasswordPresenter presenter = ResetPasswordActivity.getPresenter(this.activity);
        presenter.onCancelClicked();
    }

    CancelClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }
}

/*
 * Shows the shared activity indicator over the confirmation activity, then asks its presenter to
 * run the confirm step.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_confirm;

import android.view.View;

import app.util.ActivityIndicatorUtil;

final class ConfirmClickListener implements View.OnClickListener {
    final RegisterUserInfoConfirmActivity activity;

    ConfirmClickListener(RegisterUserInfoConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ActivityIndicatorUtil.Companion.getInstance().show(this.activity);
        // The presenter launches a coroutine and returns at once, so the indicator is already
        // showing while that work runs.
        RegisterUserInfoConfirmActivity.getPresenter(this.activity).userInfoConfirmButtonClicked();
    }
}

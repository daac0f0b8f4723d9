/*
 * Closes the confirmation screen on a cancel click by calling finish on the activity it was built
 * with; the clicked view is ignored.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_confirm;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final RegisterUserInfoConfirmActivity activity;

    CancelClickListener(RegisterUserInfoConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}

/*
 * Click listener for the reissue screen's back button that closes the activity with finish,
 * returning to the screen that started it.
 */
package jp.co.mimevel.sliapp.android.presentation.login.reissue_password;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    final ReissuePasswordActivity activity;

    BackButtonListener(ReissuePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

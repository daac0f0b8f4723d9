/*
 * Closes the web ID error screen on click by finishing the activity it was built with; that
 * activity sets it on its back button.
 */
package jp.co.mimevel.sliapp.android.presentation.register.web_id_error;

import android.view.View;

final class ClosePageListener implements View.OnClickListener {
    final RegisterWebIdErrorActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }

    ClosePageListener(RegisterWebIdErrorActivity activity) {
        this.activity = activity;
    }
}

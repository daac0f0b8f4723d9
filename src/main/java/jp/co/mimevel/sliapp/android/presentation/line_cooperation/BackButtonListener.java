/*
 * Turns a click on any view into the list activity's back navigation; the clicked view itself is
 * not used.
 */
package jp.co.mimevel.sliapp.android.presentation.line_cooperation;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    BackButtonListener(LinePersonInChargeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    final LinePersonInChargeListActivity activity;
}

/*
 * Routes a click on any view straight to the activity's goToPreviousPage, calling the activity
 * directly instead of going through its presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview;

import android.view.View;

final class ActivityBackClickListener implements View.OnClickListener {
    final SharedFilePreviewActivity activity;

    ActivityBackClickListener(SharedFilePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goToPreviousPage();
    }
}

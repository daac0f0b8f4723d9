/*
 * Forwards a view click to backButtonClicked on the presenter that the activity's static
 * getPresenter returns, so the presenter decides the back navigation.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview;

import android.view.View;

final class PresenterBackClickListener implements View.OnClickListener {
    final SharedFilePreviewActivity activity;

    PresenterBackClickListener(SharedFilePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SharedFilePreviewActivity.getPresenter(activity).backButtonClicked();
    }
}

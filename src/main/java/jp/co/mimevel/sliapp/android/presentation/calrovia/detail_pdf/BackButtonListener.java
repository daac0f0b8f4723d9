/*
 * Forwards a click on the toolbar's navigation icon to the activity's presenter, which asks the
 * view to leave the screen.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail_pdf;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    final CalroviaDetailPdfPreviewActivity activity;

    BackButtonListener(CalroviaDetailPdfPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // getPresenter throws if the presenter was not yet built in onCreate.
        CalroviaDetailPdfPreviewActivity.getPresenter(activity).backButtonClicked();
    }
}

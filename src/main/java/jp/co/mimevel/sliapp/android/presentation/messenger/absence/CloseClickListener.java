/*
 * Dismisses the absence dialog it was built with; AbsenceDialog.onViewCreated attaches it to the
 * close button.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.absence;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final AbsenceDialog dialog;

    CloseClickListener(AbsenceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final CalroviaDetailActivity activity;

    ActionClickListener(CalroviaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes whether the popup is showing to the presenter's back handling.
        CalroviaDetailActivity.getCalroviaDetailPresenter(activity).backButtonClicked(CalroviaDetailActivity.isPopupShowed(activity));
    }
}

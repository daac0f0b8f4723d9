/*
 * Click handler that hides the finger hint layout, then reports a life plan button click to the
 * presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.view.View;
import android.widget.RelativeLayout;

import app.resources.ViewIds;

final class FingerHideClickListener implements View.OnClickListener {
    final CalroviaDetailActivity activity;

    FingerHideClickListener(CalroviaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout layout = (RelativeLayout) activity.findViewCached(ViewIds.calroviaDetailFingerRelativeLayout);
        // GONE rather than INVISIBLE, so the hint also stops taking layout space.
        layout.setVisibility(View.GONE);
        CalroviaDetailActivity.getCalroviaDetailPresenter(activity).lifePlanButtonClicked();
    }
}

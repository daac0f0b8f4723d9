/*
 * Click handler that hides the finger hint layout, then tells the presenter the income button was
 * clicked.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import app.resources.ViewIds;

final class FingerHideRefreshClickListener implements View.OnClickListener {
    final CalroviaDetailActivity activity;

    FingerHideRefreshClickListener(CalroviaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout layout = (RelativeLayout) activity.findViewCached(ViewIds.calroviaDetailFingerRelativeLayout);
        layout.setVisibility(View.GONE);
        CalroviaDetailPresenter presenter = CalroviaDetailActivity.getCalroviaDetailPresenter(activity);
        Resources resources = activity.getResources();
        // Passes the orientation from the current resource configuration, read at click time so a
        // rotation is reflected, along with the activity's isExtyeablcFg and isEmgyeablcFg flags.
        presenter.incomeButtonClicked(resources.getConfiguration().orientation, CalroviaDetailActivity.isExtyeablcFg(activity), CalroviaDetailActivity.isEmgyeablcFg(activity));
    }
}

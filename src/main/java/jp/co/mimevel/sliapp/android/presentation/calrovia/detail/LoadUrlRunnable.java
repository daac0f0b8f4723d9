/*
 * Runnable that asks the presenter to switch the graph type for its url, with the orientation
 * current when it runs.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.content.res.Resources;

final class LoadUrlRunnable implements Runnable {
    final CalroviaDetailActivity activity;
    final String url;

    LoadUrlRunnable(CalroviaDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        CalroviaDetailPresenter presenter = CalroviaDetailActivity.getCalroviaDetailPresenter(activity);
        String str = this.url;
        Resources resources = activity.getResources();
        // Read at run time rather than at construction, so a rotation in between is seen.
        presenter.switchGraphType(str, resources.getConfiguration().orientation);
    }
}

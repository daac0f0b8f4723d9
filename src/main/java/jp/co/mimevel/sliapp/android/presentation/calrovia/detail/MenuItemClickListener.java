package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import app.util.DoubleClickGuard;

/**
 * Handles toolbar menu taps as a back action, ignoring rapid repeat taps.
 */
final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final CalroviaDetailActivity activity;

    MenuItemClickListener(CalroviaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        DoubleClickGuard guard = DoubleClickGuard.companion.getInstance();
        // A repeated tap within the guard's window is ignored so back is not handled twice.
        boolean skip = guard.isDoubleClicked();
        if (!skip) {
            CalroviaDetailActivity.getCalroviaDetailPresenter(activity).backButtonClicked();
        }
        // Always reports the item as handled, even when the tap was skipped.
        return true;
    }
}

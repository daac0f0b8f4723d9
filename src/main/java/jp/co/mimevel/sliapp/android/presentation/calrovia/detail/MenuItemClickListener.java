package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import app.util.DoubleClickGuard;

/**
 * Handles toolbar menu taps as a go-to-message action, ignoring rapid repeat taps.
 */
final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final CalroviaDetailActivity activity;

    MenuItemClickListener(CalroviaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        DoubleClickGuard guard = DoubleClickGuard.Companion.getInstance();
        // A repeated tap within the guard's window is ignored so the message screen is not opened twice.
        boolean skip = guard.isDoubleClicked();
        if (!skip) {
            CalroviaDetailActivity.getCalroviaDetailPresenter(activity).goToMessageButtonClicked();
        }
        // Always reports the item as handled, even when the tap was skipped.
        return true;
    }
}

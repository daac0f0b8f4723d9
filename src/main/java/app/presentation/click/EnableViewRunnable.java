/*
 * Re-enables the held view when run; disableView posts it to restore clicks.
 */
package app.presentation.click;

import android.view.View;

final class EnableViewRunnable implements Runnable {
    final View view;

    EnableViewRunnable(View view) {
        this.view = view;
    }

    public final void run() {
        this.view.setEnabled(true);
    }
}

package app.util;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Set on the positive button after the dialog is shown, so a press runs the callback without
 * dismissing the dialog.
 */
final class PopupUndismissableClickListener implements View.OnClickListener {
    /**
     * Stored as given; a null action makes onClick throw NullPointerException.
     */
    final Function0<Unit> action;

    PopupUndismissableClickListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Nothing here dismisses the dialog, so closing it is up to the callback.
        action.invoke();
    }
}

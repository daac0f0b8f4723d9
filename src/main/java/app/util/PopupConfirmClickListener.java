package app.util;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dialog button listener of PopupUtil that runs the given callback; the dialog closes itself.
 */
final class PopupConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Stored as given; a null action makes onClick throw NullPointerException.
     */
    final Function0<Unit> action;

    PopupConfirmClickListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Neither the dialog nor the pressed button is looked at; only the callback runs.
        action.invoke();
    }
}

/*
 * Stateless dialog button listener whose onClick is empty. INSTANCE is built once in the static
 * initializer and can be shared wherever a no-op button handler is needed.
 */
package jp.co.mimevel.sliapp.android.presentation.top;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do besides letting the dialog close.
    }

    public static final DismissDialogListener INSTANCE;

    static {
        DismissDialogListener dismissDialogListener = new DismissDialogListener();
        INSTANCE = dismissDialogListener;
    }
}

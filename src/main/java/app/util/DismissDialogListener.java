/*
 * Dialog button listener that runs a supplied callback and then dismisses the dialog that was
 * clicked.
 */
package app.util;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(kotlin.jvm.functions.Function0 dismiss) {
        this.owner = dismiss;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The callback runs first, so if it throws, dismiss() is never reached.
        owner.invoke();
        dialog.dismiss();
    }

    final kotlin.jvm.functions.Function0 owner;
}

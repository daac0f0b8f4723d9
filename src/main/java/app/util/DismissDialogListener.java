package app.util;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(e.f.a.a_2 dismiss) {
        this.owner = dismiss;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.b();
        dialog.dismiss();
    }

    final e.f.a.a_2 owner;
}

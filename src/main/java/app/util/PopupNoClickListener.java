package app.util;

import android.content.DialogInterface;

/**
 * The "no" button of PopupUtil.showWithCloseOption: it only closes the dialog.
 */
final class PopupNoClickListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one instance is shared by every dialog.
     */
    public static final PopupNoClickListener instance = new PopupNoClickListener();

    private PopupNoClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closes without running any callback; which button was pressed is ignored.
        dialog.dismiss();
    }
}

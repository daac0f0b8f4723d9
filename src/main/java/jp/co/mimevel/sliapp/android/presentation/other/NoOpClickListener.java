/*
 * A single shared instance serves as a dialog button listener whose onClick ignores the button and
 * does nothing.
 */
package jp.co.mimevel.sliapp.android.presentation.other;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}

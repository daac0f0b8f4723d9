/*
 * One shared instance of a click listener whose onClick does nothing at all.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.adapter;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}

/*
 * Click listener that dismisses the given dialog fragment; BaseDialogFragment attaches it to its
 * close button when the layout has one.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import android.view.View;

final class CloseButtonClickListener implements View.OnClickListener {
    final BaseDialogFragment fragment;

    CloseButtonClickListener(BaseDialogFragment baseDialogFragment) {
        this.fragment = baseDialogFragment;
    }

    public final void onClick(View view) {
        fragment.dismiss();
    }
}

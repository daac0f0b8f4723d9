/*
 * Click listener that dismisses the given dialog fragment; BaseDialogFragment attaches it to the
 * outSideLayout of its overlay.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import android.view.View;

final class OutsideClickListener implements View.OnClickListener {
    final BaseDialogFragment fragment;

    OutsideClickListener(BaseDialogFragment baseDialogFragment) {
        this.fragment = baseDialogFragment;
    }

    public final void onClick(View view) {
        fragment.dismiss();
    }
}

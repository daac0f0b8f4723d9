/*
 * Lets the brand screen's root layout draw behind the system bars while keeping its content clear
 * of the bottom bar. BrandActivity registers it after reading the root's four paddings, and each
 * inset pass sets the padding to those saved values, with the bottom system window inset added to
 * the bottom.
 */
package jp.co.mimevel.sliapp.android.presentation.brand;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class BrandInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * The paddings are a snapshot taken before the listener was set, so each pass starts from the
     * base values and nothing accumulates.
     */
    final BrandActivity activity;
    final int paddingStart;
    final int paddingTop;
    final int paddingEnd;
    final int paddingBottom;

    BrandInsetsListener(BrandActivity brandActivity, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        this.activity = brandActivity;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity._$_findCachedViewById(ViewIds.rootView);
        int start = this.paddingStart;
        int top = this.paddingTop;
        int end = this.paddingEnd;
        int bottom = this.paddingBottom;
        Intrinsics.checkExpressionValueIsNotNull((Object) insets, "insets");
        // Example: base bottom 16 and inset 48 give 64, and a second pass with the same inset
        // still gives 64.
        constraintLayout.setPadding(start, top, end, bottom + insets.getSystemWindowInsetBottom());
        // The insets go back unchanged.
        return insets;
    }
}

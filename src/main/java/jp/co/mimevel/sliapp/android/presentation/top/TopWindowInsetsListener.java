/*
 * Runs when window insets are dispatched to a TopActivity view. It stores the top inset on the
 * activity with setTopInset, and TitlePaddingUpdater later reads it back with getTopInset. It also
 * re-pads the cached root LinearLayout using its base padding plus the bottom inset. The insets
 * are returned unchanged.
 */
package jp.co.mimevel.sliapp.android.presentation.top;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ViewIds;

// Remembers the top inset and keeps the root view's content above the bottom inset.
final class TopWindowInsetsListener implements OnApplyWindowInsetsListener {
    final TopActivity activity;
    /**
     * These four fields hold the root view's base padding, captured once at construction. Adding
     * the inset to these fixed values, not to the current padding, keeps the padding from growing
     * each time insets are dispatched again.
     */
    final int paddingLeft;
    final int paddingTop;
    final int paddingRight;
    final int paddingBottom;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        TopActivity topActivity = this.activity;
        Intrinsics.checkExpressionValueIsNotNull(insets, "insets");
        int i = insets.getSystemWindowInsetTop();
        TopActivity.setTopInset(topActivity, i);
        ((LinearLayout) this.activity.findViewCached(ViewIds.rootView))
                .setPadding(paddingLeft, paddingTop, paddingRight,
                paddingBottom + insets.getSystemWindowInsetBottom());
        return insets;
    }

    TopWindowInsetsListener(TopActivity topActivity,
                                    int paddingLeft,
                                    int paddingTop,
                                    int paddingRight,
                                    int paddingBottom) {
        this.activity = topActivity;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }
}

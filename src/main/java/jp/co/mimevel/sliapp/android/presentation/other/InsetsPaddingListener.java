/*
 * Pads the OtherActivity root layout for window insets by adding the system window's top and
 * bottom insets to a base padding captured at construction, while left and right keep their base
 * values.
 */
package jp.co.mimevel.sliapp.android.presentation.other;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    final OtherActivity activity;
    final int paddingLeft;
    final int paddingTop;
    final int paddingRight;
    final int paddingBottom;

    InsetsPaddingListener(OtherActivity activity, int left, int top, int right, int bottom) {
        this.activity = activity;
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        LinearLayout layout = (LinearLayout) activity.findViewCached(ViewIds.rootView);
        Intrinsics.checkExpressionValueIsNotNull(insets, "insets");
        // Adding to the stored base rather than the layout's current padding keeps repeated inset
        // dispatches from growing the padding; a base top of 16 with a 24 inset gives 40 every
        // time.
        layout.setPadding(paddingLeft, paddingTop + insets.getSystemWindowInsetTop(), paddingRight, paddingBottom + insets.getSystemWindowInsetBottom());
        // The insets go back unchanged, without being consumed.
        return insets;
    }
}

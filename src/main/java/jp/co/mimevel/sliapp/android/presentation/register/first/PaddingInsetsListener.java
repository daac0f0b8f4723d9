/*
 * A window-insets listener that keeps the activity's scroll view padded with fixed values captured
 * at construction, adding the bottom system-window inset to the bottom padding only.
 */
package jp.co.mimevel.sliapp.android.presentation.register.first;

import android.view.View;
import android.widget.ScrollView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import jp.co.mimevel.sliapp.android.R;

final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    PaddingInsetsListener(RegisterFirstActivity activity, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.activity = activity;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ScrollView scrollView = (ScrollView) this.activity.findViewById(R.id.scrollView);
        int left = this.paddingLeft;
        int top = this.paddingTop;
        int right = this.paddingRight;
        int bottom = this.paddingBottom;
        // For example, a paddingBottom of 16 and a bottom inset of 300 give 16 + 300 = 316. The
        // stored base values keep repeated calls from adding the inset twice.
        scrollView.setPadding(left, top, right, bottom + insets.getSystemWindowInsetBottom());
        return insets;
    }

    final RegisterFirstActivity activity;

    final int paddingLeft;

    final int paddingTop;

    final int paddingRight;

    final int paddingBottom;
}

/*
 * Window insets listener that pads the activity's root scroll view so its content clears the
 * system bars.
 */
package jp.co.mimevel.sliapp.android.presentation.login;

import android.view.View;
import android.widget.ScrollView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.resources.ViewIds;

final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    final LoginActivity activity;
    /**
     * Base padding captured at construction; insets are added to these fixed values, so repeated
     * dispatches do not pile up.
     */
    final int paddingLeft;
    final int paddingTop;
    final int paddingRight;
    final int paddingBottom;

    PaddingInsetsListener(LoginActivity activity, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.activity = activity;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ScrollView scrollView = (ScrollView) activity.findCachedViewById(ViewIds.rootView);
        // Left and right keep their base values, while top and bottom grow by the system window
        // insets. For example, a base top of 16 with a 24 inset gives 40. The insets are returned
        // unchanged.
        scrollView.setPadding(paddingLeft, paddingTop + insets.getSystemWindowInsetTop(), paddingRight, paddingBottom + insets.getSystemWindowInsetBottom());
        return insets;
    }
}

/*
 * Pads the guide's root layout so its content clears the system bars while the activity draws full
 * screen. It adds the current top and bottom system window insets to the four paddings captured
 * when the listener was built.
 */
package jp.co.mimevel.sliapp.android.presentation.register.guide;

import android.widget.LinearLayout;

import app.resources.ViewIds;

final class WindowInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    final jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuideActivity this$0;
    final int $initialLeft;
    final int $initialTop;
    final int $initialRight;
    final int $initialBottom;
    
    @java.lang.Override()
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        LinearLayout layout = (LinearLayout) this$0._$_findCachedViewById(ViewIds.rootView);
        // keep the original padding and add room for the system bars
        layout.setPadding($initialLeft, $initialTop + insets.getSystemWindowInsetTop(), $initialRight,
                $initialBottom + insets.getSystemWindowInsetBottom());
        // The insets are returned unconsumed.
        return insets;
    }
    
    WindowInsetsListener(jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuideActivity $outer, int initialLeft, int initialTop, int initialRight, int initialBottom) {
        super();
        this$0 = $outer;
        $initialLeft = initialLeft;
        $initialTop = initialTop;
        $initialRight = initialRight;
        $initialBottom = initialBottom;
    }
}

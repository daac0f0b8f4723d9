package app.presentation.click;

import android.view.View;

import e.Unit;
import e.f.a.Function1;
import e.f.b.Intrinsics;

/**
 * Viewの拡張関数.
 */
public final class ViewExtensionsKt {

    /**
     * The view stays disabled until the posted runnable runs; if it is detached first the runnable
     * may never run.
     */
    public static final void disableView(View view) {
        Intrinsics.b(view, "$this$disableView");
        view.setEnabled(false);
        // 500ミリ秒後に再び有効にする
        view.postDelayed(new EnableViewRunnable(view), 500L);
    }

    public static final void setSafeOnClickListener(View view, Function1<? super View, Unit> onSafeClick) {
        Intrinsics.b(view, "$this$setSafeOnClickListener");
        Intrinsics.b(onSafeClick, "onSafeClick");
        // Wraps the action so each click first passes the shared double-click guard.
        view.setOnClickListener(new SafeClickListener(new SafeClickAction(onSafeClick)));
    }

}

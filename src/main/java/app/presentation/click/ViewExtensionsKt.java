/*
 * Helpers for View. disableView turns a view off and re-enables it 500 ms later through the view's
 * message queue. setSafeOnClickListener installs a SafeClickListener around the given callback, so
 * double taps are ignored.
 */
package app.presentation.click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Viewの拡張関数.
 */
public final class ViewExtensionsKt {

    public static final void disableView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$this$disableView");
        view.setEnabled(false);
        // 500ミリ秒後に再び有効にする
        view.postDelayed(new EnableViewRunnable(view), 500L);
    }

    public static final void setSafeOnClickListener(View view, Function1<? super View, Unit> onSafeClick) {
        Intrinsics.checkParameterIsNotNull(view, "$this$setSafeOnClickListener");
        Intrinsics.checkParameterIsNotNull(onSafeClick, "onSafeClick");
        view.setOnClickListener(new SafeClickListener(new SafeClickAction(onSafeClick)));
    }

}

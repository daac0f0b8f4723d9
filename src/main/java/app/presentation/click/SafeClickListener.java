/*
 * A click listener that drops repeated taps. onClick asks the shared DoubleClickGuard instance
 * whether the tap is a double click and runs the stored action with the clicked view only when it
 * is not.
 */
package app.presentation.click;

import android.view.View;

import app.util.DoubleClickGuard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 2度押し防止クリックリスナー.
 */
public final class SafeClickListener implements View.OnClickListener {

    private final Function1<View, Unit> action;

    /**
     * コンストラクタ.
     *
     * @param onSafeCLick クリックイベント
     */
    public SafeClickListener(Function1<? super View, Unit> onSafeCLick) {
        Intrinsics.checkParameterIsNotNull(onSafeCLick, "onSafeCLick");
        // The unchecked cast narrows the wildcard type so the action can be invoked with a View.
        action = (Function1<View, Unit>) onSafeCLick;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        if (DoubleClickGuard.Companion.getInstance().isDoubleClicked()) {
            return;
        }
        action.invoke(v);
    }

}

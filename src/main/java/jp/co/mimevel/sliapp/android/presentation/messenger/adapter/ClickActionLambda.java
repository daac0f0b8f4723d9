/*
 * Turns a View click into a call of the wrapped one-argument callback with true. The View is only
 * null-checked and is otherwise ignored, and Unit is returned.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClickActionLambda extends Lambda implements Function1 {
    final Function1 callback;

    ClickActionLambda(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object object) {
        onClickView((View) object);
        return Unit.INSTANCE;
    }

    public final void onClickView(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        callback.invoke(true);
    }
}

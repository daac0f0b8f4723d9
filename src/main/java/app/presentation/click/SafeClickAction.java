/*
 * Lets a one-argument function be called with a View: invoke casts its argument to View, rejects
 * null, runs the wrapped action, and returns Unit.
 */
package app.presentation.click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SafeClickAction extends Lambda implements Function1 {
    final Function1 action;

    SafeClickAction(Function1 action) {
        super(1);
        this.action = action;
    }

    @Override
    public Object invoke(Object view) {
        this.invokeAction((View) view);
        return Unit.INSTANCE;
    }

    public final void invokeAction(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.action.invoke(it);
    }
}

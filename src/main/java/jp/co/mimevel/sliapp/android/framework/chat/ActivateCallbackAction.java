/*
 * A zero-argument function object that, when invoked, passes true to the wrapped one-argument
 * callback and returns Unit.
 */
package jp.co.mimevel.sliapp.android.framework.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ActivateCallbackAction extends Lambda implements Function0 {

    final Function1 callback;

    ActivateCallbackAction(Function1 callback) {
        // Arity zero, as invoke takes no argument.
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        dispatchTrue();
        return Unit.INSTANCE;
    }

    public final void dispatchTrue() {
        callback.invoke(true);
    }

}

/*
 * A zero-argument function object that, when invoked, passes false to the wrapped one-argument
 * callback and returns Unit; the counterpart of ActivateCallbackAction.
 */
package jp.co.mimevel.sliapp.android.framework.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeactivateCallbackAction extends Lambda implements Function0 {

    final Function1 callback;

    DeactivateCallbackAction(Function1 callback) {
        // Arity zero, as invoke takes no argument.
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        dispatchFalse();
        return Unit.INSTANCE;
    }

    public final void dispatchFalse() {
        callback.invoke(false);
    }

}

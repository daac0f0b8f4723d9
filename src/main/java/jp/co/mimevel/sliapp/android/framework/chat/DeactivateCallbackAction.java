package jp.co.mimevel.sliapp.android.framework.chat;

import e.Unit;
import e.f.a.Function0;
import e.f.a.Function1;
import e.f.b.Lambda;

/**
 * Zero-argument action that always reports false to the wrapped callback, each time it is invoked.
 */
final class DeactivateCallbackAction extends Lambda implements Function0 {

    final Function1 callback;

    DeactivateCallbackAction(Function1 callback) {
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

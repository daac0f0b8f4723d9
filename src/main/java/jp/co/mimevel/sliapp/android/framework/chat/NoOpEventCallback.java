package jp.co.mimevel.sliapp.android.framework.chat;

import e.f.a.Function1;
import e.f.b.Intrinsics;
import e.f.b.Lambda;

import e.Unit;

/**
 * Callback that ignores the value it receives.
 */
final class NoOpEventCallback extends Lambda implements Function1 {
    /**
     * Shared instance; the callback keeps no state, so one object serves every caller.
     */
    public final static NoOpEventCallback INSTANCE = new NoOpEventCallback();

    NoOpEventCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        handleEvent((h.j) value);
        return Unit.INSTANCE;
    }

    public final void handleEvent(h.j receiver) {
        // Only rejects a null argument; the value itself is never used.
        Intrinsics.b(receiver, "<anonymous parameter 0>");
    }
}

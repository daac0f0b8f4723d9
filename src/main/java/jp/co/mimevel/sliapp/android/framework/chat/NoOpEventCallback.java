/*
 * A shared singleton one-argument function for places where a callback must accept an okio
 * ByteString; it only checks the argument for null.
 */
package jp.co.mimevel.sliapp.android.framework.chat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Callback that ignores the value it receives.
 */
final class NoOpEventCallback extends Lambda implements Function1 {
    public final static NoOpEventCallback INSTANCE = new NoOpEventCallback();

    NoOpEventCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // A non-ByteString argument fails this cast with ClassCastException.
        handleEvent((okio.ByteString) value);
        return Unit.INSTANCE;
    }

    public final void handleEvent(okio.ByteString receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "<anonymous parameter 0>");
    }
}

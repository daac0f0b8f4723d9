/*
 * A single shared no-op Kotlin function of no arguments: super(0) sets the lambda's arity to zero,
 * and invoke returns Unit.INSTANCE as a Kotlin Unit function must.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default close callback of PopupUtil: does nothing.
 */
final class EmptyCloseCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyCloseCallback instance = new EmptyCloseCallback();

    private EmptyCloseCallback() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}

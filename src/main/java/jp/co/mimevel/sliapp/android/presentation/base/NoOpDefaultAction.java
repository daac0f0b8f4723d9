/*
 * Shared empty callback returning Unit; the default-argument form of dispatchErrorCompleted puts
 * INSTANCE in closeButtonClicked when mask bit 16 is set.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOpDefaultAction extends Lambda implements Function0 {
    public static final NoOpDefaultAction INSTANCE = new NoOpDefaultAction();
    NoOpDefaultAction() {
        super(0);
    }
    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
    public final void doNothing() {
    }
}

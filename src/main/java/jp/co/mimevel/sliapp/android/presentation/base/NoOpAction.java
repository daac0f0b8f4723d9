/*
 * Shared empty callback returning Unit; the default-argument form of dispatchErrorCode puts
 * INSTANCE in closeButtonClicked when mask bit 64 is set.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();
    NoOpAction() {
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

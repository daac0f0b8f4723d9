package jp.co.mimevel.sliapp.android.presentation.base;

import e.Unit;

import e.f.a.Function0;

import e.f.b.Lambda;

/**
 * Shared stateless close callback used when the caller passes no action.
 */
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

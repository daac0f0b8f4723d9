package jp.co.mimevel.sliapp.android.presentation.base;

import e.Unit;

import e.f.a.Function0;

import e.f.b.Lambda;

/**
 * Stateless close callback used as the short-form default.
 */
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

/*
 * A zero-argument callback that does nothing and returns Unit, for callers that need a Function0
 * but no action.
 */
package jp.co.mimevel.sliapp.android.presentation.register.first;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE;

    static {
        // One instance, created when the class loads, is shared by every caller.
        NoOpAction noOpAction = new NoOpAction();
        INSTANCE = noOpAction;
    }

    NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
    }
}

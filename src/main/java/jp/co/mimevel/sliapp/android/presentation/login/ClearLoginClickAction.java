/*
 * One-argument click lambda that asks the login presenter to clear the login form.
 */
package jp.co.mimevel.sliapp.android.presentation.login;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClearLoginClickAction extends Lambda implements Function1 {
    final LoginActivity activity;

    ClearLoginClickAction(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Generic entry point: casts the argument to View and returns Unit.INSTANCE, as Function1
     * callers expect.
     */
    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        LoginActivity.getPresenter(activity).clearLoginForm();
    }
}

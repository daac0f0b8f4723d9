/*
 * Positive-button action of the backToRegisterFirstWhenError popup: it starts the
 * registration-first activity on the handler's context, and it leaves the stored login session as
 * it is.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import android.content.Intent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


final class RegisterFirstRedirectAction extends Lambda implements Function0 {
    final ErrorHandler handler;

    RegisterFirstRedirectAction(ErrorHandler errorHandler) {
        super(0);
        this.handler = errorHandler;
    }

    @Override
    public Object invoke() {
        redirectToRegisterFirst();
        return Unit.INSTANCE;
    }

    public final void redirectToRegisterFirst() {
        // Same intent as RegisterFirstActivity.createIntent, built by class name so the base package
        // does not depend on that screen.
        Intent intent = new Intent().setClassName(handler.getContext(), "jp.co.mimevel.sliapp.android.presentation.register.first.RegisterFirstActivity");
        // NEW_TASK allows starting from a non-activity context; CLEAR_TASK drops every earlier
        // screen, so Back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        handler.getContext().startActivity(intent);
    }
}

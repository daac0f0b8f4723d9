package jp.co.mimevel.sliapp.android.presentation.base;

import android.content.Intent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


/**
 * Popup callback that logs out, clears stored data and restarts at the login screen.
 */
final class LoginRedirectAction extends Lambda implements Function0 {
    final ErrorHandler handler;

    LoginRedirectAction(ErrorHandler errorHandler) {
        super(0);
        this.handler = errorHandler;
    }

    @Override
    public Object invoke() {
        redirectToLogin();
        return Unit.INSTANCE;
    }

    public final void redirectToLogin() {
        // メッセージ表示 → LoginActivityへ遷移 → 過去画面破棄
        ErrorHandler.ErrorHandlerKt.logoutWithDataClear(handler);
        // Started by class name (no extras, as startIntent with its defaults gives), so the base
        // package does not depend on the login screen.
        Intent intent = new Intent().setClassName(handler.getContext(), "jp.co.mimevel.sliapp.android.presentation.login.LoginActivity");
        // A new task replaces the old one, so earlier screens are discarded and Back cannot return
        // to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        handler.getContext().startActivity(intent);
    }
}

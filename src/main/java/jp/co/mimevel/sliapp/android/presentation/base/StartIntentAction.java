/*
 * Positive-button action that starts the intent it was built with on the handler's context,
 * without adding flags. dispatchErrorCode uses it for OLD_VERSION_ERROR.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import android.content.Intent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class StartIntentAction extends Lambda implements Function0 {
    final ErrorHandler handler;
    final Intent intent;

    StartIntentAction(ErrorHandler errorHandler, Intent intent) {
        super(0);
        this.handler = errorHandler;
        this.intent = intent;
    }

    @Override
    public Object invoke() {
        startIntent();
        return Unit.INSTANCE;
    }

    public final void startIntent() {
        handler.getContext().startActivity(intent);
    }

}

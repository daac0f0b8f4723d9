/*
 * Zero-argument callback used as the retry action of the retry popup: it shows the activity
 * indicator on the handler's context, then asks the handler to retry with the stored tag, which
 * may be null.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.util.ActivityIndicatorUtil;

final class ClearCacheRetryAction extends Lambda implements Function0 {
    final ErrorHandler handler;
    final String tagName;

    ClearCacheRetryAction(ErrorHandler errorHandler, String str) {
        super(0);
        this.handler = errorHandler;
        this.tagName = str;
    }

    public Object invoke() {
        clearCacheAndRetry();
        return Unit.INSTANCE;
    }

    public final void clearCacheAndRetry() {
        ActivityIndicatorUtil.Companion.getInstance().show(handler.getContext());
        handler.doRetryWithTag(tagName);
    }
}

/*
 * Handles taps on the tips dialog's link. The dialog's onLinkClicked callback runs first. Then the
 * URL stored under url_key in the dialog arguments is opened with TextUtil.openUrl, using the
 * dialog's context.
 */
package app.presentation.identification;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.util.TextUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LinkClickAction extends Lambda implements Function1 {
    final IdentificationTipsDialog dialog;

    LinkClickAction(IdentificationTipsDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object view) {
        this.onLinkTapped((View) view);
        return Unit.INSTANCE;
    }

    public final void onLinkTapped(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.dialog.getOnLinkClicked().invoke();
        Bundle args = this.dialog.getArguments();
        String url = TextUtil.toStringOrEmpty(args != null ? args.getString("url_key") : null);
        Context context = this.dialog.getContext();
        // When the dialog has no context, the callback has still run but no URL is opened.
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "it");
            TextUtil.openUrl(url, context);
        }

    }
}

/*
 * Clickable text span that opens its stored URL with its stored context when tapped, through
 * TextUtil.openUrl.
 */
package app.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class UrlClickableSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        Intrinsics.checkParameterIsNotNull(widget, "widget");
        String url = this.url;
        Intrinsics.checkExpressionValueIsNotNull((Object) url, "url");
        // The context lives as long as the span, so any text holding these spans keeps that
        // context reachable.
        TextUtil.openUrl(url, this.context);
    }

    UrlClickableSpan(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    final String url;
    final Context context;
}

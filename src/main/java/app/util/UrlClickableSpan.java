package app.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import e.f.b.k;

public final class UrlClickableSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        k.b(widget, "widget");
        String url = this.url;
        k.a((Object) url, "url");
        TextUtil.openUrl(url, this.context);
    }

    UrlClickableSpan(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    final String url;
    final Context context;
}

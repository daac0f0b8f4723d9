/*
 * Per-row click handler that passes the row's person-in-charge entry to the supplied callback, but
 * only for a non-null entry that is not marked as line-registered.
 */
package jp.co.mimevel.sliapp.android.presentation.line_cooperation.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LinePersonInChargeServer;

final class ItemClickListener extends Lambda implements Function1 {
    public final void handleClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        LinePersonInChargeServer server = this.server;
        // Clicks are ignored for a null entry or a registered value of exactly "1"; any other
        // value passes, including null, since "1".equals(null) is false.
        if (server != null && !"1".equals(server.getLineRegistered())) {
            this.onClick.invoke(this.server);
        }

    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a View; the handler has no result, so Unit is returned.
        handleClick((View) o);
        return Unit.INSTANCE;
    }

    ItemClickListener(LinePersonInChargeServer server, Function1 onClick) {
        super(1);
        this.server = server;
        this.onClick = onClick;
    }

    final LinePersonInChargeServer server;
    final Function1 onClick;
}

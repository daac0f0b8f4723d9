/*
 * Kotlin one-argument callback that starts the screen built by AddLinePersonInChargeActivity's
 * intent factory, prefilled with the given entry's manager name and hdl id.
 */
package jp.co.mimevel.sliapp.android.presentation.line_cooperation;

import android.content.Intent;

import app.util.TextUtil;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LinePersonInChargeServer;
import jp.co.mimevel.sliapp.android.presentation.line.AddLinePersonInChargeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EditPersonAction extends Lambda implements Function1 {
    public final void openEditScreen(LinePersonInChargeServer server) {
        // A null entry still opens the screen: null is then given for both values, and each value
        // goes through TextUtil.toStringOrEmpty.
        Intent intent = AddLinePersonInChargeActivity.Companion.createIntent(this.activity, TextUtil.toStringOrEmpty(server != null ? server.getManagerName() : null), TextUtil.toStringOrEmpty(server != null ? server.getHdlId() : null));
        this.activity.startActivity(intent);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a LinePersonInChargeServer or null, or the cast throws
        // ClassCastException.
        openEditScreen((LinePersonInChargeServer) o);
        return Unit.INSTANCE;
    }

    EditPersonAction(LinePersonInChargeListActivity activity) {
        // super(1) records the lambda's arity as one argument.
        super(1);
        this.activity = activity;
    }

    final LinePersonInChargeListActivity activity;
}

/*
 * Kotlin one-argument callback that reloads the list activity's data when it is invoked with a
 * clicked view.
 */
package jp.co.mimevel.sliapp.android.presentation.line_cooperation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RetryClickAction extends Lambda implements Function1 {
    public final void onRetryClick(View view) {
        // A null view fails Kotlin's parameter check before any reload starts; otherwise the view
        // is unused.
        Intrinsics.checkParameterIsNotNull(view, "it");
        LinePersonInChargeListActivity.reloadData(this.activity);
    }

    @Override
    public Object invoke(Object o) {
        onRetryClick((View) o);
        return Unit.INSTANCE;
    }

    RetryClickAction(LinePersonInChargeListActivity activity) {
        super(1);
        this.activity = activity;
    }

    final LinePersonInChargeListActivity activity;
}

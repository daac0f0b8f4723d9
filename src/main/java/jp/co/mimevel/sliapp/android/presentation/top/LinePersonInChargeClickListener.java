/*
 * Kotlin one-argument function object for a View click: invoke casts its argument to View and
 * calls a. a checks that the view is non-null, builds the LinePersonInChargeListActivity intent
 * from the stored TopActivity, and starts that screen.
 */
package jp.co.mimevel.sliapp.android.presentation.top;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import jp.co.mimevel.sliapp.android.presentation.line_cooperation.LinePersonInChargeListActivity;

final class LinePersonInChargeClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final TopActivity activity;

    @Override
    public Object invoke(Object o) {
        a((View) o);
        return Unit.INSTANCE;
    }

    public final void a(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Intent intent = LinePersonInChargeListActivity.Companion.createIntent(activity);
        activity.startActivity(intent);
    }

    LinePersonInChargeClickListener(TopActivity topActivity) {
        // The 1 passed to Lambda is the arity that Function1 requires.
        super(1);
        this.activity = topActivity;
    }
}

/*
 * One-argument click function for TopActivity. invoke casts its argument to View, a checks that it
 * is non-null and forwards the click to the activity's presenter through onButtonClicked, and Unit
 * is returned.
 */
package jp.co.mimevel.sliapp.android.presentation.top;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class TopActivityClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final TopActivity activity;

    @Override
    public Object invoke(Object o) {
        a((View) o);
        return Unit.INSTANCE;
    }

    public final void a(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        TopActivity.getPresenter(activity).onButtonClicked();
    }

    TopActivityClickListener(TopActivity topActivity) {
        super(1);
        this.activity = topActivity;
    }
}

/*
 * Kotlin one-argument function object for a View click: invoke casts its argument to View, runs a,
 * and returns Unit. a creates the AskDoctorsActivity intent from the stored TopActivity and starts
 * that screen from it.
 */
package jp.co.mimevel.sliapp.android.presentation.top;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import jp.co.mimevel.sliapp.android.presentation.ask_doctors.AskDoctorsActivity;

final class AskDoctorsClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final TopActivity activity;

    @Override
    public Object invoke(Object o) {
        a((View) o);
        return Unit.INSTANCE;
    }

    public final void a(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Intent intent = AskDoctorsActivity.Companion.createIntent(activity);
        activity.startActivity(intent);
    }

    AskDoctorsClickListener(TopActivity topActivity) {
        // The 1 passed to Lambda is the function's arity, one argument.
        super(1);
        this.activity = topActivity;
    }
}

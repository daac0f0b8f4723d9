/*
 * Function1 over a clicked view that delegates to termsClicked on the OtherActivity presenter; it
 * holds only the activity, not the presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.other;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TermsClickHandler extends Lambda implements Function1 {
    final OtherActivity activity;

    TermsClickHandler(OtherActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        onViewClick((View) obj);
        return Unit.INSTANCE;
    }

    public final void onViewClick(View it) {
        // A null view trips Kotlin's parameter check and throws.
        Intrinsics.checkParameterIsNotNull(it, "it");
        OtherActivity.getPresenter(activity).termsClicked();
    }
}

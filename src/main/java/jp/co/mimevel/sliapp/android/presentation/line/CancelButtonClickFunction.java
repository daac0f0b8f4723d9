/*
 * A one-argument Kotlin function object that receives the clicked view and passes the cancel click
 * to the activity's presenter, returning Unit to fit Function1.
 */
package jp.co.mimevel.sliapp.android.presentation.line;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CancelButtonClickFunction extends Lambda implements Function1 {
    final AddLinePersonInChargeActivity activity;

    CancelButtonClickFunction(AddLinePersonInChargeActivity addLinePersonInChargeActivity) {
        super(1);
        this.activity = addLinePersonInChargeActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast assumes callers pass a View, and anything else throws ClassCastException.
        onCancelClicked((View) obj);
        return Unit.INSTANCE;
    }

    public final void onCancelClicked(View view) {
        // A null view is rejected here before the presenter is reached.
        Intrinsics.checkParameterIsNotNull(view, "it");
        AddLinePersonInChargeActivity.getPresenter(this.activity).onCancelClicked();
    }
}

/*
 * Click handler, written as a one-argument Kotlin function, that sends the tag "id" to the
 * presenter's amendButtonClicked, which passes it to the view's backToIdPassword as the field to
 * focus.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_confirm;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IdClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    final RegisterUserInfoConfirmActivity activity;

    IdClickListener(RegisterUserInfoConfirmActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View it) {
        // Throws if called with a null view.
        Intrinsics.checkParameterIsNotNull(it, "it");
        RegisterUserInfoConfirmActivity.getPresenter(this.activity).amendButtonClicked("id");
        return Unit.INSTANCE;
    }
}

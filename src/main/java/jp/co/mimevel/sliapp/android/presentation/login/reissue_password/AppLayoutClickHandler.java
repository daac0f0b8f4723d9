/*
 * Function1 click callback for the reissue screen's app layout; each tap is forwarded to the
 * activity's presenter, which calls back into the activity to open a web page.
 */
package jp.co.mimevel.sliapp.android.presentation.login.reissue_password;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AppLayoutClickHandler extends Lambda implements Function1 {
    final ReissuePasswordActivity activity;

    AppLayoutClickHandler(ReissuePasswordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object view) {
        // The generic argument is cast to View, and Unit is returned to satisfy the Kotlin
        // function type.
        this.onAppLayoutClicked((View) view);
        return Unit.INSTANCE;
    }

    public final void onAppLayoutClicked(View it) {
        ReissuePasswordActivity.getPresenter(this.activity).gotoMimeVelLinkClicked();
    }
}

/*
 * Function1 click callback for the reissue screen's web layout; each tap goes to the presenter's
 * gotoInsuranceWorkLinkClicked, which has the activity track the event and open its fixed web
 * address.
 */
package jp.co.mimevel.sliapp.android.presentation.login.reissue_password;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WebLayoutClickHandler extends Lambda implements Function1 {
    final ReissuePasswordActivity activity;

    WebLayoutClickHandler(ReissuePasswordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object view) {
        this.onWebLayoutClicked((View) view);
        return Unit.INSTANCE;
    }

    public final void onWebLayoutClicked(View it) {
        ReissuePasswordActivity.getPresenter(this.activity).gotoInsuranceWorkLinkClicked();
    }
}

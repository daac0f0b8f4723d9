/*
 * View-click lambda that calls goMimeVelSiteClicked on the presenter returned by
 * OtherActivity.getPresenter, the same target WebsiteClickHandler uses.
 */
package jp.co.mimevel.sliapp.android.presentation.other;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SecondWebsiteClickHandler extends Lambda implements Function1 {
    final OtherActivity activity;

    SecondWebsiteClickHandler(OtherActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        onViewClick((View) obj);
        return Unit.INSTANCE;
    }

    public final void onViewClick(View it) {
        // Throws on a null view before the presenter is looked up, so nothing is called.
        Intrinsics.checkParameterIsNotNull(it, "it");
        OtherActivity.getPresenter(activity).goMimeVelSiteClicked();
    }
}

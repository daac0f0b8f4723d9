/*
 * Click action for the web-site row of the web ID password reset screen. It forwards the tap to
 * the presenter, which calls the activity's goReissueLink only while its view reference is set.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.web_id_password;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OpenReissueLinkAction extends Lambda implements Function1 {
final ResetWebIDPasswordActivity activity;

OpenReissueLinkAction(ResetWebIDPasswordActivity activity) {
super(1);
        this.activity = activity;
}

@Override
public Object invoke(Object p1) {
        onWebSiteClicked((View)p1);
        return Unit.INSTANCE;
        }

public final void onWebSiteClicked(View it) {
        // A null view argument throws here before the presenter is touched.
        Intrinsics.checkParameterIsNotNull((Object)it, (String)"it");
        ResetWebIDPasswordActivity.access$getPresenter$p(this.activity).reissueLinkClicked();
        }
        }

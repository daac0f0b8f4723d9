/*
 * Back-button action for the one-time password error screen. As a one-argument Kotlin function it
 * casts its argument to the tapped View, rejects null and forwards the tap to the activity's
 * presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time_error;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BackButtonClickAction extends Lambda implements Function1 {
final ResetPasswordOneTimePasswordErrorActivity activity;

BackButtonClickAction(ResetPasswordOneTimePasswordErrorActivity activity) {
super(1);
        this.activity = activity;
}

@Override
public Object invoke(Object p1) {
        onBackButtonClicked((View)p1);
        return Unit.INSTANCE;
        }

public final void onBackButtonClicked(View it) {
        Intrinsics.checkParameterIsNotNull((Object)it, (String)"it");
        // The accessor throws if the presenter is unset, and onCreate assigns it before attaching
        // this action.
        ResetPasswordOneTimePasswordErrorActivity.access$getPresenter$p(this.activity).onBackClicked();
        }
        }

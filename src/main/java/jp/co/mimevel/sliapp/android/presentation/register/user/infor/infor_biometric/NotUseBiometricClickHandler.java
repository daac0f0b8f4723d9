/*
 * Click handler for the not-use-biometric button. invoke casts its single argument to View, which
 * the handler ignores, and tells the presenter the user declined, passing whether the screen came
 * from device change.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NotUseBiometricClickHandler extends Lambda implements Function1 {
    final RegisterUserInfoBiometricActivity activity;

    NotUseBiometricClickHandler(RegisterUserInfoBiometricActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        onNotUseBiometricClick((View) p1);
        return Unit.INSTANCE;
    }

    public final void onNotUseBiometricClick(View it) {
        RegisterUserInfoBiometricActivity.getPresenter(this.activity).onNotUseBiometricClicked(RegisterUserInfoBiometricActivity.isFromDeviceChange(this.activity));
    }
}

/*
 * Click handler for the use-biometric button: invoke casts the argument to View, unused, and calls
 * the presenter's onUseBiometricClicked; unlike the not-use handler it passes no device-change
 * flag.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UseBiometricClickHandler extends Lambda implements Function1 {
    final RegisterUserInfoBiometricActivity activity;

    UseBiometricClickHandler(RegisterUserInfoBiometricActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        onUseBiometricClick((View) p1);
        return Unit.INSTANCE;
    }

    public final void onUseBiometricClick(View it) {
        RegisterUserInfoBiometricActivity.getPresenter(this.activity).onUseBiometricClicked();
    }
}

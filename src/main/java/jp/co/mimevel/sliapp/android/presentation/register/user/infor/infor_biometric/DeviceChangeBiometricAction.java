/*
 * Close action for the success popup in showSuccessPopUp: when invoked it tells the presenter the
 * popup closed, passing the activity's fromDeviceChange flag as read at call time, and returns
 * Unit to satisfy Function0.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceChangeBiometricAction extends Lambda implements Function0 {
    final RegisterUserInfoBiometricActivity activity;

    DeviceChangeBiometricAction(RegisterUserInfoBiometricActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        startDeviceChangeFlow();
        return Unit.INSTANCE;
    }

    public final void startDeviceChangeFlow() {
        RegisterUserInfoBiometricActivity.getPresenter(this.activity).onSuccessPopUpClosed(RegisterUserInfoBiometricActivity.isFromDeviceChange(this.activity));
    }
}

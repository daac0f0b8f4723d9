/*
 * Positive-button action for the server-maintenance popup: it hides the shared loading indicator,
 * builds the RegisterFirstActivity intent and starts it through the activity's context. The
 * current activity is not finished here, so it stays below the new screen.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import jp.co.mimevel.sliapp.android.presentation.register.first.RegisterFirstActivity;
import app.util.ActivityIndicatorUtil;

final class GotoRegisterFirstAction extends Lambda implements Function0 {
    final RegisterUserInfoBiometricActivity activity;

    GotoRegisterFirstAction(RegisterUserInfoBiometricActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        navigateToRegisterFirst();
        return Unit.INSTANCE;
    }

    public final void navigateToRegisterFirst() {
        ActivityIndicatorUtil.Companion.getInstance().hide();
        Intent intent = RegisterFirstActivity.Companion.createIntent(this.activity);
        this.activity.getContext().startActivity(intent);
    }
}

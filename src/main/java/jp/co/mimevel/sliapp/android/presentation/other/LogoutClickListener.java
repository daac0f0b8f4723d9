/*
 * Logs out when the dialog button is pressed: clears the stored login module and
 * notification-registration flag, has the presenter clear user info and cache, then starts the
 * login screen as a fresh task.
 */
package jp.co.mimevel.sliapp.android.presentation.other;

import android.content.DialogInterface;
import android.content.Intent;

import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    final OtherActivity activity;

    LogoutClickListener(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LoginInfoSingleton.Companion.getInstance().clearLoginModule();
        LoginInfoSingleton.Companion.getInstance().resetNotificationRegisterAttempted();
        OtherActivity.getPresenter(activity).clearUserInfo();
        OtherActivity.getPresenter(activity).clearCache();
        // The mask 6, setting the bits for the second and third parameters, makes the Kotlin
        // default-argument helper ignore the two nulls and use those parameters' defaults.
        Intent intent = LoginActivity.Companion.startIntent$default(LoginActivity.Companion, activity, null, null, 6, null);
        // Start the login screen as a new task and clear the existing back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}

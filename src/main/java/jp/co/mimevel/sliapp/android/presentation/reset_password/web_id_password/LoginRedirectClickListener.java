/*
 * Sends the user from the web ID password reset screen back to the login screen.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.web_id_password;

import android.content.Intent;
import android.view.View;

import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;

final class LoginRedirectClickListener implements View.OnClickListener {
    final ResetWebIDPasswordActivity activity;

    LoginRedirectClickListener(ResetWebIDPasswordActivity resetWebIDPasswordActivity) {
        this.activity = resetWebIDPasswordActivity;
    }

    @Override
    public final void onClick(View it) {
        // NEW_TASK together with CLEAR_TASK empties the current task, so the login screen becomes
        // its only activity and back no longer returns to the reset screens.
        Intent intent = LoginActivity.Companion.startIntent$default(LoginActivity.Companion, this.activity, null, null, 6, null).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
    }
}

/*
 * Logout callback for the messenger screen: it clears the shared login state and stored
 * credentials, then opens the login screen as the root of a fresh task.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.content.Intent;

import app.domain.usecase.UserInfoUseCase;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LogoutAction extends Lambda implements Function0 {
    final MessengerActivity activity;

    LogoutAction(MessengerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.logout();
        return Unit.INSTANCE;
    }

    public final void logout() {
        // All clearing happens before the login intent is sent, so nothing of the old session is
        // left when the login screen starts.
        LoginInfoSingleton.Companion.getInstance().clearLoginModule();
        LoginInfoSingleton.Companion.getInstance().resetNotificationRegisterAttempted();
        // Each clear builds its own use case over a new LoginSessionStore for the activity's
        // context; login id and access token are removed separately.
        new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(this.activity.getContext()))).clearLoginId();
        new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(new LoginSessionStore(this.activity.getContext()))).clearAccessToken();
        Intent intent = LoginActivity.Companion.startIntent$default(LoginActivity.Companion, this.activity.getContext(), null, null, 6, null);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With NEW_TASK and CLEAR_TASK the existing activities of the task are removed, so back
        // from the login screen cannot return to the messenger.
        this.activity.getContext().startActivity(intent);
    }
}

/*
 * Handles the end of a Firebase instance-ID request. On failure it logs the exception, hides the
 * shared activity indicator and calls the host listener's onGetTokenFailed, if a listener is set.
 * On success with a non-null token, it logs a formatted message and builds an Azure
 * NotificationHub from the current login module's hub path and connection string. It then launches
 * a GlobalScope coroutine that receives the hub, the token and this callback. If setup throws, it
 * hides the indicator and reports onRegisterFailed instead.
 */
package jp.co.mimevel.sliapp.android.presentation.top;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import jp.co.mimevel.sliapp.android.R;

import app.login.LoginModule;

import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;

import app.util.ActivityIndicatorUtil;
import app.util.Logger;

import kotlinx.coroutines.GlobalScope;

final class PushTokenCallback implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult> {
    final PushTokenHost host;
    final Context context;

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult> task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        if (!task.isSuccessful()) {
            Logger.Companion.logError("AboutPush", "getInstanceId failed", task.getException());
            ActivityIndicatorUtil.Companion.getInstance().hide();
            PushTokenHost.Listener pushTokenListener = PushTokenHost.getListener(host);
            if (pushTokenListener != null) {
                pushTokenListener.onGetTokenFailed();
            }
            return;
        }
        com.google.firebase.iid.InstanceIdResult instanceIdResult = task.getResult();
        // A null result or a null token skips registration, and no listener method is called.
        if (instanceIdResult != null) {
            String token = instanceIdResult.getToken();
            if (token != null) {
                try {
                    String string = context.getString(R.string.msg_token_fmt, token);
                    Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.msg_token_fmt, it)");
                    Logger.Companion.log("AboutPush", string);
                    // The login module is fetched from the singleton separately for each value. If
                    // it is null either time, that hub argument is passed as null.
                    LoginModule loginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule();
                    String notificationHubPath = loginModule != null
                        ? loginModule.getNotificationHubPath()
                        : null;
                    LoginModule currentLoginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule();
                    String notificationHubConnectionString = currentLoginModule != null
                        ? currentLoginModule.getNotificationHubConnectionString()
                        : null;
                    com.microsoft.windowsazure.messaging.NotificationHub notificationHub = new com.microsoft.windowsazure.messaging.NotificationHub(notificationHubPath, notificationHubConnectionString, context);
                    // Registration continues in a GlobalScope coroutine that is not bound to any
                    // activity lifecycle. This method returns without waiting for the coroutine.
                    kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RegisterPushLauncherCoroutine(notificationHub, token, null, this));
                } catch (Exception e) {
                    ActivityIndicatorUtil.Companion.getInstance().hide();
                    PushTokenHost.Listener listener = PushTokenHost.getListener(host);
                    if (listener != null) {
                        listener.onRegisterFailed();
                    }
                    e.printStackTrace();
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
    }

    PushTokenCallback(PushTokenHost pushTokenHost, Context context) {
        this.host = pushTokenHost;
        this.context = context;
    }
}

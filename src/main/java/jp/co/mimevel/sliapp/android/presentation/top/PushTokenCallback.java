package jp.co.mimevel.sliapp.android.presentation.top;

import android.content.Context;

import e.f.b.k;
import e.z;

import jp.co.mimevel.sliapp.android.R;

import app.login.LoginModule;

import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;

import app.util.ActivityIndicatorUtil;
import app.util.Logger;

import kotlinx.coroutines.ca;

final class PushTokenCallback<TResult> implements c.d.a.a.g.c_2<com.google.firebase.iid.a_2> {
    final PushTokenHost host;
    final Context context;

    /**
     * Reports failure through the host listener and always hides the progress indicator on the
     * failure paths. A successful task with a null result or a null token returns quietly, leaving
     * the indicator showing.
     */
    @Override
    public final void a(c.d.a.a.g.h_2<com.google.firebase.iid.a_2> task) {
        k.b(task, "task");
        // Logs the task's exception, then tells the listener the token fetch failed; no
        // registration is attempted.
        if (!task.e()) {
            Logger.Companion.log("AboutPush", "getInstanceId failed", task.a());
            ActivityIndicatorUtil.Companion.getInstance().hide();
            PushTokenHost.Listener pushTokenListener = PushTokenHost.getListener(host);
            if (pushTokenListener != null) {
                pushTokenListener.onGetTokenFailed();
            }
            return;
        }
        com.google.firebase.iid.a_2 instanceIdResult = task.b();
        if (instanceIdResult != null) {
            String token = instanceIdResult.a();
            if (token != null) {
                try {
                    String string = context.getString(R.string.msg_token_fmt, token);
                    k.a((Object) string, "context.getString(R.string.msg_token_fmt, it)");
                    Logger.Companion.log("AboutPush", string);
                    // The login module is read twice and may be null either time, so the hub can
                    // be built with a null path or connection string. Any exception this raises is
                    // caught below.
                    LoginModule loginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule();
                    String notificationHubPath = loginModule != null
                        ? loginModule.getNotificationHubPath()
                        : null;
                    LoginModule currentLoginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule();
                    String notificationHubConnectionString = currentLoginModule != null
                        ? currentLoginModule.getNotificationHubConnectionString()
                        : null;
                    c.e.b.a.m notificationHub = new c.e.b.a.m(notificationHubPath, notificationHubConnectionString, context);
                    // Registration runs in a coroutine on the global scope. Failures inside it are
                    // not caught by this try block.
                    kotlinx.coroutines.d_2.b(ca.a, null, null, new RegisterPushLauncherCoroutine(notificationHub, token, null, this), 3, null);
                } catch (Exception e) {
                    ActivityIndicatorUtil.Companion.getInstance().hide();
                    PushTokenHost.Listener listener = PushTokenHost.getListener(host);
                    if (listener != null) {
                        listener.onRegisterFailed();
                    }
                    e.printStackTrace();
                    z unit = z.a;
                }
            }
        }
    }

    PushTokenCallback(PushTokenHost pushTokenHost, Context context) {
        this.host = pushTokenHost;
        this.context = context;
    }
}

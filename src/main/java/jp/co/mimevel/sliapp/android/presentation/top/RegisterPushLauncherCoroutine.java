/*
 * Wraps one push registration as the body of a coroutine. invoke passes the hub, token and
 * callback it was built with, together with the continuation it is given, to
 * registerPushLauncherCoroutine and returns that function's result.
 */
package jp.co.mimevel.sliapp.android.presentation.top;

import com.microsoft.windowsazure.messaging.NotificationHub;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body launched by PushTokenCallback: runs registerPushLauncherCoroutine with the hub and
 * token it was built with.
 */
final class RegisterPushLauncherCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * All three fields are set once in the constructor and read on each invoke.
     */
    final NotificationHub notificationHub;
    final String token;
    final PushTokenCallback callback;

    RegisterPushLauncherCoroutine(NotificationHub notificationHub, String token, Continuation<? super Unit> completion, PushTokenCallback callback) {
        this.notificationHub = notificationHub;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return RegisterPushLauncherCoroutineKt.registerPushLauncherCoroutine(notificationHub, token, callback, continuation);
    }
}

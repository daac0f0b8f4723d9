package jp.co.mimevel.sliapp.android.presentation.top

import kotlinx.coroutines.U
import kotlinx.coroutines.withContext

internal suspend fun registerPushLauncherCoroutine(self: c.e.b.a.m, token: String, callback: PushTokenCallback) {
    // Outer switch to U.c(); the inner function switches again for the blocking call.
    withContext(U.c()) {
        registerPushCoroutine(self, token, callback)
    }
}

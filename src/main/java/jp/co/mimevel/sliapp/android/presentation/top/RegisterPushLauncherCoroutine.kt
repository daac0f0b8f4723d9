package jp.co.mimevel.sliapp.android.presentation.top

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun registerPushLauncherCoroutine(self: com.microsoft.windowsazure.messaging.NotificationHub, token: String, callback: PushTokenCallback) {
    // Outer switch to Dispatchers.Main; the inner function switches again for the blocking call.
    withContext(Dispatchers.Main) {
        registerPushCoroutine(self, token, callback)
    }
}

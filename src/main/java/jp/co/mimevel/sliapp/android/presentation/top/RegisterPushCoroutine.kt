/*
 * Registers the device token with a NotificationHub under the host's push tag, using a JSON data
 * template with $(...) placeholders. Registration runs on Dispatchers.IO. On success the activity
 * indicator is hidden and the login singleton marks the attempt. Any Exception, including one from
 * reading the push tag, hides the indicator and reports onPushRegisterFailed to the host's view.
 */
package jp.co.mimevel.sliapp.android.presentation.top

import app.util.ActivityIndicatorUtil
import app.util.Logger
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun registerPushCoroutine(self: com.microsoft.windowsazure.messaging.NotificationHub, token: String, callback: PushTokenCallback) {
    // Payload template registered for push notifications
    val template =
        "{ \"data\": { \"message\": \"${"$(message)"}\", \"type\": \"${"$(type)"}\", \"documentIds\": \"${"$(documentIds)"}\", \"badge\": \"${"$(badge)"}\", \"chatRoomId\":\"${"$(chatRoomId)"}\", \"contentAvailable\": \"${"$(contentAvailable)"}\" } }"
    try {
        val destination = callback.host.pushTagProvider.pushTag
        Logger.debug("AboutPush", "registering: $destination")
        // The blocking registration runs on the Dispatchers.IO dispatcher.
        withContext(Dispatchers.IO) {
            pushTemplateCoroutine(self, token, destination, template)
        }
        ActivityIndicatorUtil.getInstance().hide()
        // The attempt is marked only on success, so a failure leaves it unmarked.
        LoginInfoSingleton.getInstance().markNotificationRegisterAttempted()
        Logger.debug("AboutPush", "registered")
    } catch (e: Exception) {
        Logger.debug("AboutPush", "register failed")
        ActivityIndicatorUtil.getInstance().hide()
        callback.host.view?.onPushRegisterFailed()
    }
}

package app.util

import android.content.Context
import android.content.Intent

/**
 * Sets the unread count shown on the app's launcher icon. Launchers that draw such a number take
 * it from the badge-count broadcast; on the others the icon keeps the badge of the notifications.
 */
class ChatNotificationHelper {

    fun showBadge(context: Context, count: Int) {
        // Without a launch activity there is no class name to send, so nothing is broadcast.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        // Negative counts are sent as 0; for example, -3 becomes 0.
        intent.putExtra("badge_count", if (count < 0) 0 else count)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", launcher.className)
        context.sendBroadcast(intent)
    }

    /**
     * Replaces the badge with the given count; 0 removes it.
     */
    fun cancel(context: Context, count: Int) {
        showBadge(context, count)
    }
}

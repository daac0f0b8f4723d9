package jp.co.mimevel.sliapp.android.presentation.top

/**
 * Calls the two-argument register first, then registers the template with destination as its only tag.
 */
internal fun pushTemplateCoroutine(self: com.microsoft.windowsazure.messaging.NotificationHub, token: String, destination: String, templateData: String): Any? {
    self.register(token, destination)
    return self.registerTemplate(token, "AndroidPushTemplate", templateData, *arrayOf(destination))
}

package jp.co.mimevel.sliapp.android.presentation.top

/**
 * Calls the two-argument a first, then registers the template with destination as its only tag.
 */
internal fun pushTemplateCoroutine(self: c.e.b.a.m, token: String, destination: String, templateData: String): Any? {
    self.a(token, destination)
    return self.a(token, "AndroidPushTemplate", templateData, arrayOf(destination))
}

/*
 * Builds the JSON request header map, including the bearer token, and makes random request IDs.
 */
package app.util

import java.security.MessageDigest
import java.util.Date
import java.util.UUID

object RequestHeaderUtil {

    fun createHeaders(): HashMap<String, String> {
        val headers: HashMap<String, String> = hashMapOf()
        if ("YOUR_SUBSCRIPTION_KEY".isNotEmpty()) {
            headers["Agw-Subscription-Key"] = "YOUR_SUBSCRIPTION_KEY"
        }
        // The token is read from BearerTokenHolder on every call, so each map holds its current
        // value.
        headers["Authorization"] = BearerTokenHolder.getBearerToken()
        headers["accept"] = "application/json"
        headers["content-type"] = "application/json"
        return headers
    }

    fun generateRequestId(): String {
        // Hashing a random UUID plus the current time with SHA-256 gives 64 lowercase hex
        // characters.
        val input = "${UUID.randomUUID()}${Date()}"
        val md = MessageDigest.getInstance("SHA-256")
        return md.digest(input.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}

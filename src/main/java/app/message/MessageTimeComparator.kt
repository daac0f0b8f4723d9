package app.message

import app.notice.ChatMessage

/**
 * Orders message keys by the time of their message, oldest first.
 */
class MessageTimeComparator(private val messagesMap: Map<String, ChatMessage>) : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        // Keys missing from the map, or with a null time, sort first.
        return compareValues(messagesMap[o1]?.time, messagesMap[o2]?.time)
    }
}

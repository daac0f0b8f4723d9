package app.message

import app.entity.UnreadMessageEntity
import app.messenger.UnreadMessageRepository
import app.util.ApiException2

/**
 * Unread chat messages: the total over the user's chat rooms, fetched from the server and kept
 * on the device for the footer badge.
 */
class UnreadMessageUseCase(private val repository: UnreadMessageRepository) {

    @Throws(ApiException2::class)
    fun fetchUnreadMessage(appClnId: String): UnreadMessageEntity {
        val result = repository.fetchUnreadMessages(appClnId, false)
        if (!result.success && result.errorCode != null) {
            throw ApiException2(result.errorCode, result.errorMessage, result.code)
        }
        // Null counts add 0; for example, rooms with 2, null and 3 give "5". A null or empty
        // result gives "0".
        val unreadCount = (result.result ?: listOf()).sumOf { it.count ?: 0 }.toString()
        // Stored before returning, so the saved count matches the returned entity.
        repository.setUnreadCount(unreadCount)
        return UnreadMessageEntity(unreadCount)
    }

    fun getUnreadCount(): String = repository.getUnreadCount()

    fun saveUnreadCount(unreadCount: String) {
        repository.setUnreadCount(unreadCount)
    }
}

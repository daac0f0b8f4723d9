/*
 * Loads the chat contact list on the IO dispatcher, sorts it newest-first, then picks one screen
 * state: error display, empty state, one chat room opened directly, the full list, or the room
 * matching currentChatId. An ApiException2 is captured into locals inside the IO block and handled
 * only after control returns to the caller's context.
 */
package jp.co.mimevel.sliapp.android.presentation.contact

import app.entity.ContactEntity
import app.util.ApiErrorType
import app.util.ApiException2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactListPresenter.loadDataCoroutine(currentChatId: String?) {
    var error: ApiErrorType? = null
    var title: String? = null
    var detail: String? = null
    var contacts: MutableList<ContactEntity>? = null
    withContext(Dispatchers.IO) {
        try {
            contacts = findContactListUseCase(userInfoUseCase.customerId.orEmpty(), true)
            // Sorts by latestMessageTimestamp descending, with ties ordered by chatRoomId
            // ascending.
            contacts?.sortWith(
                compareByDescending<ContactEntity> { it.latestMessageTimestamp }.thenBy { it.chatRoomId }
            )
        } catch (e: ApiException2) {
            error = e.errorType
            title = e.errorMessage
            detail = e.errorDetail
        }
    }
    when (val err = error) {
        is ApiErrorType -> view.handleError(err, title, detail)

        else -> {
            val list = contacts
            // Sums count over all contacts, treating a null count as 0, and passes null when the
            // list is null.
            view.chatCountDataBinding(list?.sumOf { it.count ?: 0 })
            when (list.isNullOrEmpty()) {
                true -> view.setNoItem()
                else -> when (list?.size) {
                    // With exactly one contact that room opens directly, whatever currentChatId
                    // holds.
                    1 -> view.showChatRoom(list?.get(0), false)
                    else -> when {
                        currentChatId.isNullOrEmpty() -> view.contactDataBinding(list)
                        else -> list?.find { it.chatRoomId.orEmpty().contains(currentChatId) }?.let {
                            view.hideBackButton()
                            view.showChatRoom(it, true)
                        }
                    }
                }
            }
        }
    }
}

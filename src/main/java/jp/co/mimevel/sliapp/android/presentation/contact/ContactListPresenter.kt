package jp.co.mimevel.sliapp.android.presentation.contact

import app.domain.usecase.UserInfoUseCase
import app.entity.ContactEntity
import app.usecase.contact.ContactListUseCase
import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Chat rooms of the user with their unread counts; a single room (or the room asked for by a
 * notification) opens directly.
 */
class ContactListPresenter(
    val view: View,
    private val contactListUseCase: ContactListUseCase,
    val userInfoUseCase: UserInfoUseCase
) {

    interface View : ErrorHanding {
        fun handleError(errorType: ApiErrorType, title: String?, detail: String?)
        fun chatCountDataBinding(count: Int?)
        fun setNoItem()
        fun showChatRoom(contact: ContactEntity?, fromNotification: Boolean)
        fun contactDataBinding(contacts: List<ContactEntity>?)
        fun hideBackButton()
    }

    fun findContactListUseCase(customerId: String, refresh: Boolean): MutableList<ContactEntity> {
        // toMutableList always returns a new list, so callers can edit the result without touching
        // the use case's list.
        return contactListUseCase.fetchContacts(customerId, refresh).toMutableList()
    }

    /** Loads the rooms; currentChatId is the room a notification points at, if any. */
    fun loadData(currentChatId: String?): Job = GlobalScope.launch(Dispatchers.Main) {
        loadDataCoroutine(currentChatId)
    }
}

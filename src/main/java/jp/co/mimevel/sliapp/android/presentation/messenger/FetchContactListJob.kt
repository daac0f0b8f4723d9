/*
 * Fetches the user's contact list off the main thread and then decides which screen the view
 * shows. The worker runs on Dispatchers.Default and writes its result into refs shared with this
 * job, so run reads them only after withContext returns, back on the caller's dispatcher. An error
 * code resets the footer and dispatches the error. Otherwise the list decides between the contact
 * list screen and opening a single contact.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import app.util.ApiErrorType
import app.entity.ContactEntity
import jp.co.mimevel.sliapp.android.presentation.view.footer.FooterView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchContactListJob(
    val presenter: MessengerPresenter,
    private val filterName: String,
) {
    suspend fun run() {
        val errorCodeRef = kotlin.jvm.internal.Ref.ObjectRef<ApiErrorType?>()
        val errorMessageRef = kotlin.jvm.internal.Ref.ObjectRef<String?>()
        val errorTypeRef = kotlin.jvm.internal.Ref.ObjectRef<String?>()
        val contactListRef = kotlin.jvm.internal.Ref.ObjectRef<List<ContactEntity>?>()
        // the worker writes the fetched list or the error details into these refs
        withContext(Dispatchers.Default) {
            FetchContactListWorker(
                this@FetchContactListJob,
                contactListRef,
                errorCodeRef,
                errorMessageRef,
                errorTypeRef,
            ).run()
        }
        // A null error code means the fetch succeeded, though the list itself may still be null.
        if (errorCodeRef.element == null) {
            val contactList = contactListRef.element
            if (contactList != null) {
                // check if list empty or not
                if (contactList.isEmpty()) {
                    presenter.view?.gotoContactList()
                } else {
                    // The back button is shown only when there is more than one contact to go back
                    // to.
                    presenter.view?.showBackButton(contactList.size > 1)
                    // filter the list to get the contact entities whose hdlId matches filterName
                    val filteredItems = contactList.filter {
                        it.hdlId == filterName
                    }
                    // With several contacts and no match, the user has to pick one. With a single
                    // contact and no match (size 1), the code falls through and opens that one
                    // contact.
                    if (contactList.size > 1 && filteredItems.isEmpty()) {
                        presenter.view?.gotoContactList()
                        return
                    }
                    presenter.view?.initScreen(filteredItems.firstOrNull() ?: contactList.first())
                }
            } else {
                presenter.view?.gotoContactList()
            }
        } else {
            presenter.view?.bindFooter(FooterView.default())
            presenter.view?.dispatchErrorCode(
                errorCodeRef.element!!,
                errorMessageRef.element,
                errorTypeRef.element,
                "fetchContactList",
                true
            )
        }
    }
}

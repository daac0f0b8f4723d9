/*
 * Calls the contact list use case with the presenter's user id. It stores either the returned list
 * or the error type, message and detail of an ApiException2 into refs owned by
 * FetchContactListJob.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import app.util.ApiErrorType
import app.util.ApiException2
import app.entity.ContactEntity

class FetchContactListWorker(
    private val presenter: FetchContactListJob,
    private val contactListRef: kotlin.jvm.internal.Ref.ObjectRef<List<ContactEntity>?>,
    private val errorCodeRef: kotlin.jvm.internal.Ref.ObjectRef<ApiErrorType?>,
    private val errorMessageRef: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val errorTypeRef: kotlin.jvm.internal.Ref.ObjectRef<String?>,
) {
    fun run() {
        try {
            contactListRef.element = presenter.presenter.contactListUseCase.fetchContacts(
                presenter.presenter.getUserId(),
                true
            )
        } catch (e: ApiException2) {
            errorCodeRef.element = e.errorType
            errorMessageRef.element = e.errorMessage
            errorTypeRef.element = e.errorDetail
        }
    }

}

package jp.co.mimevel.sliapp.android.presentation.calrovia

import app.client.mobile.android.core.data.mapper.calrovia.CalroviaListMapper
import app.util.ApiErrorType
import app.util.ApiException2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalroviaListLoadCoroutine(private val presenter: CalroviaListPresenter) {
    /**
     * Fetches the list, keeps at most the presenter's maximum number of entries, and updates the
     * unread state.
     */
    suspend fun load() {
        var errorCodeForCalroviaList: ApiErrorType? = null
        var errorMessageForCalroviaList: String? = null
        var displayErrorMessageForCalroviaList: String? = null
        var result: List<CalroviaEntity> = listOf()
        val askDoctorsUseFlag = presenter.getUserInfoUseCase().askDoctorsUseFlag
        withContext(Dispatchers.Default) {
            try {
                val calroviaList = presenter.getCalroviaUseCase().fetchCalroviaList(
                    customerName = presenter.getUserInfoUseCase().customerName,
                    askDoctorsUseFlag = presenter.getUserInfoUseCase().askDoctorsUseFlag,
                    phoneNumber = ""
                )
                // sorts the fetched list in place before trimming it
                calroviaList.sortWith(compareBy({ a -> a.getPublicDate()}, { a -> a.getItemNumber() }))
                result = calroviaList.take(presenter.getCalroviaListMaxLength())
            } catch (e: ApiException2) {
                errorCodeForCalroviaList = e.errorType
                errorMessageForCalroviaList = e.errorMessage
                displayErrorMessageForCalroviaList = e.errorDetail
            }
        }
        if (errorCodeForCalroviaList == null) {
            presenter.setCalroviaListModule(CalroviaListMapper().toCalroviaList((result)))
            val calroviaListModule = presenter.getCalroviaListModule()
            // The unread count comes from the module just set, so it reflects only the trimmed
            // list.
            presenter.getCalroviaUseCase().markUnread(calroviaListModule.getUnreadCount())
            if (calroviaListModule.getUnreadCount() != 0) {
                presenter.view?.showNoCalroviaData()
            } else {
                presenter.view?.showUnreadCalrovia()
            }
            // An empty trimmed list, including a fetch that returned nothing, hides the bubble
            // instead of showing data.
            if (calroviaListModule.getCalroviaList().isEmpty()) {
                presenter.view?.hideUnreadCalroviaBubble()
            } else {
                presenter.view?.showCalroviaData(presenter.getCalroviaListModule())
            }
        } else {
            // On error, result stays the empty list and no module is stored.
            errorCodeForCalroviaList?.let {
                presenter.view?.dispatchErrorCompleted(it, errorMessageForCalroviaList, displayErrorMessageForCalroviaList)
            }
        }
    }
}

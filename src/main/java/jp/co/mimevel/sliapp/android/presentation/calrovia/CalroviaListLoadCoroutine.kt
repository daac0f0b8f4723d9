/*
 * Loads a list of entities off the main thread, sorts and trims it, then stores it in the
 * presenter's list module and updates the view. launch runs load in GlobalScope on the main
 * dispatcher. The fetch runs on the Default dispatcher, and any ApiException2 is caught into local
 * variables instead of being rethrown. The view calls then run back on the main context after
 * withContext returns, and which branch runs depends only on whether a non-null error type was
 * recorded.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia

import app.client.mobile.android.core.data.mapper.calrovia.CalroviaListMapper
import app.entity.AppcopEntity
import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalroviaListLoadCoroutine(private val presenter: CalroviaListPresenter) {

    /**
     * Starting on Main keeps every view call in load on the main thread, and the returned Job lets
     * the caller cancel the load.
     */
    fun launch(): Job = GlobalScope.launch(Dispatchers.Main) { load() }

    suspend fun load() {
        var errorCodeForCalroviaList: ApiErrorType? = null
        var errorMessageForCalroviaList: String? = null
        var displayErrorMessageForCalroviaList: String? = null
        var result: List<AppcopEntity> = listOf()
        // The login module is read once on the calling thread, and when it is null both ids are
        // sent as empty strings.
        val loginModule = LoginInfoSingleton.getInstance().loginModule
        withContext(Dispatchers.Default) {
            try {
                val calroviaList = presenter.getCalroviaUseCase().fetchCalroviaList(
                    presenter.getUserInfoUseCase().loginId,
                    loginModule?.appClientId ?: "",
                    loginModule?.hdlicenseId ?: ""
                )
                // sorts the fetched list in place before trimming it
                calroviaList.sortWith(FallbackComparator(ReversedComparator<AppcopEntity>()))
                // take keeps at most the configured number of sorted items, so 12 fetched items
                // with a maximum of 10 leave the first 10, and a negative maximum makes take throw
                // IllegalArgumentException.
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
            // The module's position drives both the unread mark and the indicator below: a
            // non-zero position shows the unread state, and zero hides the bubble.
            presenter.getCalroviaUseCase().markUnread(calroviaListModule.getPosition())
            if (calroviaListModule.getPosition() != 0) {
                presenter.view?.showUnreadCalrovia()
            } else {
                presenter.view?.hideUnreadCalroviaBubble()
            }
            // An empty trimmed list, including a fetch that returned nothing, shows the no-data
            // message instead of the list.
            if (calroviaListModule.getItems().isEmpty()) {
                presenter.view?.showNoCalroviaData()
            } else {
                presenter.view?.showCalroviaData(presenter.getCalroviaListModule())
            }
        } else {
            // let unwraps the captured var, because a local var that is changed inside the
            // withContext lambda cannot be smart-cast to non-null.
            errorCodeForCalroviaList?.let {
                presenter.view?.dispatchErrorCompleted(it, errorMessageForCalroviaList, displayErrorMessageForCalroviaList)
            }
        }
    }
}

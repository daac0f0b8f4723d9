/*
 * Fetches the information list with the current login token and updates the host's view. An
 * ApiException2 is caught and its type, message and detail are kept. A null errorType then selects
 * the success branch, which maps the list into self.information and shows either the empty state
 * or the list before calling onLoadCompleted.
 */
package jp.co.mimevel.sliapp.android.presentation.top

import app.entity.InformationEntity
import app.mapper.entity.InformationListMapper
import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton

internal suspend fun loadDataCoroutine(self: PushTokenHost) {
    var result: List<InformationEntity>? = null
    var errorType: ApiErrorType? = null
    var errorMsg: String? = null
    var errorCode: String? = null

    // The token is null when no login module is held.
    val token = LoginInfoSingleton.getInstance().loginModule?.appEtrSt
    try {
        result = loadDataItemCoroutine(self, token)
    } catch (e: ApiException2) {
        errorType = e.errorType
        errorMsg = e.errorMessage
        errorCode = e.errorDetail
    }

    if (errorType == null) {
        val list = result!!
        self.information = InformationListMapper().map(list)
        if (self.information.informationList.isEmpty()) {
            self.view?.showEmptyInformation()
        } else {
            self.view?.showInformationList()
        }
        self.view?.onLoadCompleted()
    } else {
        val type = errorType!!
        self.view?.dispatchErrorCompleted(type, errorMsg, errorCode)
    }
}

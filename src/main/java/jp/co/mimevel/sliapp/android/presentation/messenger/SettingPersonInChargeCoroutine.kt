/*
 * Asks the use case, on Dispatchers.Default, for the persons in charge of personId. If the first
 * entry is absent and has an absence message, that message is shown in the view. An API failure
 * hides progress and is passed to the view's dispatchErrorCompleted, except for error code
 * E200019, which gets no handling. A SERVER_MAINTENANCE error also puts the presenter into
 * maintenance mode.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import app.entity.SettingPersonInChargeEntity
import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 担当者設定APIコール
 */
internal suspend fun settingPersonInCharge(
        presenter: MessengerPresenter,
        personId: String) {
    val loginObj = LoginInfoSingleton.getInstance()
    var errorType: ApiErrorType? = null
    var errorStr: String? = null
    var errorCode: String? = null
    var detail: List<SettingPersonInChargeEntity>? = null
    // The repository call runs inside withContext(Dispatchers.Default); only ApiException2 is caught, so any
    // other exception propagates to the caller.
    withContext(Dispatchers.Default) {
        try {
            detail = presenter.settingPersonInChargeUseCase.findPersonsInCharge(personId)
        } catch(e: ApiException2) {
            errorType = e.errorType
            errorStr = e.errorMessage
            errorCode = e.errorDetail
        }
    }
    if(errorType == null) {
        // 担当者が不在かを判定
        if (detail?.isNotEmpty() == true && (detail?.get(0)?.getAbsence() == true)) {
            detail?.get(0)?.getAbsenceMessage()?.let {
                presenter.view?.showAbsenceMessage(it)
                return
            }
        }
    } else if(errorCode != "E200019") {
        presenter.view?.setProgressVisible(false)
        errorType?.let { presenter.view?.dispatchErrorCompleted(it,errorStr, errorCode) }
        if(errorType == ApiErrorType.SERVER_MAINTENANCE)
            presenter.setMaintenance(true)
    }
}

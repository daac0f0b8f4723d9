/*
 * Sends the switch state as the ON or OFF SenSudFlag value for biometricSettings.userId on
 * Dispatchers.Default. Back on the caller's context, success sets the login module's SenSud flag
 * to match and shows success. Failure dispatches the error tagged by switch direction. refresh
 * runs after either outcome.
 */
package jp.co.mimevel.sliapp.android.presentation.setting

import app.login.SenSudFlag
import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Event when receive together switch is clicked
 * @param isChecked
 */
internal suspend fun SettingPresenter.receiveTogetherSwitchClick(isChecked: Boolean) {
    var errCode: ApiErrorType? = null
    var errMsg: String? = null
    var errDetail: String? = null
    val loginInfo = LoginInfoSingleton.getInstance()
    // Only ApiException2 is caught, and its fields become the error locals. Any other exception
    // propagates out of withContext and skips refresh.
    withContext(Dispatchers.Default) {
        try {
            senSudRepository.updateCustomer(
                    biometricSettings.userId,
                    if (isChecked) SenSudFlag.ON_SENSUDFG.value else SenSudFlag.OFF_SENSUDFG.value
            )
        } catch (e: ApiException2) {
            errCode = e.errorType
            errMsg = e.errorMessage
            errDetail = e.errorDetail
        }
    }
    if (errCode == null) {
        if (isChecked) {
            loginInfo.loginModule?.setSenSudFlagOn()
        } else {
            loginInfo.loginModule?.setSenSudFlagOff()
        }
        view?.showSwitchSuccess()
    } else {
        view?.dispatchErrorCode(errCode!!, errMsg, errDetail,
                if (isChecked) "receiveTogetherSwitchOn" else "receiveTogetherSwitchOff")
    }
    refresh()
}

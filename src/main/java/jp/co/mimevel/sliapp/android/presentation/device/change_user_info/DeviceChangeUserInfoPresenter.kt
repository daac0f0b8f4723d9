/*
 * Checks identity for a device change and drives DeviceChangeUserInfoActivity through a nullable
 * View. onNameKanaChanged only toggles the confirm button. confirmButtonClicked splits the name
 * and calls the device-change API off the main thread, then, back on Main, either reports the
 * error or chooses the next screen. onDestroy clears the view, and every call goes through view?.,
 * so results that arrive after the screen is gone are dropped.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_user_info

import app.auth.usecase.biometric.BiometricAvailabilityUseCase
import app.domain.usecase.DeviceChangeUseCase
import app.domain.usecase.UserInfoUseCase
import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import jp.co.mimevel.sliapp.android.presentation.view.NameKanaFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 機種変更: 氏名カナで本人確認し、この端末をログインした顧客の端末として登録する
 */
class DeviceChangeUserInfoPresenter(
    private var view: View?,
    private val deviceChangeUseCase: DeviceChangeUseCase,
    private val userInfoUseCase: UserInfoUseCase,
    private val biometricAvailabilityUseCase: BiometricAvailabilityUseCase
) {

    /**
     * 入力があるときだけ確認ボタンを押せる
     */
    fun onNameKanaChanged(nameKana: String) {
        // Whitespace counts as empty, e.g. "  " keeps the button off.
        if (nameKana.isBlank()) {
            view?.confirmButtonUnclickable()
        } else {
            view?.confirmButtonClickable()
        }
    }

    /**
     * 本人確認 (user_identification): 成功すれば生体認証の設定、使えない端末ならメールアドレス変更の確認へ
     */
    fun confirmButtonClicked(nameKana: String): Job = GlobalScope.launch(Dispatchers.Main) {
        // The client id comes from the login held in LoginInfoSingleton.
        val appClientId = LoginInfoSingleton.getInstance().loginModule?.appClientId ?: ""
        // The kana is split into last and first name, in that order, before the API call.
        val (lastName, firstName) = NameKanaFormatter().splitName(nameKana)
        var error: ApiException2? = null
        // The network call runs on the IO dispatcher; the main coroutine waits for it and then
        // goes on.
        withContext(Dispatchers.IO) {
            try {
                deviceChangeUseCase.changeDeviceUser(appClientId, userInfoUseCase.deviceId, lastName, firstName)
            } catch (e: ApiException2) {
                error = e
            }
        }
        error?.let {
            // A missing error type is reported as UNKNOWN_ERROR.
            view?.dispatchErrorCode(it.errorType ?: ApiErrorType.UNKNOWN_ERROR, it.errorMessage, it.errorDetail)
            return@launch
        }
        // Reached only after a successful call.
        if (biometricAvailabilityUseCase.isBiometricAvailable) {
            view?.gotoBiometricSetting()
        } else {
            view?.gotoMailaddressChangeConfirm()
        }
    }

    fun onDestroy() {
        view = null
    }

    interface View : ErrorHanding {
        fun confirmButtonClickable()

        fun confirmButtonUnclickable()

        fun dispatchErrorCode(errorCode: ApiErrorType, errorMessage: String?, errorDetail: String?)

        fun gotoBiometricSetting()

        fun gotoMailaddressChangeConfirm()
    }
}

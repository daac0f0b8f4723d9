/*
 * Drives the settings screen. It reads the login held in LoginInfoSingleton to choose between the
 * web and in-app paths for changing the mail address and password, and it gives the view the login
 * and the stored biometric flag to draw the switches. Switch changes, biometric results and the
 * back button are handed to the extension functions of this package that work on this presenter.
 * The view is nullable and onDestroy clears it, so every view call goes through ?. and does
 * nothing once the screen is gone.
 */
package jp.co.mimevel.sliapp.android.presentation.setting

import android.content.Context
import app.auth.usecase.biometric.BiometricKeyRegisterUseCase
import app.auth.usecase.biometric.BiometricLoginUseCase
import app.domain.usecase.UserInfoUseCase
import app.login.LoginModule
import app.usecase.customer.CustomerUpdateUseCase
import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jp.co.mimevel.sliapp.android.presentation.setting.backButtonClicked as backButtonClickedContinuation

/**
 * 設定画面のPresenter
 * The switch handlers live in the *Continuation.kt files of this package as extensions of this
 * class; the members below are what the screen's listeners call.
 */
class SettingPresenter(
    var view: View?,
    private val userInfoUseCase: UserInfoUseCase,
    val senSudRepository: CustomerUpdateUseCase,
    val biometricKeyRegisterUseCase: BiometricKeyRegisterUseCase,
    val biometricLoginUseCase: BiometricLoginUseCase
) {
    /**
     * Built once, when the presenter is constructed. userId therefore keeps the app client id of
     * the login at that moment, or an empty string when no login module is set; a later change of
     * login does not reach it.
     */
    val biometricSettings = BiometricSettings(
        LoginInfoSingleton.getInstance().loginModule?.appClientId ?: "",
        userInfoUseCase
    )

    /**
     * 画面の表示内容 (ログイン情報のスイッチ状態) を更新する
     */
    fun refresh() {
        // The login module may be null. The flag is read fresh through BiometricSettings, so
        // calling this after each biometric outcome redraws the switch from the stored state
        // rather than from what the user toggled.
        view?.showSettings(LoginInfoSingleton.getInstance().loginModule, biometricSettings.isEnabled)
    }

    /**
     * The alias is needed because this member has the same name as the package's extension. An
     * unaliased call here would resolve to the member itself and recurse.
     */
    fun backButtonClicked() = backButtonClickedContinuation()

    /**
     * Web利用者 (csmWebFlag "1") はWebのメールアドレス変更案内へ、それ以外はアプリ内の変更画面へ
     */
    fun mailaddressIdButtonClicked() {
        // Only the exact string "1" leads to the web guidance. A null login module or any other
        // value opens the in-app change screen.
        if (LoginInfoSingleton.getInstance().loginModule?.csmWebFlag == "1") {
            view?.gotoSettingMailaddressWeb()
        } else {
            view?.gotoSettingMailaddressId()
        }
    }

    /**
     * Uses the same csmWebFlag rule as the mail address button: "1" opens the web guidance, and
     * anything else, including no login, opens the in-app password change.
     */
    fun passwordButtonClicked() {
        if (LoginInfoSingleton.getInstance().loginModule?.csmWebFlag == "1") {
            view?.gotoSettingPasswordWeb()
        } else {
            view?.gotoSettingPasswordId()
        }
    }

    fun logoutButtonClicked() {
        view?.showLogoutConfirm()
    }

    fun biometricSwitchChanged(isChecked: Boolean) = biometricCertificationButtonClick(isChecked)

    /**
     * The coroutine is launched in GlobalScope on the main dispatcher, so it is not tied to this
     * presenter. The returned Job is the only handle that can cancel it.
     */
    fun receiveTogetherSwitchChanged(isChecked: Boolean): Job =
        GlobalScope.launch(Dispatchers.Main) { receiveTogetherSwitchClick(isChecked) }

    fun biometricAuthenticationError(errorCode: Int) {
        // The error is reported before refresh, so the switch is then redrawn from the stored flag
        // whatever state the user left it in.
        biometricError(errorCode)
        refresh()
    }

    fun biometricAuthenticationFailed() = biometricFailed()

    /**
     * 生体認証に成功したら公開鍵を登録し、その鍵でログインできることを確かめてから有効にする
     */
    fun biometricAuthenticationSucceeded(): Job = GlobalScope.launch(Dispatchers.Main) {
        // If the view is already gone, the coroutine ends here: no indicator is shown and nothing
        // is verified.
        val context = view?.context ?: return@launch
        // These inputs are read on the main thread before the work moves to the Default
        // dispatcher.
        val appClientId = biometricSettings.userId
        val loginId = userInfoUseCase.customerName
        val deviceId = userInfoUseCase.deviceId
        // The holders let the calls on the other dispatcher hand back an error type, message and
        // detail. Each element stays null while the steps succeed.
        val errCode = Ref.ObjectRef<ApiErrorType?>()
        val errMsg = Ref.ObjectRef<String?>()
        val errDetail = Ref.ObjectRef<String?>()
        view?.showIndicator()
        // The fallback step runs only when the first step left errCode null. A failure in the
        // first step therefore skips it.
        withContext(Dispatchers.Default) {
            verifyAuthData(appClientId, loginId, deviceId, context, errCode, errMsg, errDetail)
            if (errCode.element == null) {
                verifyAuthDataFallback(appClientId, loginId, context, errCode, errMsg, errDetail)
            }
        }
        // Runs back on the main dispatcher once both steps have returned, whatever their result.
        verifyAuthDataIndicatorCoroutine()
        // The flag is set only when neither step recorded an error. In the else branch
        // errCode.element is non-null, so the !! holds, and the tag "biometricSwitchOn" goes with
        // the error to the view.
        if (errCode.element == null) {
            biometricSettings.isEnabled = true
            view?.showSwitchSuccess()
        } else {
            view?.dispatchErrorCode(errCode.element!!, errMsg.element, errDetail.element, "biometricSwitchOn")
        }
        refresh()
    }

    fun onDestroy() {
        view = null
    }

    /**
     * 生体認証ログインの設定
     * @param userId APPクライアントID
     */
    class BiometricSettings(val userId: String, private val userInfoUseCase: UserInfoUseCase) {
        /**
         * There is no backing field. Each read returns userInfoUseCase.isLoggedIn and each write
         * calls saveFlag, so the value lives in UserInfoUseCase and not in this object.
         */
        var isEnabled: Boolean
            get() = userInfoUseCase.isLoggedIn
            set(value) = userInfoUseCase.saveFlag(value)
    }

    interface View : ErrorHanding {
        fun showSettings(loginModule: LoginModule?, biometricEnabled: Boolean)
        fun navigateBack()
        fun gotoSettingMailaddressId()
        fun gotoSettingMailaddressWeb()
        fun gotoSettingPasswordId()
        fun gotoSettingPasswordWeb()
        fun showLogoutConfirm()
        fun startBiometricCertification()
        fun showBiometricError(errorCode: Int)
        fun showBiometricFailed()
        fun showSwitchSuccess()
        fun showIndicator()
        fun hideIndicator()
        fun dispatchErrorCode(errorCode: ApiErrorType, errorMessage: String?, errorDetail: String?, tag: String)
    }
}

package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric

import android.content.Context
import app.auth.usecase.biometric.BiometricKeyRegisterUseCase
import app.auth.usecase.biometric.BiometricLoginUseCase
import app.domain.usecase.UserInfoUseCase
import app.util.ActivityIndicatorUtil
import app.util.ApiErrorType
import app.util.PopupUtil
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import jp.co.mimevel.sliapp.android.presentation.register.dispatchErrorCompleted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Presenter of the biometric opt-in: "Use" shows the biometric prompt; once it succeeds a key
 * pair is registered with the server (challenge + creat_public_key) and a login with a signature
 * proves it works. "Not use" skips all of that.
 */
class RegisterUserInfoBiometricPresenter(
    internal var view: View?,
    internal val userInfoUseCase: UserInfoUseCase,
    internal val biometricKeyRegisterUseCase: BiometricKeyRegisterUseCase,
    internal val biometricLoginUseCase: BiometricLoginUseCase
) {

    interface View : ErrorHanding {
        fun showSuccessPopUp()
        fun showDeviceChangeContent()
        fun showRegisterContent()
        fun gotoMailAddressChange()
        fun showFailedPopUp()
        fun showErrorPopUp(errorCode: Int)
        fun showIndicator()
        fun serverMaintenance(errorCode: ApiErrorType, errorMessage: String?, errorDetail: String?)
        fun showBiometric()
        fun gotoTop()

        /**
         * These defaults ignore the button title, the negative and closeable flags and
         * closeButtonClicked, and show the same generic popup.
         */
        fun showErrorPopUp(errorCode: ApiErrorType, detail: String?, subDetail: String?) {
            dispatchErrorCompleted(errorCode, detail, subDetail)
        }

        fun showErrorPopUpWithButton(
            errorCode: ApiErrorType, detail: String?, subDetail: String?, buttonTitle: String?,
            showNegative: Boolean, closeable: Boolean, closeButtonClicked: () -> Unit
        ) {
            dispatchErrorCompleted(errorCode, detail, subDetail)
        }

        fun showFailedPopUp(
            errorCode: ApiErrorType, detail: String?, subDetail: String?, closeable: Boolean,
            closeButtonClicked: () -> Unit
        ) {
            dispatchErrorCompleted(errorCode, detail, subDetail)
        }

        fun showMessage(message: String) {
            PopupUtil.Companion.getInstance().showMessage(context, message)
        }

        fun showServerMaintenance(errorCode: ApiErrorType, detail: String?, subDetail: String?) {
            serverMaintenance(errorCode, detail, subDetail)
        }

        fun hideIndicator() {
            ActivityIndicatorUtil.getInstance().hide()
        }
    }

    /**
     * What the key registration and the biometric login are made for: the customer's app client
     * ID (sub), login ID (main) and the device ID (extra).
     */
    internal inner class BiometricInfo {
        fun getMainValue(): String = userInfoUseCase.customerName

        fun getSubValue(): String? = LoginInfoSingleton.getInstance().loginModule?.appClientId

        fun getExtraValue(): String = userInfoUseCase.deviceId

        // Login with biometrics is offered from now on.
        fun setVerified(verified: Boolean) {
            // saveFlag persists the flag, so it outlives this screen.
            userInfoUseCase.saveFlag(verified)
        }
    }

    internal val biometricInfo = BiometricInfo()

    fun initContent(fromDeviceChange: Boolean) {
        if (fromDeviceChange) {
            view?.showDeviceChangeContent()
        } else {
            view?.showRegisterContent()
        }
    }

    /**
     * Runs on the main dispatcher; the returned Job lets a caller wait for or cancel the work.
     */
    fun onUseBiometricClicked(): Job = GlobalScope.launch(Dispatchers.Main) {
        BiometricCertificationClickCoroutine(this@RegisterUserInfoBiometricPresenter).invoke()
    }

    fun onNotUseBiometricClicked(fromDeviceChange: Boolean) {
        next(fromDeviceChange)
    }

    fun onSuccessPopUpClosed(fromDeviceChange: Boolean) {
        next(fromDeviceChange)
    }

    /**
     * The device-change flow goes on to mail address change; registration ends at the top screen.
     */
    private fun next(fromDeviceChange: Boolean) {
        if (fromDeviceChange) {
            view?.gotoMailAddressChange()
        } else {
            view?.gotoTop()
        }
    }

    // The prompt reports its results off the main thread; each goes on on the main thread.
    fun onAuthenticationFailed(): Job = GlobalScope.launch(Dispatchers.Main) {
        BiometricFailedCoroutine(this@RegisterUserInfoBiometricPresenter).invoke()
    }

    fun onAuthenticationError(errorCode: Int): Job = GlobalScope.launch(Dispatchers.Main) {
        BiometricErrorCoroutine(this@RegisterUserInfoBiometricPresenter, errorCode).invoke()
    }

    fun onAuthenticationSucceeded(): Job {
        // The context is read before launch, on the calling thread. If the view is gone by then,
        // only the indicator step runs and no key is registered.
        val context = view?.context
        return GlobalScope.launch(Dispatchers.Main) {
            VerifyAuthDataIndicatorCoroutine(this@RegisterUserInfoBiometricPresenter).invoke()
            if (context != null) {
                VerifyAuthDataOuterCoroutine(this@RegisterUserInfoBiometricPresenter, context).invoke()
            }
        }
    }

    // Runs the key registration and the biometric login again.
    fun retry(context: Context): Job = GlobalScope.launch(Dispatchers.Main) {
        // VerifyAuthDataIndicatorCoroutine is not run again here; only the registration and login
        // are repeated.
        VerifyAuthDataOuterCoroutine(this@RegisterUserInfoBiometricPresenter, context).invoke()
    }
}

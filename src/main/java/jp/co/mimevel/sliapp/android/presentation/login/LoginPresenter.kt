/*
 * Drives the login screen: it fills in the saved login ID, offers biometric login, and runs
 * password or biometric login on IO threads while updating the view on the main thread. Each login
 * first refreshes the session through checkSession, then hands the entities to loggedIn. loggedIn
 * publishes the login module, saves customer ID, app client ID and token, and routes to device
 * change, terms re-consent or top. Background results and errors come back in Ref holders. A
 * non-null error code is dispatched to the view with an action key that retryWithTag later uses to
 * repeat the same action.
 */
package jp.co.mimevel.sliapp.android.presentation.login

import app.auth.usecase.AdAuthUseCase
import app.auth.usecase.LoginUseCase
import app.auth.usecase.biometric.BiometricAvailabilityUseCase
import app.auth.usecase.biometric.BiometricLoginUseCase
import app.domain.usecase.TermsUseCase
import app.domain.usecase.UserInfoUseCase
import app.entity.LoginEntity
import app.entity.TermsInfo
import app.mapper.authentication.LoginInfoMapper
import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * ログイン画面のプレゼンター
 *
 * ログイン (ID・パスワード / 生体認証) の後、別端末からのログインなら機種変更の手続き、
 * 利用規約が更新されていれば規約の再同意、どちらでもなければトップへ進む。
 */
class LoginPresenter(
    internal var view: View?,
    private val userInfoUseCase: UserInfoUseCase,
    private val adAuthUseCase: AdAuthUseCase,
    private val loginRepository: app.domain.datasource.auth.LoginUseCase,
    private val loginUseCase: LoginUseCase,
    private val termsUseCase: TermsUseCase,
    private val biometricLoginUseCase: BiometricLoginUseCase,
    private val biometricAvailabilityUseCase: BiometricAvailabilityUseCase
) {
    /**
     * 直近のログイン結果 (機種変更の判定に使う)
     */
    private var loginEntity: LoginEntity? = null

    /**
     * 端末の情報: ログインで送る端末ID (ADアカウント) と、端末が保持するアプリクライアントID
     */
    internal val deviceInfo: LoginDeviceInfo
        get() = LoginDeviceInfo(userInfoUseCase.deviceId, userInfoUseCase.customerId)

    internal fun loginCheckUseCase() = LoginCheckUseCase(adAuthUseCase)

    internal fun loginExecuteUseCase() = LoginExecuteUseCase(loginUseCase)

    /**
     * deviceInfo is read at call time, so the use case gets the current deviceId.
     */
    internal fun loginSaveUseCase() = LoginSaveUseCase(loginRepository, deviceInfo.deviceId)

    /**
     * Captures loginEntity as it is now, so it only sees a result after loggedIn has set the
     * field.
     */
    internal fun loginDeviceUseCase() = LoginDeviceUseCase(loginEntity)

    internal fun loginFetchUseCase() = LoginFetchUseCase(termsUseCase)

    /**
     * 保存済みのログインIDを入れ、生体認証を登録済みの端末なら生体認証ログインのボタンを出す
     */
    fun initView() {
        val loginId = userInfoUseCase.customerName
        // An empty saved name leaves the field as it is.
        if (loginId.isNotEmpty()) {
            view?.setLoginId(loginId)
        }
        // Both checks must hold: a user already logged in on this device, and biometrics
        // available.
        if (userInfoUseCase.isLoggedIn && biometricAvailabilityUseCase.isBiometricAvailable) {
            view?.showBiometricLogin()
        }
    }

    /**
     * ID・パスワードでログイン (「ログイン情報を保存」が付いていればログイン状態を保持する)
     */
    fun login(userId: String, password: String): Job = GlobalScope.launch(Dispatchers.Main) {
        // Empty input is rejected before any network call.
        if (userId.isEmpty() || password.isEmpty()) {
            view?.showInputError()
            return@launch
        }
        // On failure checkSession has already shown the error under "login", so a retry runs this
        // method again.
        if (!checkSession("login")) {
            return@launch
        }
        val result = Ref.ObjectRef<Any?>()
        val errorCode = Ref.ObjectRef<Any?>()
        val errorMessage = Ref.ObjectRef<Any?>()
        val errorDetail = Ref.ObjectRef<Any?>()
        // Read on the main thread before switching to IO; a null view counts as unchecked.
        val remember = view?.isChecked() == true
        withContext(Dispatchers.IO) {
            // Only the execute path gets the message and detail refs, so on the remember path
            // those reach the view as null.
            if (remember) {
                loginSaveCall(userId, password, result, errorCode)
            } else {
                loginExecuteCall(userId, password, result, errorCode, errorMessage, errorDetail)
            }
        }
        // A non-null errorCode means failure; it must hold an ApiErrorType for the cast to
        // succeed.
        if (errorCode.element != null) {
            view?.dispatchErrorCode(
                errorCode.element as ApiErrorType,
                errorMessage.element as String?,
                errorDetail.element as String?,
                "login"
            )
            return@launch
        }
        // Reached only when no error was set, with result assumed to hold the entity list.
        @Suppress("UNCHECKED_CAST")
        loggedIn(userId, result.element as List<LoginEntity>)
    }

    fun biometricLoginClicked() {
        view?.showBiometricPrompt()
    }

    /**
     * 生体認証成功: チャレンジに端末の鍵で署名してログインする
     */
    fun onSuccess(): Job = GlobalScope.launch(Dispatchers.Main) {
        // The "biometric" key makes retryWithTag call onSuccess again.
        if (!checkSession("biometric")) {
            return@launch
        }
        val loginId = userInfoUseCase.customerName
        var entities: List<LoginEntity>? = null
        var error: ApiException2? = null
        withContext(Dispatchers.IO) {
            try {
                // If the view is gone, the block returns with entities and error both null, and
                // nothing further happens.
                entities = biometricLoginUseCase.loginWithBiometric(
                    userInfoUseCase.customerId,
                    loginId,
                    view?.context ?: return@withContext
                )
            } catch (e: ApiException2) {
                error = e
            }
        }
        error?.let {
            // A missing errorType is reported as UNKNOWN_ERROR.
            view?.dispatchErrorCode(it.errorType ?: ApiErrorType.UNKNOWN_ERROR, it.errorMessage, it.errorDetail, "biometric")
            return@launch
        }
        entities?.let { loggedIn(loginId, it) }
    }

    /**
     * 生体認証のエラー (取消し以外) はメッセージを出す
     */
    fun onError(errorCode: Int) {
        // Pressing the negative button or a user cancel stays silent; any other code shows the
        // message.
        if (errorCode != androidx.biometric.BiometricPrompt.ERROR_NEGATIVE_BUTTON &&
            errorCode != androidx.biometric.BiometricPrompt.ERROR_USER_CANCELED
        ) {
            view?.showBiometricError()
        }
    }

    /**
     * 認証に失敗しても画面は開いたままなので、やり直しはプロンプトに任せる
     */
    fun onFailed() {
    }

    fun clearLoginForm() {
        view?.clearLoginForm()
    }

    fun gotoReissuePassword(): Job = GlobalScope.launch(Dispatchers.Main) {
        gotoReissuePasswordAction()
    }

    fun gotoLoginPasswordForget(): Job = GlobalScope.launch(Dispatchers.Main) {
        gotoLoginPasswordForgetAction()
    }

    /**
     * Tags match the action keys passed to dispatchErrorCode; a null or unknown tag does nothing.
     */
    fun retryWithTag(tagName: String?, userId: String, password: String) {
        when (tagName) {
            "login" -> login(userId, password)
            "biometric" -> onSuccess()
            "gotoReissuePasswordClicked" -> gotoReissuePassword()
            "gotoLoginPasswordForgetClicked" -> gotoLoginPasswordForget()
        }
    }

    fun onDestroy() {
        // Later view calls become no-ops; jobs already launched are not cancelled here.
        view = null
    }

    /**
     * 通信の前に保存済みADアカウントでアクセストークンを取り直す (失敗はエラー表示)
     */
    private suspend fun checkSession(actionKey: String): Boolean {
        val errorCode = Ref.ObjectRef<Any?>()
        val errorMessage = Ref.ObjectRef<Any?>()
        val errorDetail = Ref.ObjectRef<Any?>()
        withContext(Dispatchers.IO) {
            // loginCheckCall reports failure only through the refs; errorCode stays null on
            // success.
            loginCheckCall(errorCode, errorMessage, errorDetail)
        }
        if (errorCode.element != null) {
            view?.dispatchErrorCode(
                errorCode.element as ApiErrorType,
                errorMessage.element as String?,
                errorDetail.element as String?,
                actionKey
            )
            // The error is already shown, so callers just stop.
            return false
        }
        return true
    }

    /**
     * ログイン後: ログイン情報を保持し、機種変更 → 規約更新 → トップの順に行き先を決める
     */
    private suspend fun loggedIn(loginId: String, entities: List<LoginEntity>) {
        // Only the first entity is kept; an empty list leaves it null, and LoginDeviceUseCase then
        // returns null.
        loginEntity = entities.firstOrNull()
        val loginModule = LoginInfoMapper().map(entities)
        // The mapped module is shared through LoginInfoSingleton before the IO step.
        LoginInfoSingleton.getInstance().setLoginModule(loginModule)

        // 端末が保持していたアプリクライアントIDと比べるため、保存より先に判定する
        val kind = Ref.ObjectRef<Any?>()
        val deviceError = Ref.ObjectRef<Any?>()
        withContext(Dispatchers.IO) {
            loginDeviceCall(kind, deviceError)
            userInfoUseCase.saveCustomerId(loginId)
            // Null appClientId or token is stored as an empty string.
            userInfoUseCase.saveAppClientId(loginModule.appClientId ?: "")
            userInfoUseCase.saveToken(loginModule.appEtrSt ?: "")
            // ログイン日時の記録 (前回のログイン日時へ送る)
            userInfoUseCase.clearCache()
        }
        // A device change ends the flow here; terms are not fetched.
        if (kind.element == LoginIdKind.LOGIN_DIFFERENCEAPPCLNID) {
            view?.gotoDeviceChange()
            return
        }

        val terms = Ref.ObjectRef<Any?>()
        val errorCode = Ref.ObjectRef<Any?>()
        val errorMessage = Ref.ObjectRef<Any?>()
        val errorDetail = Ref.ObjectRef<Any?>()
        withContext(Dispatchers.IO) {
            loginFetchCall(terms, errorCode, errorMessage, errorDetail)
        }
        // Errors here use the "login" key, so a retry repeats the whole login, not just the terms
        // fetch.
        if (errorCode.element != null) {
            view?.dispatchErrorCode(
                errorCode.element as ApiErrorType,
                errorMessage.element as String?,
                errorDetail.element as String?,
                "login"
            )
            return
        }
        // With no terms it goes to top; e.g. stored 2 and current 3 go to re-consent, while
        // current 2 goes to top.
        val termsInfo = terms.element as TermsInfo?
        // 同意済みの規約バージョン (未同意は-1) より新しい規約があれば再同意へ
        if (termsInfo != null && termsInfo.version > userInfoUseCase.retryCount) {
            view?.gotoUsageContractUpdated(termsInfo.termsOfService, termsInfo.version)
        } else {
            view?.gotoTop()
        }
    }

    /**
     * Implemented by the login screen; the actionKey given to dispatchErrorCode comes back through
     * retryWithTag.
     */
    interface View : ErrorHanding {
        fun isChecked(): Boolean

        fun dispatchErrorCode(errorCode: ApiErrorType, title: String?, detail: String?, actionKey: String?)

        fun showInputError()

        fun setLoginId(loginId: String)

        fun clearLoginForm()

        fun showBiometricLogin()

        fun showBiometricPrompt()

        fun showBiometricError()

        fun gotoTop()

        fun gotoUsageContractUpdated(usageContract: String, termsVersion: Int)

        fun gotoDeviceChange()

        fun gotoReissuePassword()

        fun gotoLoginPasswordForget()
    }
}

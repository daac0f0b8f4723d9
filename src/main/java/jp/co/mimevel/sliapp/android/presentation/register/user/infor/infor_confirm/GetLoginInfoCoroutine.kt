/*
 * Logs the newly registered customer in and moves on from the confirm screen. The ID and password
 * come from the presenter's register module. The login use case runs on Dispatchers.Default, and
 * its result or error comes back through local variables. On success, LoginInfoMapper turns the
 * entities into a login module, which is kept on the presenter and in LoginInfoSingleton, and its
 * client ID and token are saved. The view then opens biometric setup or the top screen; a null
 * view shows nothing.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_confirm

import app.entity.LoginEntity
import app.mapper.authentication.LoginInfoMapper
import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Block of RegisterUserInfoConfirmPresenter.getLoginInfo: logs the new customer in with the ID
 * and password just registered, keeps the session, then offers biometric login when the device
 * has it, or opens the top screen.
 */
internal class GetLoginInfoCoroutine(
    private val presenter: RegisterUserInfoConfirmPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val registerModule = presenter.registerModule
        val idPassword = registerModule.registerIdPasswordModule
        val identification = registerModule.registerIdentificationModule
        // The web-service way keeps the web-service ID and password unless others were chosen.
        val userId = idPassword.loginId.ifEmpty { identification.webServiceId }
        // Each value falls back on its own, so a chosen ID with an empty password logs in with
        // that ID and the web-service password.
        val password = idPassword.password.ifEmpty { identification.webServicePwd }
        val userInfoUseCase = presenter.userInfoUseCase

        var loginEntities: List<LoginEntity>? = null
        var errorCode: ApiErrorType? = null
        var errorMessage: String? = null
        var errorDetail: String? = null
        // Only ApiException2 is caught here and copied into the three error values; any other
        // exception leaves this block uncaught.
        withContext(Dispatchers.Default) {
            try {
                loginEntities = RegisterUserInfoConfirmPresenter.`access$getLoginUseCase$p`(presenter)
                    .login(userId, password, userInfoUseCase.deviceId, false)
            } catch (e: ApiException2) {
                errorCode = e.errorType
                errorMessage = e.errorMessage
                errorDetail = e.errorDetail
            }
        }
        if (errorCode != null) {
            // The "getLoginInfo" tag lets a retry repeat this login, and the return keeps nothing
            // of the failed attempt.
            presenter.view?.dispatchErrorCode(errorCode!!, errorMessage, errorDetail, "getLoginInfo")
            return
        }
        // With no error recorded the login call returned, so the !! fails only if it returned
        // null.
        val loginModule = LoginInfoMapper().map(loginEntities!!)
        RegisterUserInfoConfirmPresenter.`access$setLoginModule$p`(presenter, loginModule)
        // The session is stored before any navigation, so the next screen can read it from
        // LoginInfoSingleton.
        LoginInfoSingleton.getInstance().setLoginModule(loginModule)
        userInfoUseCase.saveAppClientId(loginModule.appClientId)
        // saveToken is called only when appEtrSt is non-null; otherwise the stored token is not
        // touched here.
        loginModule.appEtrSt?.let { userInfoUseCase.saveToken(it) }
        if (RegisterUserInfoConfirmPresenter.`access$getBiometricUseCase$p`(presenter).isBiometricAvailable) {
            presenter.view?.gotoBiometricSetting()
        } else {
            presenter.view?.gotoTop()
        }
    }
}

package jp.co.mimevel.sliapp.android.presentation.register.indentification

import app.auth.usecase.LoginUseCase
import app.domain.usecase.EventTrackUseCase
import app.domain.usecase.UserInfoUseCase
import app.usecase.customer.InvitationCodeCheckUseCase
import auth.register.RegisterIdentificationModule
import auth.register.RegisterModule
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Presenter of the identification screen: the user picks the invitation-code way or the
 * web-service ID way, and Next checks the chosen one with the server.
 */
class RegisterIdentificationPresenter(
    private var view: View?,
    private var registerModule: RegisterModule,
    private val eventTrackUseCase: EventTrackUseCase,
    private val loginUseCase: LoginUseCase,
    private val invitationCodeCheckUseCase: InvitationCodeCheckUseCase,
    private val userInfoUseCase: UserInfoUseCase
) {

    interface View : ErrorHanding {
        fun disableNextButton()
        fun enableNextButton()
        fun gotoWebIdError()
        fun gotoUserInfoConfirm(registerModule: RegisterModule)
        fun gotoUserInfo(registerModule: RegisterModule)
        fun setResultOrNot(registerModule: RegisterModule)
        fun gotoForgetIdPasswordPage()
        fun getRegisterModule()
        fun showInviteDialog()
        fun showWebserviceDialog()
        fun showWebArea()
        fun showIvCodeArea()
        fun showError()
        fun showErrorWebIdOnly()
        fun dataBinding(registerModule: RegisterModule, inputtedFlag: Boolean)
    }

    fun initialize() {
        view?.dataBinding(registerModule, false)
    }

    fun setRegisterModule(registerModule: RegisterModule) {
        this.registerModule = registerModule
        view?.dataBinding(registerModule, false)
    }

    fun applyInviteCodeMode() {
        view?.showIvCodeArea()
    }

    fun applyWebIdMode() {
        view?.showWebArea()
    }

    // The invitation-code radio and its row
    fun resend() = applyInviteCodeMode()

    // The web-service radio and its row
    fun retry() = applyWebIdMode()

    // The invitation-code tips icon
    fun next() {
        view?.showInviteDialog()
    }

    // The web-service tips icon
    fun back() {
        view?.showWebserviceDialog()
    }

    // The "forgot ID or password" link
    fun cancel() {
        view?.gotoForgetIdPasswordPage()
    }

    /**
     * Next is usable when the chosen way has all its fields filled: the code, or both ID and
     * password.
     */
    fun validateInputs(
        isCodeMode: Boolean,
        isWebIdMode: Boolean,
        inviteCode: String,
        webServiceId: String,
        webServicePassword: String
    ) {
        // Only the chosen way's fields count, so an ID and password typed in the web area do not
        // enable Next in code mode. If neither mode flag is set, Next stays disabled.
        val filled = (isCodeMode && inviteCode.isNotEmpty()) ||
                (isWebIdMode && webServiceId.isNotEmpty() && webServicePassword.isNotEmpty())
        if (filled) view?.enableNextButton() else view?.disableNextButton()
    }

    fun validateInviteInputs(isCodeMode: Boolean, inviteCode: String, webServiceId: String, webServicePassword: String) {
        // The two ways are exclusive here: web mode is always the opposite of code mode.
        validateInputs(isCodeMode, !isCodeMode, inviteCode, webServiceId, webServicePassword)
    }

    /**
     * Invitation code: check_status, then the name screen. Web service ID: login with it, then the
     * confirm screen.
     */
    fun submit(isInviteCode: Boolean, inviteCode: String, webServiceId: String, webServicePassword: String): Job {
        // Runs on the main dispatcher; the returned Job lets a caller wait for or cancel the
        // check.
        return GlobalScope.launch(Dispatchers.Main) {
            NextButtonClickCoroutine(this@RegisterIdentificationPresenter, isInviteCode, inviteCode, webServiceId, webServicePassword).invoke()
        }
    }

    // The Back button passes the back key code twice, like a back key press.
    fun submitWithCode(keyCode: Int, backKeyCode: Int, inviteCode: String, webServiceId: String, webServicePassword: String) {
        handleKeyDown(keyCode, backKeyCode, inviteCode, webServiceId, webServicePassword)
    }

    /**
     * Back keeps what was typed in the module and returns to the terms screen.
     */
    fun handleKeyDown(keyCode: Int, backKeyCode: Int, inviteCode: String, webServiceId: String, webServicePassword: String) {
        if (keyCode != backKeyCode) {
            return
        }
        // The module is replaced as a whole, so the mail, name, tel and note already held are
        // copied over; only the three typed fields change.
        val module = registerModule.registerIdentificationModule
        registerModule.registerIdentificationModule = RegisterIdentificationModule(
            inviteCode, webServiceId, webServicePassword,
            module.webServiceMail, module.webServiceName, module.webServiceTel, module.webServiceNote
        )
        view?.setResultOrNot(registerModule)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Only this request and result pair reloads the module from the returned intent.
        if (requestCode == 100 && resultCode == 101) {
            view?.getRegisterModule()
        }
    }

    fun trackEvent(url: String, screenName: String): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            EventTrackLaunchCoroutine(this@RegisterIdentificationPresenter, url, screenName).invoke()
        }
    }

    fun log(eventName: String, screenName: String) {
        // The event name is passed as trackEvent's url argument, and the returned Job is dropped.
        trackEvent(eventName, screenName)
    }

    companion object {
        @JvmStatic
        fun getView(presenter: RegisterIdentificationPresenter): View? = presenter.view

        @JvmStatic
        fun getRegisterModel(presenter: RegisterIdentificationPresenter): RegisterModule = presenter.registerModule

        @JvmStatic
        fun getEventTrackUseCase(presenter: RegisterIdentificationPresenter): EventTrackUseCase = presenter.eventTrackUseCase

        @JvmStatic
        fun getRepository(presenter: RegisterIdentificationPresenter): LoginUseCase = presenter.loginUseCase

        @JvmStatic
        fun getInvitationCodeCheckUseCase(presenter: RegisterIdentificationPresenter): InvitationCodeCheckUseCase =
            presenter.invitationCodeCheckUseCase

        @JvmStatic
        fun getUserSession(presenter: RegisterIdentificationPresenter): UserInfoUseCase = presenter.userInfoUseCase
    }
}

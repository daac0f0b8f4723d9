package jp.co.mimevel.sliapp.android.presentation.register.user.infor

import app.auth.usecase.InCodeIdentificationUseCase
import app.entity.InCodeIdentificationEntity
import app.util.ApiErrorType
import auth.register.RegisterModule
import auth.register.RegisterUserInfoModule
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import jp.co.mimevel.sliapp.android.presentation.register.dispatchErrorCompleted
import jp.co.mimevel.sliapp.android.presentation.view.NameKanaFormatter
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter of the name screen: the full name in katakana is checked here, then against the
 * invitation code on the server (check_user_info), which answers with the mail address the
 * one-time password goes to.
 */
class RegisterUserInfoPresenter(
    private var view: RegisterUserInfoView?,
    private var registerModule: RegisterModule,
    private val inCodeIdentificationUseCase: InCodeIdentificationUseCase
) {

    interface RegisterUserInfoView : ErrorHanding {
        // Nothing to repeat: the name is sent again with the Next button.
        override fun doRetry() {}

        fun checkButtonClickable()
        fun inputConfirmButtonClickable()
        fun inputConfirmButtonUnclickable()
        fun getRegisterModuleFromIntent()
        fun dataBinding(registerModule: RegisterModule)
        fun gotoInviteCodeCheckError(overTimesFg: Boolean)
        fun backToIdentification(registerModule: RegisterModule)
        fun gotoOneTimePassword(registerModule: RegisterModule)
        fun registerUserInfoCheckFailed(errorCodeList: List<RegisterUserInfoErrorType>, nameUnusableKana: String)
    }

    fun initialize() {
        view?.dataBinding(registerModule)
    }

    fun initializeWithRegisterModule(registerModule: RegisterModule) {
        this.registerModule = registerModule
        view?.dataBinding(registerModule)
        // Unlike initialize, coming back with a module also makes the check button usable.
        view?.checkButtonClickable()
    }

    // Each keystroke: the button is usable once something other than blanks is typed.
    fun onNameKanaTextChanged(nameKana: String) {
        onNameKanaInputChanged(nameKana)
    }

    fun onNameKanaInputChanged(nameKana: String) {
        // Only an empty string disables the button; text of blanks alone enables it.
        if (nameKana.isEmpty()) {
            view?.inputConfirmButtonUnclickable()
        } else {
            view?.inputConfirmButtonClickable()
        }
    }

    /**
     * The Next button: local checks first; only a name that passes them goes to the server.
     */
    fun checkNameKana(nameKana: String) {
        // Each unusable character is listed once, in order of first appearance; for example, "ヰヰヱ"
        // gives "ヰヱ". These four lie inside the KATAKANA range, so only this check catches them.
        val unusable = nameKana.filter { it in UNUSABLE_KANA }.toSet().joinToString("")
        val errors = ArrayList<RegisterUserInfoErrorType>()
        // Half-width and full-width spaces are allowed as separators; hiragana, Latin letters and
        // half-width katakana fail.
        if (!nameKana.all { it in KATAKANA || it == ' ' || it == '\u3000' }) {
            errors.add(RegisterUserInfoErrorType.FULL_NAME_KANA)
        }
        if (unusable.isNotEmpty()) {
            errors.add(RegisterUserInfoErrorType.SURNAME_KANA_SPECIAL)
        }
        val (lastName, firstName) = NameKanaFormatter().splitName(nameKana)
        // The limit applies to the two parts' combined length; for example, parts of 16 and 15
        // characters make 31 and fail. If either part is empty, the name also fails.
        if (lastName.isEmpty() || firstName.isEmpty() || lastName.length + firstName.length > MAX_NAME_LENGTH) {
            errors.add(RegisterUserInfoErrorType.FULL_NAME_LENGTH)
        }
        // All local errors are reported together, and the server is not called.
        if (errors.isNotEmpty()) {
            view?.registerUserInfoCheckFailed(errors, unusable)
            return
        }
        registerUserInformationButtonClicked(nameKana)
    }

    fun registerUserInformationButtonClicked(nameKana: String): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            val identifications = Ref.ObjectRef<List<InCodeIdentificationEntity>>()
            val errorType = Ref.ObjectRef<ApiErrorType?>()
            val errorMessage = Ref.ObjectRef<String?>()
            val errorDetail = Ref.ObjectRef<Any?>()
            // The server call runs on the Default dispatcher. Its results come back through the
            // Ref holders and are read on Main.
            withContext(Dispatchers.Default) {
                val block = RegisterUserInformationClickedCoroutine(
                    this@RegisterUserInfoPresenter, nameKana, identifications, errorType, errorMessage, errorDetail
                )
                // Hands the current continuation to the block, which either returns its result
                // directly or suspends and resumes the continuation later.
                suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) }
            }
            val type = errorType.element
            when {
                type == null -> {
                    // Only the first identification is used. With none, the kanji name is split
                    // from an empty string and the mail is null.
                    val identification = identifications.element?.firstOrNull()
                    val (lastNameKanji, firstNameKanji) = NameKanaFormatter().splitName(identification?.nmeNm ?: "")
                    registerModule.registerUserInfoModule = RegisterUserInfoModule(
                        lastNameKanji, firstNameKanji, nameKana, null, identification?.rvlpMiladrAr
                    )
                    view?.gotoOneTimePassword(registerModule)
                }
                // Identification tried too often for this invitation code
                errorDetail.element == "E200005" -> view?.gotoInviteCodeCheckError(true)
                // The name does not match the invitation code
                errorDetail.element == "E200006" -> view?.gotoInviteCodeCheckError(false)
                else -> view?.dispatchErrorCompleted(type, errorMessage.element, errorDetail.element as String?)
            }
        }
    }

    // The Back button passes the back key code twice, like a back key press.
    fun validate(keyCode: Int, backKeyCode: Int, nameKana: String) {
        onKeyDown(keyCode, backKeyCode, nameKana)
    }

    /**
     * Back keeps the typed name in the module and returns to identification.
     */
    fun onKeyDown(keyCode: Int, backKeyCode: Int, nameKana: String) {
        if (keyCode != backKeyCode) {
            return
        }
        val module = registerModule.registerUserInfoModule
        // Only the kana is replaced; the kanji name, tel and mail already held are kept.
        registerModule.registerUserInfoModule = RegisterUserInfoModule(
            module.lastNameKanji, module.firstNameKanji, nameKana, module.tel, module.email
        )
        view?.backToIdentification(registerModule)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == 100 && resultCode == 101) {
            view?.getRegisterModuleFromIntent()
        }
    }

    companion object {
        // Full-width katakana and the long vowel mark
        private val KATAKANA = ('\u30A1'..'\u30F6') + '\u30FC'

        // Katakana the customer register cannot store
        private const val UNUSABLE_KANA = "ヰヱヵヶ"

        private const val MAX_NAME_LENGTH = 30

        @JvmStatic
        fun getInCodeIdentificationUseCase(presenter: RegisterUserInfoPresenter): InCodeIdentificationUseCase =
            presenter.inCodeIdentificationUseCase

        @JvmStatic
        fun getRegisterModule(presenter: RegisterUserInfoPresenter): RegisterModule = presenter.registerModule
    }
}

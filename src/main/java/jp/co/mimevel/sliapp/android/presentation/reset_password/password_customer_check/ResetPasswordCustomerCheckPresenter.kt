/*
 * First step of password reset. The next button is enabled only when both fields have text.
 * checkCustomer checks the login ID and the katakana name locally and collects every failed rule
 * into one list. If the list has any error, the list and the unusable kana found go to
 * userInfoCheckFailed and nothing is sent. Only when the list is empty is the customer check
 * launched on the main dispatcher. resetPasswordModule starts with empty fields and is the object
 * passed on to later screens.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password_customer_check

import app.domain.usecase.EventTrackUseCase
import app.domain.usecase.UserInfoUseCase
import app.domain.usecase.password.IdentificationUseCase
import app.util.ApiErrorType
import app.util.PasswordValidator
import auth.resetpassword.ResetPasswordCustomerCheckModule
import auth.resetpassword.ResetPasswordModule
import auth.resetpassword.ResetPasswordOneTimePasswordModule
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import jp.co.mimevel.sliapp.android.presentation.register.user.infor.RegisterUserInfoErrorType as UserInfoErrorCode
import jp.co.mimevel.sliapp.android.presentation.view.NameKanaFormatter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * パスワード再設定 1/3: ログインIDと氏名カナで顧客を確認する (change_password)
 */
class ResetPasswordCustomerCheckPresenter(
    internal var view: View?,
    internal val eventTrackUseCase: EventTrackUseCase,
    internal val identificationUseCase: IdentificationUseCase,
    private val userInfoUseCase: UserInfoUseCase
) {
    /**
     * 次の画面へ渡す再設定の情報 (顧客確認の結果を入れる)
     */
    internal val resetPasswordModule = ResetPasswordModule(
        ResetPasswordCustomerCheckModule("", "", "", "", ""),
        ResetPasswordOneTimePasswordModule("")
    )

    /**
     * 端末ID (顧客確認で送る)
     */
    internal val deviceId: String
        get() = userInfoUseCase.deviceId

    /**
     * 両方の欄に入力があるときだけ次へを押せる
     */
    fun checkInput(loginId: String, nameKana: String) {
        if (loginId.isEmpty() || nameKana.isEmpty()) {
            view?.inputConfirmButtonUnclickable()
        } else {
            view?.inputConfirmButtonClickable()
        }
    }

    /**
     * 入力を確かめ、通れば顧客確認を送る
     */
    fun checkCustomer(loginId: String, nameKana: String) {
        val validator = PasswordValidator()
        val errors = ArrayList<UserInfoErrorCode>()
        // The ID gets at most one error: the format is checked only once the ID is all Latin-1, so
        // an ID with full-width letters reports only REGISTER_ID_HANKAKU.
        if (!validator.isLatin1(loginId)) {
            errors.add(UserInfoErrorCode.REGISTER_ID_HANKAKU)
        } else if (!validator.isValidLoginId(loginId)) {
            errors.add(UserInfoErrorCode.REGISTER_ID)
        }
        // Each unusable kana is kept once, in order of first appearance, because toSet keeps
        // insertion order: "ヰヱヰ" gives "ヰヱ".
        val unusable = nameKana.filter { it in UNUSABLE_KANA }.toSet().joinToString("")
        // KATAKANA spans ァ to ヶ plus ー and includes all of ヰヱヵヶ, so those pass here and are caught
        // only by the separate unusable check; hiragana, the middle dot and Latin letters fail
        // here. Half-width and full-width spaces are allowed.
        if (!nameKana.all { it in KATAKANA || it == ' ' || it == '\u3000' }) {
            errors.add(UserInfoErrorCode.FULL_NAME_KANA)
        }
        if (unusable.isNotEmpty()) {
            errors.add(UserInfoErrorCode.SURNAME_KANA_SPECIAL)
        }
        // An empty part from splitName is a length error, and the limit covers both parts
        // together: parts of 20 and 11 characters make 31, which is over MAX_NAME_LENGTH.
        val (lastName, firstName) = NameKanaFormatter().splitName(nameKana)
        if (lastName.isEmpty() || firstName.isEmpty() || lastName.length + firstName.length > MAX_NAME_LENGTH) {
            errors.add(UserInfoErrorCode.FULL_NAME_LENGTH)
        }
        // Every collected error is reported at once, so one tap can show ID, character and length
        // errors together.
        if (errors.isNotEmpty()) {
            view?.userInfoCheckFailed(errors, unusable)
            return
        }
        // The request runs only after every local check has passed.
        GlobalScope.launch(Dispatchers.Main) {
            nextButtonClicked(loginId, nameKana)
        }
    }

    /**
     * ウェブの再発行ページのリンク
     */
    fun resetWebLinkClicked() {
        view?.gotoResetWebLink()
    }

    fun backButtonClicked() {
        view?.backButtonClicked()
    }

    fun trackEvent(redirectUrl: String, activityName: String): Job = GlobalScope.launch(Dispatchers.Main) {
        doEventTrack(redirectUrl, activityName)
    }

    interface View : ErrorHanding {
        fun backButtonClicked()

        fun inputConfirmButtonClickable()

        fun inputConfirmButtonUnclickable()

        fun gotoResetPassword(resetPasswordModule: ResetPasswordModule)

        fun gotoOneTimePassword(resetPasswordModule: ResetPasswordModule)

        fun gotoCustomerCheckError()

        fun gotoWebIdPassword()

        fun gotoResetWebLink()

        fun userInfoCheckFailed(errorCodeList: List<UserInfoErrorCode>, nameUnusableKana: String)

        fun showIdUselessErrorDialog()

        fun dispatchErrorCode(errorCode: ApiErrorType, errorMessage: String?, errorDetail: String?) =
            doOnError(errorCode, errorMessage, errorDetail, "nextButton", true, false) {}
    }

    companion object {
        /**
         * A list of every character in the range plus the long-vowel mark; each `in` check scans
         * it.
         */
        private val KATAKANA = ('\u30A1'..'\u30F6') + '\u30FC'

        // Katakana the customer register cannot store
        private const val UNUSABLE_KANA = "ヰヱヵヶ"

        private const val MAX_NAME_LENGTH = 30
    }
}

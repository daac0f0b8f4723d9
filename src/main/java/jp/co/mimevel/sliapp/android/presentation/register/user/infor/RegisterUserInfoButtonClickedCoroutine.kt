/*
 * Handles the register-user-info button. It saves the email into the register repository and
 * reuses any stored identifications. If none are stored, it fetches one on Dispatchers.Default
 * through RegisterUserInfoButtonClickedInnerCoroutine. That inner call reports back through Ref
 * holders, which this class reads after withContext returns to choose a View update.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor

import app.login.InCodeIdentification
import app.mapper.authentication.InCodeIdentificationDomainMapper
import app.util.ApiErrorType
import auth.register.RegisterUserInfoModule
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 起動元: RegisterUserInfoPresenter.registerUserInformationButtonClicked
 * 役割: 利用者情報登録ボタン押下時に本人確認情報を取得し、結果を View に通知します。
 */
internal class RegisterUserInfoButtonClickedCoroutine(
    val presenter: RegisterUserInfoPresenter,
    val email: String
) {
    suspend operator fun invoke() {
        // The save runs first on every call, including the early-return path below.
        presenter.registerRepository.save(RegisterUserInfoModule(null, null, email, null, ""))

        val appInCodeIdentifications = presenter.registerRepository.getIdentifications()
        val inCodeIdentificationEntities = presenter.convertEntities(inCodeIdentifications = appInCodeIdentifications)
        // Stored identifications skip the network path: the View shows them together with the
        // email key, and nothing is fetched.
        if (inCodeIdentificationEntities.isNotEmpty()) {
            presenter.view?.showIdentifications(inCodeIdentificationEntities, presenter.toEmailKey(email))
            return
        }

        // Filled by the background call; an error leaves the list empty and sets the error fields
        val inCodeIdentifications = Ref.ObjectRef<List<InCodeIdentification>?>()
        val apiErrorType = Ref.ObjectRef<ApiErrorType?>()
        val errorMessage = Ref.ObjectRef<String?>()
        val errorDetail = Ref.ObjectRef<String?>()
        withContext(Dispatchers.Default) {
            RegisterUserInfoButtonClickedInnerCoroutine(
                this@RegisterUserInfoButtonClickedCoroutine,
                inCodeIdentifications,
                apiErrorType,
                errorMessage,
                errorDetail
            ).invoke()
        }

        // A null error type means success. Only the first returned identification is mapped, and
        // its code is appended to the repository's identification list before the View receives
        // the repository.
        if (apiErrorType.element == null) {
            val inCodeIdentification = InCodeIdentificationDomainMapper()
                .map(inCodeIdentifications.element!![0])
            presenter.registerRepository.getIdentifications().add(inCodeIdentification.getCode())
            presenter.view?.updateRegisterModule(presenter.registerRepository)
        } else if (errorDetail.element == "E200005") {
            presenter.view?.setNextButtonEnabled(false)
        } else if (errorDetail.element == "E200006") {
            presenter.view?.setNextButtonEnabled(true)
        } else {
            presenter.view?.let { v ->
                v.dispatchErrorCompleted(
                    errorCode = apiErrorType.element!!,
                    errorMessage = errorMessage.element,
                    errorDetail = errorDetail.element,
                    logout = false
                )
            }
        }
    }
}

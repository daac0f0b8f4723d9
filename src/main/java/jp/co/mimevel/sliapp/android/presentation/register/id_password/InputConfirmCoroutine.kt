package jp.co.mimevel.sliapp.android.presentation.register.id_password

import auth.register.RegisterIdPasswordModule
import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.presentation.register.dispatchErrorCompleted
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Registers the input, stops if existing IDs remain after filtering, otherwise checks login and
 * routes to the next screen or error display.
 */
internal class InputConfirmCoroutine(
    val outer: RegisterIdPasswordPresenter,
    val inputId: String,
    private val inputPassword: String,
    private val inputConfirm: String,
) {
    suspend operator fun invoke() {

        val registerModule = RegisterIdPasswordModule(inputId, inputPassword, inputConfirm)
        RegisterIdPasswordPresenter.getRegisterUseCase(outer).registerIdPasswordModule = registerModule

        // The input is kept in the module before the check, so Back and the confirm screen see it.
        val existingIds = RegisterIdPasswordPresenter.filterDuplicates(outer, RegisterIdPasswordPresenter.getRegisterUseCase(outer).registerIdPasswordModule)
        if (existingIds.isNotEmpty()) {
            RegisterIdPasswordPresenter.getView(outer)?.registerIdPasswordCheckFailed(existingIds)
            // With rule errors shown, the server check is skipped entirely.
            return
        }

        // Filled in by the login check when it fails
        val responseRef = Ref.ObjectRef<ApiErrorType?>()
        val messageRef = Ref.ObjectRef<String?>()
        val codeRef = Ref.ObjectRef<String?>()
        // The login call runs on the Dispatchers.Default context; results come back only through the refs.
        withContext(Dispatchers.Default) {
            ConfirmLoginErrorCoroutine(this@InputConfirmCoroutine, responseRef, messageRef, codeRef).invoke()
        }
        val response = responseRef.element
        val errorMessage = messageRef.element
        val errorCode = codeRef.element

        if (response == null) {
            RegisterIdPasswordPresenter.getView(outer)?.backToUserInfo(RegisterIdPasswordPresenter.getRegisterUseCase(outer))
        } else {
            // This code shows the duplicate-ID view and still falls through to the general error
            // dispatch.
            if (errorCode == "E200001") {
                RegisterIdPasswordPresenter.getView(outer)?.showErrorId()
            }
            RegisterIdPasswordPresenter.getView(outer)?.dispatchErrorCompleted(response, errorMessage, errorCode, false)
        }
    }
}

/*
 * Runs the invite-code identification for the entered name and records how it ended in shared
 * reference cells. It passes the invitation code from the presenter's RegisterModule and the two
 * parts of the split name to the use case, and puts the returned list in registerModuleRef. An
 * ApiException2 is caught and its type, message and detail are copied into the three error refs.
 * Only ApiException2 is caught, so any other exception leaves all refs as they were.
 */
package jp.co.mimevel.sliapp.android.presentation.register.user.infor

import app.entity.InCodeIdentificationEntity
import jp.co.mimevel.sliapp.android.presentation.view.NameKanaFormatter
import app.util.ApiErrorType
import app.util.ApiException2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Background block of RegisterUserInfoPresenter.registerUserInformationButtonClicked:
// runs the identification and stores either the result or the error details in the refs.
internal class RegisterUserInformationClickedCoroutine(
  private val presenter: RegisterUserInfoPresenter,
  private val inputValue: String,
  private val registerModuleRef: Ref.ObjectRef<List<InCodeIdentificationEntity>>,
  private val errorCodeRef: Ref.ObjectRef<ApiErrorType?>,
  private val messageRef: Ref.ObjectRef<String?>,
  private val exceptionRef: Ref.ObjectRef<Any?>,
) : Function2<CoroutineScope, Continuation<Unit?>, Any?> {
  override operator fun invoke(scope: CoroutineScope, completion: Continuation<Unit?>): Any? {
    try {
      // splitName runs twice on the same input, taking the first part from one Pair and the second
      // part from the other.
      this@RegisterUserInformationClickedCoroutine.registerModuleRef.element =
          RegisterUserInfoPresenter.getInCodeIdentificationUseCase(this@RegisterUserInformationClickedCoroutine.presenter).identify(RegisterUserInfoPresenter.getRegisterModule(this@RegisterUserInformationClickedCoroutine.presenter).registerIdentificationModule.invitationCode, NameKanaFormatter().splitName(this@RegisterUserInformationClickedCoroutine.inputValue).first, NameKanaFormatter().splitName(this@RegisterUserInformationClickedCoroutine.inputValue).second)
    } catch(apiException: ApiException2) {
      // On failure registerModuleRef keeps its previous value, so a reader has to check
      // errorCodeRef to know which outcome happened.
      this@RegisterUserInformationClickedCoroutine.errorCodeRef.element = apiException.errorType
      this@RegisterUserInformationClickedCoroutine.messageRef.element = apiException.errorMessage
      this@RegisterUserInformationClickedCoroutine.exceptionRef.element = apiException.errorDetail
    }
    // Always returns Unit, whether the call succeeded or the exception was caught.
    return kotlin.Unit
  }
}

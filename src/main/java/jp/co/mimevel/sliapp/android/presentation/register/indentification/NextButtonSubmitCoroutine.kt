/*
 * Performs the submit path. It logs in with the kana, birthday and session device ID, maps the
 * result together with the name into a new identification module, and stores that module on the
 * presenter's register model. An ApiException2 is reported through the caller's refs.
 */
package jp.co.mimevel.sliapp.android.presentation.register.indentification

import app.mapper.authentication.RegisterIdentificationMapper
import app.util.ApiErrorType
import app.util.ApiException2
import kotlin.jvm.internal.Ref

internal class NextButtonSubmitCoroutine(
    private val outer: NextButtonClickCoroutine,
    private val responseRef: Ref.ObjectRef<ApiErrorType?>,
    private val messageRef: Ref.ObjectRef<String?>,
    private val codeRef: Ref.ObjectRef<String?>,
) {
    suspend operator fun invoke() {
        try {
            // If login throws, mapping and storing are skipped, so the register model keeps its
            // previous module.
            val loginEntities = RegisterIdentificationPresenter.getRepository(outer.outer).login(
                outer.inputKana, outer.inputBirthday, RegisterIdentificationPresenter.getUserSession(outer.outer).deviceId, true
            )
            val registerIdentification = RegisterIdentificationMapper().map(loginEntities, outer.inputName, outer.inputKana, outer.inputBirthday)
            // The whole module is replaced, not updated field by field.
            RegisterIdentificationPresenter.getRegisterModel(outer.outer).registerIdentificationModule = registerIdentification
        } catch (e: ApiException2) {
            responseRef.element = e.errorType
            messageRef.element = e.errorMessage
            codeRef.element = e.errorDetail
        }
    }
}

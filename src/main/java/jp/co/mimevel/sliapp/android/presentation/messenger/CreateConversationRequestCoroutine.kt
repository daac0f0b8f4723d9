package jp.co.mimevel.sliapp.android.presentation.messenger

import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.domain.serverEntity.CreatedConversationServerEntity
import kotlin.jvm.internal.Ref

/**
 * Creates the conversation on the chat service for StartConversationCoroutine; a failure is left
 * in the refs (status, message, detail, HTTP code) and null is returned.
 */
class CreateConversationRequestCoroutine(
    private val outer: StartConversationCoroutine,
    private val statusRef: Ref.ObjectRef<ApiErrorType>,
    private val conversationRef: Ref.ObjectRef<String>,
    private val errorRef: Ref.ObjectRef<String>,
    private val codeRef: Ref.ObjectRef<Int>
) {
    suspend fun invokeSuspend(): CreatedConversationServerEntity? {
        val errorCode = Ref.ObjectRef<Int?>()
        val errorTitle = Ref.ObjectRef<String?>()
        val errorMessage = Ref.ObjectRef<String?>()
        val errorType = Ref.ObjectRef<ApiErrorType?>()
        // Every ref starts as null, so on success the caller's refs are overwritten with null.
        val entity = fetchConversationCoroutine(outer.presenter, errorCode, errorTitle, errorMessage, errorType)
        statusRef.element = errorType.element
        // conversationRef receives the error title from the fetch.
        conversationRef.element = errorTitle.element
        errorRef.element = errorMessage.element
        // The HTTP status code is kept apart from the error type so the screen can show it.
        codeRef.element = errorCode.element
        return entity
    }
}

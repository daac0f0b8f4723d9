/*
 * Fetches the current conversation through ChatService and stores its id on the presenter. An
 * ApiException is not rethrown: its status code, message, detail and type go into the four
 * caller-supplied refs.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import app.message.ChatService
import app.util.ApiErrorType
import app.util.ApiException
import jp.co.mimevel.sliapp.android.domain.serverEntity.CreatedConversationServerEntity
import kotlin.jvm.internal.Ref

internal suspend fun fetchConversationCoroutine(p: MessengerPresenter, errorCodeRef :Ref.ObjectRef<Int?>, errorTitleRef :Ref.ObjectRef<String?>, errorMessageRef :Ref.ObjectRef<String?>, errorDetailRef :Ref.ObjectRef<ApiErrorType?>): CreatedConversationServerEntity?{
    var entity: CreatedConversationServerEntity? = null
    try {
        entity = ChatService.fetchConversation()
        entity?.let {
            p.conversationId = it.conversationId
        }
    } catch (e: ApiException) {
        errorCodeRef.element = e.statusCode
        errorTitleRef.element = e.errorMessage
        errorMessageRef.element = e.errorDetail
        errorDetailRef.element = e.errorType
    }
    // Null both when the fetch returned nothing and when it failed; the caller tells the two apart
    // by whether the refs were filled.
    return entity
}

package jp.co.mimevel.sliapp.android.presentation.messenger

import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendRequestEntity
import app.message.ChatService
import app.util.ApiErrorType
import app.util.ApiException
import kotlin.jvm.internal.Ref

/**
 * メッセージ送信APIコール
 */
internal suspend fun sendMessage(
        presenter: MessengerPresenter,
        data: MessageSendRequestEntity,
        errorType: Ref.ObjectRef<ApiErrorType?>,
        errorStr: Ref.ObjectRef<String?>,
        errorCode: Ref.ObjectRef<String?>) {
    // Errors are written into the caller's Ref holders instead of being thrown, so the caller must
    // inspect them afterwards. conversationId!! throws if it is null.
    try {
        // 送信
        ChatService.sendMessage(presenter.conversationId!!, data)
    } catch(e: ApiException) {
        // エラー
        errorType.element = e.errorType
        errorStr.element = e.errorMessage
        errorCode.element = e.errorDetail
    }
}

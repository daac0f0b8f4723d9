/*
 * Sends a chat message to the server and shows its progress in the view. sendMessageCoroutine
 * first waits for a startSending job when none is running. It then adds a placeholder message
 * marked as Sending and calls sendMessage on Dispatchers.Default. sendMessage reports ApiException
 * details through Ref holders instead of throwing, and the coroutine copies them into locals. On
 * an API error, the placeholder found by request id is set to Failed and the error is passed to
 * the view, which disallows retry only for HTTP forbidden.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendRequestEntity
import app.message.ChatService
import app.util.ApiErrorType
import app.util.ApiException
import kotlin.jvm.internal.Ref
import app.notice.ChatMessage
import app.util.DateFormatter
import app.util.SampleData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
        // The exception's errorDetail is reported to the caller as the error code.
        errorStr.element = e.errorMessage
        errorCode.element = e.errorDetail
    }
}

/**
 * Preconditions: entity.channelData, its appData, requestId, appClientId, senderId and senderName
 * must be non-null, and SampleData must hold a String under "userName". Otherwise building the
 * placeholder message throws.
 */
internal suspend fun CoroutineScope.sendMessageCoroutine(
    presenter: MessengerPresenter,
    messages: List<ChatMessage>,
    entity: MessageSendRequestEntity
) {
    //  送信処理中でなければ送信処理を開始し、その完了を待つ
    if (!presenter.sendingInProgress) {
        // If a send is already in progress, this step is skipped and nothing is awaited.
        presenter.startSending(messages, loading = true).join()
    }
    var apiError: ApiErrorType? = null
    var errorMessage: String? = null
    var errorDetail: String? = null

    //  送信中のメッセージを画面に追加する
    val sendMessage = ChatMessage(
        sender = ChatMessage.MessageSender.ME.value,
        name = SampleData.instance["userName"] as String,
        text = entity.text,
        sentTime = null,
        readStatus = ChatMessage.ReadStatus.NOT_SEND,
        isDeleted = false,
        isCustomer = entity.channelData!!.appData!!.isCustomer,
        documentId = null,
        requestId = entity.channelData!!.requestId!!,
        senderId = entity.channelData!!.appData!!.senderId!!,
        senderName = entity.channelData!!.appData!!.senderName!!,
        chatRoomId = entity.channelData!!.appClientId!!,
        isOtherMessage = false,
        time = DateFormatter().parse("9999-12-31T12:00:00.000Z", DateFormatter.DateFormat.DATE_TIME_FORMAT.pattern, DateFormatter.DateZone.UTC).getTime(),
        sendStatus = ChatMessage.SendStatus.Sending,
        isSelected = false,
        shareFileType = entity.channelData!!.appData!!.shareFileType?.toIntOrNull(),
        shareFileTitle = entity.channelData!!.appData!!.shareFileTitle,
        shareFileSerialNo = entity.channelData!!.appData!!.shareFileSerialNo,
        shareFileClnhdlClnId = entity.channelData!!.appData!!.shareFileClnhdlClnId,
        shareFileIdlPlaSeqNo = entity.channelData!!.appData!!.shareFileIdlPlaSeqNo?.toIntOrNull(),
        shareFileAppCopNo = entity.channelData!!.appData!!.shareFileAppCopNo,
        shareFileUrl = entity.channelData!!.appData!!.shareFileUrl,
        shareFileKinds = entity.channelData!!.appData!!.shareFileKinds,
        shareFileContents = entity.channelData!!.appData!!.shareFileContents,
        multisendId = entity.channelData!!.appData!!.multisendId,
    )
    // The placeholder has no sentTime or documentId yet, so the later failure update finds it by
    // requestId.
    presenter.view?.addMessage(sendMessage)

    //  サーバーへ送信し、失敗した場合はエラー情報を保持する
    withContext(Dispatchers.Default) {
        // A null conversation id or any exception other than ApiException is not caught there and
        // propagates to the caller.
        val errorType = Ref.ObjectRef<ApiErrorType?>()
        val errorStr = Ref.ObjectRef<String?>()
        val errorCode = Ref.ObjectRef<String?>()
        sendMessage(presenter, entity, errorType, errorStr, errorCode)
        // The Ref holders stay null unless sendMessage caught an ApiException, so a null apiError
        // means the send succeeded.
        apiError = errorType.element
        errorMessage = errorStr.element
        errorDetail = errorCode.element
    }

    if (apiError != null) {
        presenter.view?.setSendStatus(entity.channelData!!.requestId!!, ChatMessage.SendStatus.Failed)
        // Only HTTP_FORBIDDEN_ERROR disables retry, and every other error type allows it. After a
        // successful send, the placeholder's status is left unchanged here.
        apiError?.let { error ->
            presenter.view?.dispatchErrorCode(error, errorMessage, errorDetail, caller = "sendMessageButtonClick", allowsRetry = (apiError != ApiErrorType.HTTP_FORBIDDEN_ERROR))
        }
    }
}

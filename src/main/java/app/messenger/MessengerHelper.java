/*
 * Gives the app one stateless entry point to chat: a single shared instance whose methods
 * null-check their required arguments and forward everything to static calls on MessengerClient's
 * companion. Chat rooms are requested, conversations are created, joined, read and written, and
 * live events arrive through the callbacks registered by connectWebSocket. Leaving is the only
 * method that makes two calls, disconnecting the conversation through a data source and then
 * closing the socket.
 */
package app.messenger;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageFetchHistoryRequestEntity;
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendReadRequestEntity;
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendRequestEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.CreatedConversationServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatFetchMessagesServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageErrorServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageSendSuccessServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatReadOrDeleteMessageServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatReadOrDeleteSuccessMessageServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.WebSocketResultResponseServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntityForMessenger;
import jp.co.mimevel.sliapp.android.framework.chat.MessengerClient;
import jp.co.mimevel.sliapp.android.framework.network.messager.MessengerDataSource;

public final class MessengerHelper {
    /**
     * Eager singleton: with the constructor private this is the only instance, and the class has
     * no fields, so sharing it adds no state of its own.
     */
    public static final MessengerHelper INSTANCE = new MessengerHelper();

    private MessengerHelper() {
    }

    /**
     * Only context, hdlId and customerId are required; the other nine arguments, including the
     * boxed Integer values, may be null and reach MessengerClient unchanged. isAvailableCalrovia
     * is a primitive and so always has a value.
     */
    public final ResponseServerEntity<Object> requestChatRoom(Context context, String hdlId, String customerId,
                                                              String partnerId, String accountId, String dispKbn,
                                                              Integer messageId, String sessionId, Integer timestamp,
                                                              Integer signature, String signatureNonce, boolean isAvailableCalrovia) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(hdlId, "hdlId");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        return MessengerClient.Companion.requestChatRoom(context,
                hdlId, customerId, partnerId, accountId, dispKbn, messageId, sessionId, timestamp, signature, signatureNonce, isAvailableCalrovia);
    }

    /**
     * Takes no input and performs no checks; the result comes straight from MessengerClient.
     */
    public final ResponseServerEntityForMessenger<CreatedConversationServerEntity> createConversation() {
        return MessengerClient.Companion.createConversation();
    }

    /**
     * All six strings are required, and they are forwarded in the same order they are received.
     */
    public final ResponseServerEntityForMessenger<WebSocketResultResponseServerEntity> joinConversation(
            String conversationId, String appClientId, String chatRoomId, String token, String loginId, String loginKbn) {
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        Intrinsics.checkParameterIsNotNull(chatRoomId, "chatRoomId");
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(loginId, "loginId");
        Intrinsics.checkParameterIsNotNull(loginKbn, "loginKbn");
        return MessengerClient.Companion.joinConversation(conversationId, appClientId, chatRoomId, token, loginId, loginKbn);
    }

    /**
     * Both the conversation id and the request entity must be non-null; the entity's contents are
     * not inspected here.
     */
    public final ResponseServerEntityForMessenger<WebSocketResultResponseServerEntity> fetchMessageHistory(
            String conversationId, MessageFetchHistoryRequestEntity messageFetchHistoryRequestEntity) {
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        Intrinsics.checkParameterIsNotNull(messageFetchHistoryRequestEntity, "messageFetchHistoryRequestEntity");
        return MessengerClient.Companion.fetchMessageHistory(conversationId, messageFetchHistoryRequestEntity);
    }

    /**
     * Same rule as fetchMessageHistory: the read request entity is checked for null only, not
     * validated.
     */
    public final ResponseServerEntityForMessenger<WebSocketResultResponseServerEntity> sendReadReceipt(
            String conversationId, MessageSendReadRequestEntity messageSendReadRequestEntity) {
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        Intrinsics.checkParameterIsNotNull(messageSendReadRequestEntity, "messageSendReadRequestEntity");
        return MessengerClient.Companion.sendReadReceipt(conversationId, messageSendReadRequestEntity);
    }

    /**
     * Like the other senders, only null is rejected, and the request entity goes to
     * MessengerClient untouched.
     */
    public final ResponseServerEntityForMessenger<WebSocketResultResponseServerEntity> sendMessage(
            String conversationId, MessageSendRequestEntity messageSendRequestEntity) {
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        Intrinsics.checkParameterIsNotNull(messageSendRequestEntity, "messageSendRequestEntity");
        return MessengerClient.Companion.sendMessage(conversationId, messageSendRequestEntity);
    }

    /**
     * Takes one callback per kind of socket event: connection state and failure take a Boolean,
     * joining takes nothing, and each received message, read, delete, send result, fetched batch
     * and read or delete confirmation gets its own typed handler. All thirteen arguments are
     * checked first, so a single null callback stops the call before MessengerClient is reached.
     */
    public final void connectWebSocket(String streamUrl, Function1<? super Boolean,Unit> webSocketConnected,
                                                   Function0<Unit> conversationJoinedSuccess, Function1<? super ChatMessageErrorServerEntity,Unit> receiveErrorMessage,
                                                   Function1<? super ChatMessageServerEntity,Unit> receiveMessage,
                                                   Function1<? super ChatReadOrDeleteMessageServerEntity,Unit> receiveReadMessage,
                                                   Function1<? super ChatReadOrDeleteMessageServerEntity,Unit> receiveDeleteMessage,
                                                   Function1<? super ChatMessageSendSuccessServerEntity,Unit> receiveSendSuccessMessage,
                                                   Function1<? super ChatFetchMessagesServerEntity,Unit> fetchMessages,
                                                   Function1<? super ChatReadOrDeleteSuccessMessageServerEntity,Unit> receiveReadSuccessMessage,
                                                   Function1<? super ChatReadOrDeleteSuccessMessageServerEntity,Unit> receiveDeleteSuccessMessage,
                                                   Function1<? super Boolean,Unit> onFailerListener, String appClientId) {
        Intrinsics.checkParameterIsNotNull(streamUrl, "streamUrl");
        Intrinsics.checkParameterIsNotNull(webSocketConnected, "webSocketConnected");
        Intrinsics.checkParameterIsNotNull(conversationJoinedSuccess, "conversationJoinedSuccess");
        Intrinsics.checkParameterIsNotNull(receiveErrorMessage, "receiveErrorMessage");
        Intrinsics.checkParameterIsNotNull(receiveMessage, "receiveMessage");
        Intrinsics.checkParameterIsNotNull(receiveReadMessage, "receiveReadMessage");
        Intrinsics.checkParameterIsNotNull(receiveDeleteMessage, "receiveDeleteMessage");
        Intrinsics.checkParameterIsNotNull(receiveSendSuccessMessage, "receiveSendSuccessMessage");
        Intrinsics.checkParameterIsNotNull(fetchMessages, "fetchMessages");
        Intrinsics.checkParameterIsNotNull(receiveReadSuccessMessage, "receiveReadSuccessMessage");
        Intrinsics.checkParameterIsNotNull(receiveDeleteSuccessMessage, "receiveDeleteSuccessMessage");
        Intrinsics.checkParameterIsNotNull(onFailerListener, "onFailerListener");
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        // Arguments pass through in the order received, with appClientId last, so adding a
        // callback means changing both parameter lists in step.
        MessengerClient.Companion.connectWebSocket(streamUrl, webSocketConnected, conversationJoinedSuccess, receiveErrorMessage,
                receiveMessage, receiveReadMessage, receiveDeleteMessage, receiveSendSuccessMessage,
                fetchMessages, receiveReadSuccessMessage, receiveDeleteSuccessMessage,
                onFailerListener, appClientId);
    }

    public final void leaveConversation(String conversationId, String appClientId, String chatRoomId) {
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        Intrinsics.checkParameterIsNotNull(chatRoomId, "chatRoomId");
        // MessengerDataSource resolves to the imported framework class, because a single-type
        // import shadows the empty interface of the same name in this package; a new instance is
        // made on each call, and it takes the ids in reverse order, chat room first and
        // conversation last.
        new MessengerDataSource().disconnectConversation(chatRoomId, appClientId, conversationId);
        // after leaving, the socket connection is closed as well
        MessengerClient.Companion.closeWebSocket();
    }

}

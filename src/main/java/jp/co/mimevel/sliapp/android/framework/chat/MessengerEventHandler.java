/*
 * Decodes one JSON text frame from the chat connection and routes it to one of the supplied
 * callbacks, or to none. The text is first read as a MessengerTempServerEntity envelope whose
 * first activity supplies type, name, from and channelData. The matching branch then parses the
 * whole text again into its own entity class before invoking its callback. userId is what
 * separates the current user's own echoes from other participants' events. Every failure inside
 * parsing or a callback is caught and only logged.
 */
package jp.co.mimevel.sliapp.android.framework.chat;

import app.util.Logger;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;
import kotlin.Unit;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatFetchMessagesServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageErrorServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageSendSuccessServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatReadOrDeleteMessageServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatReadOrDeleteSuccessMessageServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.MessengerTempActivitiesChannelDataAppDataServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.MessengerTempServerEntity;

/**
 * Holds no state besides the final callbacks and userId, so one handler can process any number of
 * frames in sequence.
 */
final class MessengerEventHandler extends Lambda implements Function1 {

    final Function1 onMessageSent;
    /**
     * Compared with appData.senderId for messages and with from.id for read and delete events.
     */
    final String userId;
    final Function1 onMessageReceived;
    final Function1 onError;
    final Function0 onJoin;

    final Function1 onMessagesFetched;
    final Function1 onDeleteReceived;
    final Function1 onDeleteSent;
    final Function1 onReadSent;
    final Function1 onReadReceived;

    /**
     * Arguments are assigned by name, so their order here (read before delete) differs from the
     * field order, and callers must follow this signature.
     */
    MessengerEventHandler(Function1 onMessageSent,
                          String userId,
                          Function1 onMessageReceived,
                          Function1 onError,
                          Function0 onJoin,
                          Function1 onMessagesFetched,
                          Function1 onReadSent,
                          Function1 onReadReceived,
                          Function1 onDeleteReceived,
                          Function1 onDeleteSent) {
        // Arity one, matching the single String argument taken by invoke.
        super(1);
        this.onMessageSent = onMessageSent;
        this.userId = userId;
        this.onMessageReceived = onMessageReceived;
        this.onError = onError;
        this.onJoin = onJoin;
        this.onMessagesFetched = onMessagesFetched;
        this.onReadSent = onReadSent;
        this.onReadReceived = onReadReceived;
        this.onDeleteReceived = onDeleteReceived;
        this.onDeleteSent = onDeleteSent;
    }

    @Override
    public Object invoke(Object value) {
        // The cast sits outside handleMessage's try block, so a non-String argument throws
        // ClassCastException to the caller.
        handleMessage((String) value);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("ConstantConditions")
    public final void handleMessage(String message) {
        // A null message throws here, before the try, so it is not logged.
        Intrinsics.checkParameterIsNotNull(message, "message");
        try {
            // This adapter only reads the routing fields; each branch builds a fresh Moshi and
            // re-parses the text into its specific entity.
            JsonAdapter<MessengerTempServerEntity> adapter = new Moshi.Builder().build().adapter(MessengerTempServerEntity.class);
            // Removes every literal four-character /r/n sequence, matched case-sensitively. Only
            // the error, read-sent and delete-sent branches parse this copy; the rest parse
            // message unchanged.
            String messageString = StringsKt.replace(message, "/r/n", "", false);
            MessengerTempServerEntity actionService = adapter.fromJson(message);
            // fromJson gives null for a JSON null document, which dispatches nothing.
            if (actionService == null) {
                return;
            }

            // All routing looks at activities index 0 only; an empty list or a null intermediate
            // field throws inside the try and ends in the catch log.
            if (Intrinsics.areEqual(actionService.getActivities().get(0).getType(), "message")) {
                // A message activity without documentId counts as an error report, and is
                // forwarded only when errorCode is also present.
                if (actionService.getActivities().get(0).getChannelData().getDocumentId() == null) {
                    Logger.Companion.log("", "-------------------------------------------エラーメッセージ受信");
                    if (actionService.getActivities().get(0).getChannelData().getErrorCode() == null) {
                        return;
                    }
                    final ChatMessageErrorServerEntity serverEntity = new Moshi.Builder().build().adapter(ChatMessageErrorServerEntity.class).fromJson(messageString);
                    if (serverEntity == null) return;
                    onError.invoke(serverEntity);
                } else if (actionService.getActivities().get(0).getChannelData().getAppData() != null) {
                    MessengerTempActivitiesChannelDataAppDataServerEntity appData = actionService.getActivities().get(0).getChannelData().getAppData();
                    if (appData != null) {
                        if (Intrinsics.areEqual(appData.getSenderId(), userId)) {
                            return;
                        }
                        Logger.Companion.log("", "-------------------------------------------メッセージ受信");
                        final ChatMessageServerEntity serverEntity = new Moshi.Builder().build().adapter(ChatMessageServerEntity.class).fromJson(message);
                        if (serverEntity == null) return;
                        onMessageReceived.invoke(serverEntity);
                    } else {
                        Intrinsics.throwNpe();
                    }
                } else {
                    Logger.Companion.log("", "-------------------------------------------メッセージ送信");
                    final ChatMessageSendSuccessServerEntity serverEntity = new Moshi.Builder().build().adapter(ChatMessageSendSuccessServerEntity.class).fromJson(message);
                    if (serverEntity == null) return;
                    onMessageSent.invoke(serverEntity);
                }
            } else if (Intrinsics.areEqual(actionService.getActivities().get(0).getType(), "event")
                    && Intrinsics.areEqual(actionService.getActivities().get(0).getName(), "join")) {

                Logger.Companion.log("", "-------------------------------------------会話参加");
                // onJoin receives no payload and fires only when the joining party has a non-null
                // from.name.
                if (actionService.getActivities().get(0).getFrom().getName() != null) {
                    onJoin.invoke();
                }
            } else if (Intrinsics.areEqual(actionService.getActivities().get(0).getType(), "event")
                    && Intrinsics.areEqual(actionService.getActivities().get(0).getName(), "getMessage")) {

                // A getMessage event without a messages list is dropped silently.
                if (actionService.getActivities().get(0).getChannelData().getMessages() == null) {
                    return;
                }

                Logger.Companion.log("", "-------------------------------------------過去メッセージ取得");
                final ChatFetchMessagesServerEntity serverEntity = new Moshi.Builder().build().adapter(ChatFetchMessagesServerEntity.class).fromJson(message);
                if (serverEntity == null) {
                    return;
                } else {
                    onMessagesFetched.invoke(serverEntity);
                }
            } else if (Intrinsics.areEqual(actionService.getActivities().get(0).getType(), "event")
                    && Intrinsics.areEqual(actionService.getActivities().get(0).getName(), "read")) {

                // Read events need documentIds. A from.id equal to userId means the user's own
                // read was accepted (onReadSent); any other sender means someone else read
                // (onReadReceived).
                if (actionService.getActivities().get(0).getChannelData().getDocumentIds() == null) {
                    return;
                }

                if (Intrinsics.areEqual(actionService.getActivities().get(0).getFrom().getId(), userId)) {
                    Logger.Companion.log("", "-------------------------------------------既読送信");
                    final ChatReadOrDeleteSuccessMessageServerEntity serverEntity = new Moshi.Builder().build().adapter(ChatReadOrDeleteSuccessMessageServerEntity.class).fromJson(messageString);
                    if (serverEntity == null) {
                        return;
                    } else {
                        onReadSent.invoke(serverEntity);
                    }
                } else {
                    Logger.Companion.log("", "-------------------------------------------既読受信");
                    final ChatReadOrDeleteMessageServerEntity serverEntity = new Moshi.Builder().build().adapter(ChatReadOrDeleteMessageServerEntity.class).fromJson(message);
                    if (serverEntity == null) {
                        return;
                    } else {
                        onReadReceived.invoke(serverEntity);
                    }
                }
            } else if (Intrinsics.areEqual(actionService.getActivities().get(0).getType(), "event")
                    && Intrinsics.areEqual(actionService.getActivities().get(0).getName(), "delete")) {

                // Delete events sent by this user are ignored
                if (!Intrinsics.areEqual(actionService.getActivities().get(0).getFrom().getId(), userId)) {
                    // For another party's delete, present documentIds lead to onDeleteReceived.
                    // Absent documentIds are parsed as a success entity and given to onDeleteSent.
                    if (actionService.getActivities().get(0).getChannelData().getDocumentIds() != null) {
                        Logger.Companion.log("", "-------------------------------------------削除受信");
                        final ChatReadOrDeleteMessageServerEntity serverEntity = new Moshi.Builder().build().adapter(ChatReadOrDeleteMessageServerEntity.class).fromJson(message);
                        if (serverEntity == null) {
                            return;
                        } else {
                            onDeleteReceived.invoke(serverEntity);
                        }
                    } else {
                        Logger.Companion.log("", "-------------------------------------------削除送信");
                        final ChatReadOrDeleteSuccessMessageServerEntity serverEntity = new Moshi.Builder().build().adapter(ChatReadOrDeleteSuccessMessageServerEntity.class).fromJson(messageString);
                        if (serverEntity == null) {
                            return;
                        } else {
                            onDeleteSent.invoke(serverEntity);
                        }
                    }
                }
            } else {
                // Other type and name combinations are ignored.
                return;
            }
        } catch (Exception e) {
            // Catches JSON errors and also anything thrown by the invoked callbacks, so the caller
            // never sees them; the raw message text is included in the log.
            Logger.Companion.log("", "-------------------------------------------message = " + message + " \nJSONパースエラー" + e + ")");
        }
    }
}

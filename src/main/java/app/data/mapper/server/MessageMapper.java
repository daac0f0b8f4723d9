/*
 * Converts one server chat message into the app's ChatMessage for a given client id. It first
 * picks the sender kind from the sender id and the share-file type, then reads the other fields
 * from the message's channel data and app data. The timestamp is parsed as a UTC date-time and
 * turned into epoch milliseconds. The mapper keeps no state and is used through its single
 * INSTANCE.
 */
package app.data.mapper.server;

import app.notice.ChatMessage;
import app.util.DateFormatter;
import app.util.TextUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Date;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.MessageServerEntity;

public final class MessageMapper {

    /**
     * The constructor is private, so callers reach toMessage only through this shared instance.
     */
    public static final MessageMapper INSTANCE = new MessageMapper();

    private MessageMapper() {
    }

    /**
     * Both arguments must be non-null, because the Kotlin parameter checks throw on null.
     */
    public final ChatMessage toMessage(MessageServerEntity msg, String appClientId) {
        Intrinsics.checkParameterIsNotNull(msg, "messageServerEntity");
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");

        ChatMessage.MessageSender type;

        // A message whose fromId equals appClientId is marked ME, and its share-file type is never
        // looked at.
        if (Intrinsics.areEqual((Object) msg.getFromId(), (Object) appClientId)) {
            type = ChatMessage.MessageSender.ME;

        } else {

            String shareFileType = msg.getChannelData().getAppData().getShareFileType();

            if (shareFileType != null) {
                // The switch matches on hashCode and then confirms with equals. "" hashes to 0 and
                // gives OTHER, and "1" hashes to 49 and gives OTHER_BROADCAST. Any other string,
                // such as "2", gives FILE, and so does any other string that happens to share one
                // of those two hashes.
                switch (shareFileType.hashCode()) {
                    case 0:

                        if (shareFileType.equals("")) {
                            type = ChatMessage.MessageSender.OTHER;
                        } else {
                            type = ChatMessage.MessageSender.FILE;
                        }
                        break;
                    case 49:

                        if (shareFileType.equals("1")) {
                            type = ChatMessage.MessageSender.OTHER_BROADCAST;
                        } else {
                            type = ChatMessage.MessageSender.FILE;
                        }
                        break;
                    default:
                        type = ChatMessage.MessageSender.FILE;
                        break;
                }
            } else {

                // When there is no share-file type at all, the message is treated as an ordinary
                // one from another user.
                type = ChatMessage.MessageSender.OTHER;
            }
        }
        String sender = type.getValue();
        String senderIdView = TextUtil.toStringOrEmpty(msg.getFromId());
        String text = TextUtil.toStringOrEmpty(msg.getText());

        DateFormatter dateFormatter = new DateFormatter();
        String sentDateString = TextUtil.toStringOrEmpty(msg.getChannelData().getTimestamp());
        // The pattern and zone come from DateFormatter constants, and the parsed Date's epoch
        // milliseconds become the send time.
        Date sendDate = dateFormatter.parse(sentDateString, DateFormatter.DateFormat.DATE_TIME_FORMAT.getPattern(), DateFormatter.DateZone.UTC);
        Long sendDateLong = sendDate.getTime();
        // Because the comparison is against Boolean true, only true gives READ, while false or
        // null gives UNREAD.
        boolean read = Intrinsics.areEqual(msg.getChannelData().getRead(), (Object) true);
        ChatMessage.ReadStatus readStatus = read ? ChatMessage.ReadStatus.READ : ChatMessage.ReadStatus.UNREAD;
        boolean manually = msg.getChannelData().getAppData().isCustomer();
        String messageId = msg.getId();
        String requestId = TextUtil.toStringOrEmpty(msg.getChannelData().getRequestId());
        String senderId = TextUtil.toStringOrEmpty(msg.getChannelData().getAppData().getSenderId());
        String senderName = TextUtil.toStringOrEmpty(msg.getChannelData().getAppData().getSenderName());
        String chatRoomId = TextUtil.toStringOrEmpty(msg.getChannelData().getChatRoomId());

        // The receive time is parsed from the same timestamp field as the send time, so both long
        // values come out equal.
        DateFormatter dateFormatter2 = new DateFormatter();
        String receivedDate = TextUtil.toStringOrEmpty(msg.getChannelData().getTimestamp());
        Date receiveDate = dateFormatter2.parse(receivedDate, DateFormatter.DateFormat.DATE_TIME_FORMAT.getPattern(), DateFormatter.DateZone.UTC);

        long receiveDateLong = receiveDate.getTime();
        boolean unread = false;
        ChatMessage.SendStatus sendStatus = ChatMessage.SendStatus.Success;
        String shareFileType = msg.getChannelData().getAppData().getShareFileType();
        // toIntOrNull turns "1" into 1 and a non-numeric value such as "a" into null instead of
        // throwing; a null type also stays null.
        Integer shareFileTypeInt = shareFileType != null ? StringsKt.toIntOrNull(shareFileType) : null;
        String shareFileTitle = msg.getChannelData().getAppData().getShareFileTitle();
        String shareFileClnhdlClnId = msg.getChannelData().getAppData().getShareFileClnhdlClnId();
        String shareFileIdlPlaSeqNo = msg.getChannelData().getAppData().getShareFileIdlPlaSeqNo();
        Integer shareFileIdlPlaSeqNoInt = shareFileIdlPlaSeqNo != null ? StringsKt.toIntOrNull(shareFileIdlPlaSeqNo) : null;
        String shareFileAppCopNo = msg.getChannelData().getAppData().getShareFileAppCopNo();

        // Arguments are matched to ChatMessage's constructor by position, and several slots are
        // filled with false or null literals, so reordering any of them changes the meaning.
        return new ChatMessage(
                sender,
                senderIdView,
                text,
                sendDateLong,
                readStatus,
                false,
                manually,
                messageId,
                requestId,
                senderId,
                senderName,
                chatRoomId,
                unread,
                receiveDateLong,
                sendStatus,
                unread,
                shareFileTypeInt,
                shareFileTitle,
                null,
                shareFileClnhdlClnId,
                shareFileIdlPlaSeqNoInt,
                shareFileAppCopNo,
                null,
                null,
                null,
                null);
    }
}

/*
 * Maps one server chat message to a ChatMessage through the shared, stateless instance, reading
 * only the first activity of the entity. It returns null when there are no activities, when that
 * activity is sender type "4" from a customer, or when its channel sender ID is missing. Otherwise
 * it picks the sender kind relative to appClientId, requires several fields (a null throws
 * NullPointerException), parses the UTC timestamp and converts share-file numbers leniently.
 */
package app.data.mapper.server;

import app.notice.ChatMessage;
import app.util.DateFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ActivitiesServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatMessageServerEntity;

public final class ChatMessageMapper
{
    public static final ChatMessageMapper instance = new ChatMessageMapper();

    private ChatMessageMapper()
    {
    }

    /**
     * appClientId is compared twice: with the channel sender ID to pick ME, and with the from ID
     * for the unreplied flag.
     */
    public final ChatMessage toChatMessage(ChatMessageServerEntity chatMessageServerEntity, String appClientId)
    {
        Intrinsics.checkParameterIsNotNull(chatMessageServerEntity, "chatMessageServerEntity");
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        // Only index 0 is read later, so an empty list must return here; any further activities
        // are ignored.
        if (chatMessageServerEntity.getActivities().isEmpty()) {
            return null;
        }
        // These chains have no null checks, so missing channel data or app data throws
        // NullPointerException instead of returning null.
        String senderType = ((ActivitiesServerEntity)chatMessageServerEntity.getActivities().get(0)).getChannelData().getAppData().getSenderType();
        Boolean customer = ((ActivitiesServerEntity)chatMessageServerEntity.getActivities().get(0)).getChannelData().getAppData().isCustomer();
        // Messages of sender type "4" sent by a customer are skipped
        if (Intrinsics.areEqual(senderType, "4") && Intrinsics.areEqual(customer, Boolean.valueOf(true))) {
            return null;
        }
        ActivitiesServerEntity activity = (ActivitiesServerEntity)chatMessageServerEntity.getActivities().get(0);
        // This channel-level sender ID only decides the null return and ME; the senderId passed to
        // ChatMessage is the separate app-data sender ID.
        if (activity.getChannelData().getSenderId() == null) {
            return null;
        }
        ChatMessage.MessageSender messageSender;
        if (Intrinsics.areEqual(activity.getChannelData().getSenderId(), appClientId)) {
            messageSender = ChatMessage.MessageSender.ME;
        } else {
            // For other senders the share file type picks the kind: null or "" gives OTHER, "1"
            // gives OTHER_BROADCAST, and any other value such as "2" gives FILE.
            String shareFileType = activity.getChannelData().getAppData().getShareFileType();
            if (shareFileType == null) {
                messageSender = ChatMessage.MessageSender.OTHER;
            } else if (shareFileType.equals("")) {
                messageSender = ChatMessage.MessageSender.OTHER;
            } else if (shareFileType.equals("1")) {
                messageSender = ChatMessage.MessageSender.OTHER_BROADCAST;
            } else {
                messageSender = ChatMessage.MessageSender.FILE;
            }
        }
        String sender = messageSender.getValue();
        String requestId;
        // A null channel request ID becomes "", so ChatMessage always receives a non-null request
        // ID.
        if (activity.getChannelData().getRequestId() == null) {
            requestId = "";
        } else {
            requestId = activity.getChannelData().getRequestId();
            if (requestId == null) {
                Intrinsics.throwNpe();
            }
        }
        // For example, replyToId "" and from ID "u2" with appClientId "u1" give true; any
        // non-empty replyToId, or a from ID equal to appClientId, gives false.
        boolean isUnrepliedFromOther = (Intrinsics.areEqual(activity.getReplyToId(), "") || activity.getReplyToId() == null)
                && !Intrinsics.areEqual(activity.getFrom().getId(), appClientId);
        String name = activity.getFrom().getName();
        // The text, customer flag, app-data sender ID, sender name and chat room ID are required;
        // any null among them throws and the message is not mapped.
        String text = activity.getText();
        if (text == null) {
            Intrinsics.throwNpe();
        }
        Long timestamp = new DateFormatter().parse(activity.getChannelData().getTimestamp(), DateFormatter.DateFormat.DATE_TIME_FORMAT.getPattern(), DateFormatter.DateZone.UTC).getTime();
        Boolean customerFlag = activity.getChannelData().getAppData().isCustomer();
        if (customerFlag == null) {
            Intrinsics.throwNpe();
        }
        boolean isCustomer = customerFlag.booleanValue();
        // A single message always starts as READ with SendStatus Success, and the sixth argument,
        // which ChatMessagesMapper fills from the deleted flag, is fixed to false.
        ChatMessage.ReadStatus readStatus = ChatMessage.ReadStatus.READ;
        String documentId = activity.getChannelData().getDocumentId();
        String senderId = activity.getChannelData().getAppData().getSenderId();
        if (senderId == null) {
            Intrinsics.throwNpe();
        }
        String senderName = activity.getChannelData().getAppData().getSenderName();
        if (senderName == null) {
            Intrinsics.throwNpe();
        }
        String chatRoomId = activity.getChannelData().getChatRoomId();
        if (chatRoomId == null) {
            Intrinsics.throwNpe();
        }
        // The same timestamp string is parsed again the same way, so time matches timestamp.
        long time = new DateFormatter().parse(activity.getChannelData().getTimestamp(), DateFormatter.DateFormat.DATE_TIME_FORMAT.getPattern(), DateFormatter.DateZone.UTC).getTime();
        ChatMessage.SendStatus sendStatus = ChatMessage.SendStatus.Success;
        String shareFileType = activity.getChannelData().getAppData().getShareFileType();
        Integer shareFileTypeNumber;
        // toIntOrNull is lenient: "3" gives 3, while "" or "abc" gives null instead of throwing;
        // the sequence number below is converted the same way.
        if (shareFileType != null) {
            shareFileTypeNumber = StringsKt.toIntOrNull(shareFileType);
        } else {
            shareFileTypeNumber = (Integer)null;
        }
        String shareFileTitle = activity.getChannelData().getAppData().getShareFileTitle();
        String shareFileSerialNo = activity.getChannelData().getAppData().getShareFileSerialNo();
        String shareFileClnhdlClnId = activity.getChannelData().getAppData().getShareFileClnhdlClnId();
        String shareFileIdlPlaSeqNo = activity.getChannelData().getAppData().getShareFileIdlPlaSeqNo();
        Integer idlPlaSeqNo;
        if (shareFileIdlPlaSeqNo != null) {
            idlPlaSeqNo = StringsKt.toIntOrNull(shareFileIdlPlaSeqNo);
        } else {
            idlPlaSeqNo = (Integer)null;
        }
        String shareFileAppCopNo = activity.getChannelData().getAppData().getShareFileAppCopNo();
        List<Integer> shareFileKinds = activity.getChannelData().getAppData().getShareFileKinds();
        List<String> shareFileContents = activity.getChannelData().getAppData().getShareFileContents();
        String shareFileUrl = activity.getChannelData().getAppData().getShareFileUrl();
        String multisendId = activity.getChannelData().getAppData().getMultisendId();
        // Arguments are positional, so their order must match the ChatMessage constructor;
        // shareFileUrl comes before shareFileKinds and shareFileContents.
        return new ChatMessage(sender, name, text, timestamp, readStatus, false, isCustomer, documentId, requestId, senderId, senderName, chatRoomId, isUnrepliedFromOther, time, sendStatus, false, shareFileTypeNumber, shareFileTitle, shareFileSerialNo, shareFileClnhdlClnId, idlPlaSeqNo, shareFileAppCopNo, shareFileUrl, shareFileKinds, shareFileContents, multisendId);
    }
}

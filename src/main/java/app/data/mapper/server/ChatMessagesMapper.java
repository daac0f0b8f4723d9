/*
 * Maps a fetched batch of chat history to a list of ChatMessage objects through a shared,
 * stateless instance. Only the first activity is read: its channel data carries the messages,
 * which are mapped in server order, and its request ID is given to every message. Messages of
 * sender type "4" from a customer are dropped, so the list can be shorter than the batch. Read and
 * deleted states come from each message, and share-file numbers are parsed strictly, so bad input
 * throws rather than becoming null.
 */
package app.data.mapper.server;

import app.notice.ChatMessage;
import app.util.DateFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.ChatFetchMessagesServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.FetchMessageServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.FetchMessagesActivitiesServerEntity;

public final class ChatMessagesMapper
{
    public static final ChatMessagesMapper instance = new ChatMessagesMapper();

    private ChatMessagesMapper()
    {
    }

    /**
     * The returned list is new and holds only mapped messages; an exception from any one message
     * aborts the whole call, so no partial list is returned.
     */
    public final List<ChatMessage> toChatMessages(ChatFetchMessagesServerEntity fetchMessagesServerEntity, String appClientId)
    {
        Intrinsics.checkParameterIsNotNull(fetchMessagesServerEntity, "fetchMessagesServerEntity");
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
        // Returning here avoids calling get(0) on an empty list.
        if (fetchMessagesServerEntity.getActivities().isEmpty()) {
            return chatMessages;
        }
        FetchMessagesActivitiesServerEntity activity = (FetchMessagesActivitiesServerEntity)fetchMessagesServerEntity.getActivities().get(0);
        // Other activities are ignored; a null messages list or null channel data throws
        // NullPointerException.
        Iterator<FetchMessageServerEntity> iterator = activity.getChannelData().getMessages().iterator();
        while (iterator.hasNext())
        {
            FetchMessageServerEntity message = iterator.next();
            String senderType = message.getChannelData().getAppData().getSenderType();
            Boolean customer = message.getChannelData().getAppData().isCustomer();
            // Messages of sender type "4" sent by a customer are skipped
            if (Intrinsics.areEqual(senderType, "4") && Intrinsics.areEqual(customer, Boolean.valueOf(true))) {
                continue;
            }
            ChatMessage.MessageSender messageSender;
            // The ME match uses the app-data sender ID and has no early null return: a null ID
            // fails the match, then throws at the required senderId check below.
            if (Intrinsics.areEqual(message.getChannelData().getAppData().getSenderId(), appClientId)) {
                messageSender = ChatMessage.MessageSender.ME;
            } else {
                // Same rule as the single-message mapper: null or "" gives OTHER, "1" gives
                // OTHER_BROADCAST, and anything else such as "5" gives FILE.
                String shareFileType = message.getChannelData().getAppData().getShareFileType();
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
            // For example, "hi" gives true and "" gives false; a null text throws below, so only
            // empty text reaches the output as false.
            boolean hasText = message.getText() != null && !Intrinsics.areEqual(message.getText(), "");
            String shareFileIdlPlaSeqNo = message.getChannelData().getAppData().getShareFileIdlPlaSeqNo();
            Integer idlPlaSeqNo;
            // Strict parse: null or "" gives null and "12" gives 12, but "x" throws
            // NumberFormatException and aborts the batch.
            if (shareFileIdlPlaSeqNo != null && shareFileIdlPlaSeqNo.length() != 0
                    && message.getChannelData().getAppData().getShareFileIdlPlaSeqNo() != null) {
                idlPlaSeqNo = Integer.parseInt(message.getChannelData().getAppData().getShareFileIdlPlaSeqNo());
            } else {
                idlPlaSeqNo = (Integer)null;
            }
            String shareFileType = message.getChannelData().getAppData().getShareFileType();
            Integer shareFileTypeNumber;
            // The share file type follows the same strict rule, so "1" becomes 1 alongside
            // OTHER_BROADCAST.
            if (shareFileType != null && shareFileType.length() != 0
                    && message.getChannelData().getAppData().getShareFileType() != null) {
                shareFileTypeNumber = Integer.parseInt(message.getChannelData().getAppData().getShareFileType());
            } else {
                shareFileTypeNumber = (Integer)null;
            }
            // The sender name is required, and it is read again as senderName below.
            String name = message.getChannelData().getAppData().getSenderName();
            if (name == null) {
                Intrinsics.throwNpe();
            }
            String text = message.getText();
            if (text == null) {
                Intrinsics.throwNpe();
            }
            // Parsed in UTC with DATE_TIME_FORMAT; time below is parsed from the same string in
            // the same way.
            Long timestamp = new DateFormatter().parse(message.getChannelData().getTimestamp(), DateFormatter.DateFormat.DATE_TIME_FORMAT.getPattern(), DateFormatter.DateZone.UTC).getTime();
            Boolean customerFlag = message.getChannelData().getAppData().isCustomer();
            if (customerFlag == null) {
                Intrinsics.throwNpe();
            }
            boolean isCustomer = customerFlag.booleanValue();
            // Each message carries its own deleted flag, and getRead() true gives READ while false
            // gives UNREAD.
            boolean deleted = message.getChannelData().getDeleted();
            ChatMessage.ReadStatus readStatus;
            if (message.getChannelData().getRead()) {
                readStatus = ChatMessage.ReadStatus.READ;
            } else {
                readStatus = ChatMessage.ReadStatus.UNREAD;
            }
            String documentId = message.getChannelData().getDocumentId();
            // Taken from the enclosing activity rather than the message, so all messages share it;
            // if it is null, the first message that is not skipped throws.
            String requestId = activity.getChannelData().getRequestId();
            if (requestId == null) {
                Intrinsics.throwNpe();
            }
            String senderId = message.getChannelData().getAppData().getSenderId();
            if (senderId == null) {
                Intrinsics.throwNpe();
            }
            String senderName = message.getChannelData().getAppData().getSenderName();
            if (senderName == null) {
                Intrinsics.throwNpe();
            }
            String chatRoomId = message.getChannelData().getChatRoomId();
            if (chatRoomId == null) {
                Intrinsics.throwNpe();
            }
            long time = new DateFormatter().parse(message.getChannelData().getTimestamp(), DateFormatter.DateFormat.DATE_TIME_FORMAT.getPattern(), DateFormatter.DateZone.UTC).getTime();
            // Fetched messages are always marked SendStatus Success, and the sixteenth argument is
            // fixed to false.
            ChatMessage.SendStatus sendStatus = ChatMessage.SendStatus.Success;
            String shareFileTitle = message.getChannelData().getAppData().getShareFileTitle();
            List<Integer> shareFileKinds = message.getChannelData().getAppData().getShareFileKinds();
            List<String> shareFileContents = message.getChannelData().getAppData().getShareFileContents();
            String shareFileSerialNo = message.getChannelData().getAppData().getShareFileSerialNo();
            String shareFileClnhdlClnId = message.getChannelData().getAppData().getShareFileClnhdlClnId();
            String shareFileAppCopNo = message.getChannelData().getAppData().getShareFileAppCopNo();
            String shareFileUrl = message.getChannelData().getAppData().getShareFileUrl();
            String multisendId = message.getChannelData().getAppData().getMultisendId();
            // Arguments are positional: the sixth gets deleted and the thirteenth gets hasText, so
            // the order must match the ChatMessage constructor.
            chatMessages.add(new ChatMessage(sender, name, text, timestamp, readStatus, deleted, isCustomer, documentId, requestId, senderId, senderName, chatRoomId, hasText, time, sendStatus, false, shareFileTypeNumber, shareFileTitle, shareFileSerialNo, shareFileClnhdlClnId, idlPlaSeqNo, shareFileAppCopNo, shareFileUrl, shareFileKinds, shareFileContents, multisendId));
        }
        return chatMessages;
    }
}

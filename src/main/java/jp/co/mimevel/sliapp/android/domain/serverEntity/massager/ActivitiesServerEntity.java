/*
 * Models one received message activity as nested immutable values. The outer class holds the reply
 * target, the sender, the text and the channel data. The nested From holds the sender's id and
 * name, and the nested ChannelData holds the routing details. ChannelData also carries a
 * FetchMessagesAppDataMessageServerEntity, the same payload type used by past-message and search
 * entries, so all of them share one app-data shape. None of the constructors check their
 * arguments, so any part can be null.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


/**
 * 受信したメッセージのアクティビティ
 */
public final class ActivitiesServerEntity {

    private final String replyToId;

    /**
     * This refers to the From nested below. It is not the From nested in
     * ChatReadOrDeleteMessageServerEntity.Activity, which has the same fields but is a separate
     * type.
     */
    private final From from;

    private final String text;

    private final ChannelData channelData;

    public ActivitiesServerEntity(final String replyToId,
                                  final From from,
                                  final String text,
                                  final ChannelData channelData) {
        this.replyToId = replyToId;
        this.from = from;
        this.text = text;
        this.channelData = channelData;
    }

    public final String getReplyToId() {
        return this.replyToId;
    }

    public final From getFrom() {
        return this.from;
    }

    public final String getText() {
        return this.text;
    }

    public final ChannelData getChannelData() {
        return this.channelData;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, so the output includes the message text
        // and the contents of From and ChannelData.
        return "ActivitiesServerEntity(replyToId=" + this.replyToId + ", from=" + this.from + ", text=" + this.text + ", channelData=" + this.channelData + ")";
    }

    /**
     * 送信者
     */
    public static final class From {

        private final String id;

        private final String name;

        public From(final String id,
                    final String name) {
            this.id = id;
            this.name = name;
        }

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public String toString() {
            return "From(id=" + this.id + ", name=" + this.name + ")";
        }
    }

    /**
     * チャネルデータ
     */
    public static final class ChannelData {

        private final String senderId;

        private final String requestId;

        /**
         * No parsing happens here, so comparing two timestamps compares strings unless the caller
         * parses them.
         */
        private final String timestamp;

        private final String documentId;

        private final String chatRoomId;

        /**
         * This may be null, so callers reading sender or share-file details must check it first.
         */
        private final FetchMessagesAppDataMessageServerEntity appData;

        public ChannelData(final String senderId,
                           final String requestId,
                           final String timestamp,
                           final String documentId,
                           final String chatRoomId,
                           final FetchMessagesAppDataMessageServerEntity appData) {
            this.senderId = senderId;
            this.requestId = requestId;
            this.timestamp = timestamp;
            this.documentId = documentId;
            this.chatRoomId = chatRoomId;
            this.appData = appData;
        }

        public final String getSenderId() {
            return this.senderId;
        }

        public final String getRequestId() {
            return this.requestId;
        }

        public final String getTimestamp() {
            return this.timestamp;
        }

        public final String getDocumentId() {
            return this.documentId;
        }

        public final String getChatRoomId() {
            return this.chatRoomId;
        }

        public final FetchMessagesAppDataMessageServerEntity getAppData() {
            return this.appData;
        }

        @Override
        public String toString() {
            return "ChannelData(senderId=" + this.senderId + ", requestId=" + this.requestId + ", timestamp=" + this.timestamp + ", documentId=" + this.documentId + ", chatRoomId=" + this.chatRoomId + ", appData=" + this.appData + ")";
        }
    }
}

/*
 * Models one result of a message search: the message id, sender id and text, plus channel data
 * with the timestamp, read state, request id, chat room id and app data. Its ChannelData differs
 * from the past-message version: read is a nullable Boolean, and it has a requestId but no
 * documentId or deleted flag.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


/**
 * メッセージ検索の1件
 */
public final class MessageServerEntity {

    private final String id;

    /**
     * Only the sender's id is kept here; unlike ActivitiesServerEntity, there is no From object
     * carrying a name.
     */
    private final String fromId;

    private final String text;

    private final ChannelData channelData;

    public MessageServerEntity(final String id,
                               final String fromId,
                               final String text,
                               final ChannelData channelData) {
        this.id = id;
        this.fromId = fromId;
        this.text = text;
        this.channelData = channelData;
    }

    public final String getId() {
        return this.id;
    }

    public final String getFromId() {
        return this.fromId;
    }

    public final String getText() {
        return this.text;
    }

    public final ChannelData getChannelData() {
        return this.channelData;
    }

    @Override
    public String toString() {
        return "MessageServerEntity(id=" + this.id + ", fromId=" + this.fromId + ", text=" + this.text + ", channelData=" + this.channelData + ")";
    }

    /**
     * チャネルデータ
     */
    public static final class ChannelData {

        private final String timestamp;

        /**
         * Boxed, so it can be null as well as true or false; writing if (getRead()) unboxes it and
         * throws NullPointerException when it is null.
         */
        private final Boolean read;

        private final String requestId;

        private final String chatRoomId;

        /**
         * This is the same payload type as in the received and fetched message channel data, so
         * code that reads app data can be shared across all three.
         */
        private final FetchMessagesAppDataMessageServerEntity appData;

        public ChannelData(final String timestamp,
                           final Boolean read,
                           final String requestId,
                           final String chatRoomId,
                           final FetchMessagesAppDataMessageServerEntity appData) {
            this.timestamp = timestamp;
            this.read = read;
            this.requestId = requestId;
            this.chatRoomId = chatRoomId;
            this.appData = appData;
        }

        public final String getTimestamp() {
            return this.timestamp;
        }

        public final Boolean getRead() {
            return this.read;
        }

        public final String getRequestId() {
            return this.requestId;
        }

        public final String getChatRoomId() {
            return this.chatRoomId;
        }

        public final FetchMessagesAppDataMessageServerEntity getAppData() {
            return this.appData;
        }

        @Override
        public String toString() {
            return "ChannelData(timestamp=" + this.timestamp + ", read=" + this.read + ", requestId=" + this.requestId + ", chatRoomId=" + this.chatRoomId + ", appData=" + this.appData + ")";
        }
    }
}

/*
 * Models one message from a past-message fetch: its text plus channel data holding the timestamp,
 * the deleted and read flags, the document id, the chat room id and app data. It is the element
 * type of the messages list in FetchMessagesActivitiesServerEntity.ChannelData.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


/**
 * 過去メッセージの1件
 */
public final class FetchMessageServerEntity {

    private final String text;

    private final ChannelData channelData;

    public FetchMessageServerEntity(final String text,
                                    final ChannelData channelData) {
        this.text = text;
        this.channelData = channelData;
    }

    public final String getText() {
        return this.text;
    }

    public final ChannelData getChannelData() {
        return this.channelData;
    }

    @Override
    public String toString() {
        return "FetchMessageServerEntity(text=" + this.text + ", channelData=" + this.channelData + ")";
    }

    /**
     * チャネルデータ
     */
    public static final class ChannelData {

        private final String timestamp;

        /**
         * A primitive boolean cannot be null, so whatever builds this object must pass an explicit
         * value, such as false when the source has none.
         */
        private final boolean deleted;

        /**
         * This is also primitive, unlike the nullable Boolean read in
         * MessageServerEntity.ChannelData, so code that converts between the two must decide what
         * a null read becomes.
         */
        private final boolean read;

        private final String documentId;

        private final String chatRoomId;

        /**
         * This may be null, and sender and share-file details live inside it, so reading them
         * needs a null check.
         */
        private final FetchMessagesAppDataMessageServerEntity appData;

        public ChannelData(final String timestamp,
                           final boolean deleted,
                           final boolean read,
                           final String documentId,
                           final String chatRoomId,
                           final FetchMessagesAppDataMessageServerEntity appData) {
            this.timestamp = timestamp;
            this.deleted = deleted;
            this.read = read;
            this.documentId = documentId;
            this.chatRoomId = chatRoomId;
            this.appData = appData;
        }

        public final String getTimestamp() {
            return this.timestamp;
        }

        /**
         * These getters use the get prefix rather than is, so Kotlin callers see them as the
         * properties deleted and read.
         */
        public final boolean getDeleted() {
            return this.deleted;
        }

        public final boolean getRead() {
            return this.read;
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
            return "ChannelData(timestamp=" + this.timestamp + ", deleted=" + this.deleted + ", read=" + this.read + ", documentId=" + this.documentId + ", chatRoomId=" + this.chatRoomId + ", appData=" + this.appData + ")";
        }
    }
}

/*
 * One activity of a past-message fetch. Its channel data pairs a request id with the list of
 * FetchMessageServerEntity messages returned for it, and ChatFetchMessagesServerEntity holds a
 * list of these activities.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


import java.util.List;

/**
 * 過去メッセージ取得のアクティビティ
 */
public final class FetchMessagesActivitiesServerEntity {

    private final ChannelData channelData;

    public FetchMessagesActivitiesServerEntity(final ChannelData channelData) {
        this.channelData = channelData;
    }

    public final ChannelData getChannelData() {
        return this.channelData;
    }

    @Override
    public String toString() {
        return "FetchMessagesActivitiesServerEntity(channelData=" + this.channelData + ")";
    }

    /**
     * チャネルデータ
     */
    public static final class ChannelData {

        private final String requestId;

        /**
         * The given reference is kept as is, so a fetch with no results may show up as an empty
         * list or as null, and both must be handled before iterating.
         */
        private final List<FetchMessageServerEntity> messages;

        public ChannelData(final String requestId,
                           final List<FetchMessageServerEntity> messages) {
            this.requestId = requestId;
            this.messages = messages;
        }

        public final String getRequestId() {
            return this.requestId;
        }

        public final List<FetchMessageServerEntity> getMessages() {
            return this.messages;
        }

        @Override
        public String toString() {
            return "ChannelData(requestId=" + this.requestId + ", messages=" + this.messages + ")";
        }
    }
}

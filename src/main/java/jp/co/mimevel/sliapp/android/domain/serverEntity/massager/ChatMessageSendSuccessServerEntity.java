/*
 * Represents a completed message send: a list of activities, each wrapping channel data with a
 * document id, the request id of the send and a timestamp. The nested Activity and ChannelData are
 * separate from the same-named types in the other message classes, so references must qualify them
 * with the outer class.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


import java.util.List;

/**
 * メッセージ送信の完了
 */
public final class ChatMessageSendSuccessServerEntity {

    private final List<Activity> activities;

    public ChatMessageSendSuccessServerEntity(final List<Activity> activities) {
        this.activities = activities;
    }

    public final List<Activity> getActivities() {
        return this.activities;
    }

    @Override
    public String toString() {
        return "ChatMessageSendSuccessServerEntity(activities=" + this.activities + ")";
    }

    /**
     * アクティビティ
     */
    public static final class Activity {

        private final ChannelData channelData;

        public Activity(final ChannelData channelData) {
            this.channelData = channelData;
        }

        public final ChannelData getChannelData() {
            return this.channelData;
        }

        @Override
        public String toString() {
            return "Activity(channelData=" + this.channelData + ")";
        }

        /**
         * チャネルデータ
         */
        public static final class ChannelData {

            /**
             * The same field name appears in FetchMessageServerEntity.ChannelData and in the
             * documentIds lists of the read-or-delete types, so a sent message can be matched to
             * those entries by value.
             */
            private final String documentId;

            private final String requestId;

            /**
             * This is text, not a parsed time. All four channel-data types in this package that
             * carry a timestamp keep it as a String.
             */
            private final String timestamp;

            public ChannelData(final String documentId,
                               final String requestId,
                               final String timestamp) {
                this.documentId = documentId;
                this.requestId = requestId;
                this.timestamp = timestamp;
            }

            public final String getDocumentId() {
                return this.documentId;
            }

            public final String getRequestId() {
                return this.requestId;
            }

            public final String getTimestamp() {
                return this.timestamp;
            }

            @Override
            public String toString() {
                return "ChannelData(documentId=" + this.documentId + ", requestId=" + this.requestId + ", timestamp=" + this.timestamp + ")";
            }
        }
    }
}

/*
 * Confirms that the app's own read or delete finished. Each activity's channel data lists the
 * affected document ids and a request id. Unlike ChatReadOrDeleteMessageServerEntity, it has no
 * sender but does carry a requestId.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


import java.util.List;

/**
 * 自分の既読・削除の完了
 */
public final class ChatReadOrDeleteSuccessMessageServerEntity {

    private final List<Activity> activities;

    public ChatReadOrDeleteSuccessMessageServerEntity(final List<Activity> activities) {
        this.activities = activities;
    }

    public final List<Activity> getActivities() {
        return this.activities;
    }

    @Override
    public String toString() {
        return "ChatReadOrDeleteSuccessMessageServerEntity(activities=" + this.activities + ")";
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
             * One confirmation can list several ids, so handling loops over the list; null and
             * empty lists are kept as received.
             */
            private final List<String> documentIds;

            /**
             * Lets a confirmation be compared with the request id used when the read or delete was
             * sent.
             */
            private final String requestId;

            public ChannelData(final List<String> documentIds,
                               final String requestId) {
                this.documentIds = documentIds;
                this.requestId = requestId;
            }

            public final List<String> getDocumentIds() {
                return this.documentIds;
            }

            public final String getRequestId() {
                return this.requestId;
            }

            @Override
            public String toString() {
                return "ChannelData(documentIds=" + this.documentIds + ", requestId=" + this.requestId + ")";
            }
        }
    }
}

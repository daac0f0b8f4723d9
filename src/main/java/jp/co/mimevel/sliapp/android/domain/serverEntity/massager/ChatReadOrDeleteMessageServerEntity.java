/*
 * Reports messages the other party has read or deleted. Each activity names the sender in From and
 * lists the affected document ids in ChannelData. Because documentIds is a list, one activity can
 * cover several messages, so consumers loop over it instead of reading a single id. Nothing in
 * these fields says whether an entry is a read or a delete.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


import java.util.List;

/**
 * 相手の既読・削除
 */
public final class ChatReadOrDeleteMessageServerEntity {

    private final List<Activity> activities;

    public ChatReadOrDeleteMessageServerEntity(final List<Activity> activities) {
        this.activities = activities;
    }

    public final List<Activity> getActivities() {
        return this.activities;
    }

    @Override
    public String toString() {
        return "ChatReadOrDeleteMessageServerEntity(activities=" + this.activities + ")";
    }

    /**
     * アクティビティ
     */
    public static final class Activity {

        /**
         * This From is its own nested type with id and name. It is not interchangeable with
         * ActivitiesServerEntity.From despite having the same shape.
         */
        private final From from;

        private final ChannelData channelData;

        public Activity(final From from,
                        final ChannelData channelData) {
            this.from = from;
            this.channelData = channelData;
        }

        public final From getFrom() {
            return this.from;
        }

        public final ChannelData getChannelData() {
            return this.channelData;
        }

        @Override
        public String toString() {
            return "Activity(from=" + this.from + ", channelData=" + this.channelData + ")";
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

            /**
             * Stored as given: an empty list refers to no message, and a null list must be checked
             * before iterating.
             */
            private final List<String> documentIds;

            public ChannelData(final List<String> documentIds) {
                this.documentIds = documentIds;
            }

            public final List<String> getDocumentIds() {
                return this.documentIds;
            }

            @Override
            public String toString() {
                return "ChannelData(documentIds=" + this.documentIds + ")";
            }
        }
    }
}

/*
 * Immutable tree for a stream payload. It holds a list of activities, and each activity has a
 * type, a name, a sender (From) and channel data. The channel data holds a document id, an untyped
 * error code, the sender-id app data, untyped messages and a list of document ids. Every
 * constructor stores its arguments as given and every getter returns the same reference, so lists
 * are shared, not copied. Nothing checks input, so any field may be null. The toString methods
 * nest, so printing the root prints the whole tree.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


import java.util.List;

/**
 * ストリームで受けたアクティビティ (種類の振り分け用)
 */
public final class MessengerTempServerEntity {

    /**
     * The list object passed to the constructor is kept as is, so a caller that later changes that
     * list changes this entity too.
     */
    private final List<Activity> activities;

    public MessengerTempServerEntity(final List<Activity> activities) {
        this.activities = activities;
    }

    public final List<Activity> getActivities() {
        return this.activities;
    }

    @Override
    public String toString() {
        return "MessengerTempServerEntity(activities=" + this.activities + ")";
    }

    /**
     * アクティビティ
     */
    public static final class Activity {

        private final String type;

        private final String name;

        /**
         * From and ChannelData are static nested classes, so either can be built without an
         * Activity instance.
         */
        private final From from;

        private final ChannelData channelData;

        public Activity(final String type,
                        final String name,
                        final From from,
                        final ChannelData channelData) {
            this.type = type;
            this.name = name;
            this.from = from;
            this.channelData = channelData;
        }

        public final String getType() {
            return this.type;
        }

        public final String getName() {
            return this.name;
        }

        public final From getFrom() {
            return this.from;
        }

        public final ChannelData getChannelData() {
            return this.channelData;
        }

        @Override
        public String toString() {
            // Nested objects print through their own toString, so one call on the root renders the
            // whole tree, every element of messages included.
            return "Activity(type=" + this.type + ", name=" + this.name + ", from=" + this.from + ", channelData=" + this.channelData + ")";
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

            private final String documentId;

            /**
             * Typed Object, so whatever value is passed (string, number, map) is stored
             * unconverted, and a reader must check its type before use.
             */
            private final Object errorCode;

            private final MessengerTempActivitiesChannelDataAppDataServerEntity appData;

            /**
             * Elements are untyped Object as well, so no message shape is imposed at this level.
             */
            private final List<Object> messages;

            /**
             * Independent of documentId: one holds a single id and this one a list, and the
             * constructor sets each from its own argument.
             */
            private final List<String> documentIds;

            public ChannelData(final String documentId,
                               final Object errorCode,
                               final MessengerTempActivitiesChannelDataAppDataServerEntity appData,
                               final List<Object> messages,
                               final List<String> documentIds) {
                this.documentId = documentId;
                this.errorCode = errorCode;
                this.appData = appData;
                this.messages = messages;
                this.documentIds = documentIds;
            }

            public final String getDocumentId() {
                return this.documentId;
            }

            public final Object getErrorCode() {
                return this.errorCode;
            }

            public final MessengerTempActivitiesChannelDataAppDataServerEntity getAppData() {
                return this.appData;
            }

            public final List<Object> getMessages() {
                return this.messages;
            }

            public final List<String> getDocumentIds() {
                return this.documentIds;
            }

            @Override
            public String toString() {
                return "ChannelData(documentId=" + this.documentId + ", errorCode=" + this.errorCode + ", appData=" + this.appData + ", messages=" + this.messages + ", documentIds=" + this.documentIds + ")";
            }
        }
    }
}

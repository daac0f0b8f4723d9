/*
 * Represents a failed message send as a list of activities, each holding channel data with a
 * request id and an error code. This type and ChatMessageSendSuccessServerEntity both carry
 * requestId in their channel data, so a response of either kind can be compared with the id used
 * when sending. The nested Activity and ChannelData are distinct from the same-named types in the
 * other message classes.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


import java.util.List;

/**
 * メッセージ送信のエラー
 */
public final class ChatMessageErrorServerEntity {

    private final List<Activity> activities;

    public ChatMessageErrorServerEntity(final List<Activity> activities) {
        this.activities = activities;
    }

    public final List<Activity> getActivities() {
        return this.activities;
    }

    @Override
    public String toString() {
        return "ChatMessageErrorServerEntity(activities=" + this.activities + ")";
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

            private final String requestId;

            /**
             * Declared as Object, so the value may be a number, a string or a nested structure.
             * Callers need an instanceof check, or toString, before using it.
             */
            private final Object errorCode;

            public ChannelData(final String requestId,
                               final Object errorCode) {
                this.requestId = requestId;
                this.errorCode = errorCode;
            }

            public final String getRequestId() {
                return this.requestId;
            }

            public final Object getErrorCode() {
                return this.errorCode;
            }

            @Override
            public String toString() {
                return "ChannelData(requestId=" + this.requestId + ", errorCode=" + this.errorCode + ")";
            }
        }
    }
}

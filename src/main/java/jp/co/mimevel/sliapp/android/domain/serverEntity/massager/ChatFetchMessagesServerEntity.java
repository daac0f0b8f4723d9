/*
 * Top level of a past-message fetch result. It holds, as given, a list of
 * FetchMessagesActivitiesServerEntity, each of which carries a request id and its
 * FetchMessageServerEntity items.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


import java.util.List;

/**
 * 過去メッセージ取得
 */
public final class ChatFetchMessagesServerEntity {

    private final List<FetchMessagesActivitiesServerEntity> activities;

    public ChatFetchMessagesServerEntity(final List<FetchMessagesActivitiesServerEntity> activities) {
        this.activities = activities;
    }

    public final List<FetchMessagesActivitiesServerEntity> getActivities() {
        return this.activities;
    }

    @Override
    public String toString() {
        return "ChatFetchMessagesServerEntity(activities=" + this.activities + ")";
    }
}

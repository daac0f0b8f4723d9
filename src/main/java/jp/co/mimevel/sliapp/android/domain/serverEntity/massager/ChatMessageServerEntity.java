/*
 * Wraps the list of ActivitiesServerEntity for received messages. The list is stored as given, so
 * it may be null or empty, and the getter returns the same reference.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


import java.util.List;

/**
 * メッセージ受信
 */
public final class ChatMessageServerEntity {

    private final List<ActivitiesServerEntity> activities;

    public ChatMessageServerEntity(final List<ActivitiesServerEntity> activities) {
        this.activities = activities;
    }

    public final List<ActivitiesServerEntity> getActivities() {
        return this.activities;
    }

    @Override
    public String toString() {
        return "ChatMessageServerEntity(activities=" + this.activities + ")";
    }
}

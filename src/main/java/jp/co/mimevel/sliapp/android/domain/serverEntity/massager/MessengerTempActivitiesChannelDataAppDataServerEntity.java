/*
 * Immutable holder for the one sender id in an activity's channel data. ChannelData in
 * MessengerTempServerEntity holds one, and its toString output appears nested in that class's
 * string form.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager;


/**
 * ストリームで受けたアクティビティのアプリデータ (振り分け用)
 */
public final class MessengerTempActivitiesChannelDataAppDataServerEntity {

    private final String senderId;

    public MessengerTempActivitiesChannelDataAppDataServerEntity(final String senderId) {
        this.senderId = senderId;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    @Override
    public String toString() {
        return "MessengerTempActivitiesChannelDataAppDataServerEntity(senderId=" + this.senderId + ")";
    }
}

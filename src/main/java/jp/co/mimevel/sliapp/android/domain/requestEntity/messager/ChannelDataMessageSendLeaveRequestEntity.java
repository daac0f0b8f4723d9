/*
 * Holds only the channel ID for a leave-room event. The sender goes in the separate
 * FromMessageSendLeaveRequestEntity, and this value is fixed at construction.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


/**
 * 退室イベントのチャネルデータ
 */
public final class ChannelDataMessageSendLeaveRequestEntity {

    private final String channelId;

    public ChannelDataMessageSendLeaveRequestEntity(final String channelId) {
        this.channelId = channelId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    @Override
    public String toString() {
        return "ChannelDataMessageSendLeaveRequestEntity(channelId=" + this.channelId + ")";
    }
}

/*
 * Holds the sender ID for a leave-room event, alongside ChannelDataMessageSendLeaveRequestEntity.
 * The value is fixed when the object is built.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


/**
 * 退室イベントの送信者
 */
public final class FromMessageSendLeaveRequestEntity {

    /** 送信者 (ユーザー) のID */
    private final String id;

    public FromMessageSendLeaveRequestEntity(final String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return "FromMessageSendLeaveRequestEntity(id=" + this.id + ")";
    }
}

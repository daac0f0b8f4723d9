/*
 * Immutable holder for the sender ID of a read or delete event, set once by the constructor and
 * nested as the from value of MessageSendReadRequestEntity.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


/**
 * 既読・削除イベントの送信者
 */
public final class FromMessageSendReadRequestEntity {

    /** 送信者 (ユーザー) のID */
    private final String id;

    public FromMessageSendReadRequestEntity(final String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return "FromMessageSendReadRequestEntity(id=" + this.id + ")";
    }
}

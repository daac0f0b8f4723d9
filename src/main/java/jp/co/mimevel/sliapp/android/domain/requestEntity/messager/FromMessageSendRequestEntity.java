/*
 * Immutable holder for the sender ID of a message send, set once by the constructor and nested as
 * the from value of MessageSendRequestEntity.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


/**
 * メッセージ送信の送信者
 */
public final class FromMessageSendRequestEntity {

    /** 送信者 (ユーザー) のID */
    private final String id;

    public FromMessageSendRequestEntity(final String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return "FromMessageSendRequestEntity(id=" + this.id + ")";
    }
}

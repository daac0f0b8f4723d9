/*
 * Holds the sender ID for a fetch-history event, kept apart from
 * ChannelDataMessageFetchHistoryRequestEntity. The value is set once and read back unchanged.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


/**
 * 過去メッセージ取得イベントの送信者
 */
public final class FromMessageFetchHistoryRequestEntity {

    /** 送信者 (ユーザー) のID */
    private final String id;

    public FromMessageFetchHistoryRequestEntity(final String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return "FromMessageFetchHistoryRequestEntity(id=" + this.id + ")";
    }
}

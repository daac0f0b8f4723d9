/*
 * Holds a timestamp string for a contact's latest message. The no-argument constructor leaves it
 * null, and the class has no setter, so only reflection or code inside the class can fill it.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.contact;


/**
 * 担当者ごとの最新メッセージ (一覧は timestamp で並べる)
 */
public final class ContactLatestMessage {
    private String timestamp;

    public ContactLatestMessage() {
    }

    public final String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "ContactLatestMessage(timestamp=" + timestamp + ")";
    }
}

/*
 * Wraps a count of unread messages as a String, with value equality, hashing and toString over
 * that one field.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * @param unreadCount : 未読メッセージの件数
 */
public final class UnreadMessageEntity {
    /**
     * Kept as text, not a number, and not null-checked; a null count hashes to 0 and equals only
     * another null count.
     */
    private final String unreadCount;

    public UnreadMessageEntity(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public final String getUnreadCount() {
        return this.unreadCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UnreadMessageEntity) {
                UnreadMessageEntity other = (UnreadMessageEntity) o;
                if (Intrinsics.areEqual((Object) unreadCount, (Object) other.unreadCount)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String count = this.unreadCount;
        return count != null ? count.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UnreadMessageEntity(unreadCount=" + unreadCount + ")";
    }
}

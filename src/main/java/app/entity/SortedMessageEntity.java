/*
 * Carries the result of reordering a message list: the reordered strings, an optional start
 * position, and the positions before and after a move. It is an immutable value with equals,
 * hashCode and toString over all four fields, so two results with the same list contents and
 * positions compare equal. The list reference is kept as given and returned as is, so changes made
 * through the getter show up in equality and hashing.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * @params messagesAfterSorted : 並び替え後のメッセージリスト
 * @params startPosition : 開始地点
 * @params oldPosition : 移動前のposition
 * @params newPosition : スクロール先のposition
 */
public final class SortedMessageEntity {
    private final ArrayList<String> messagesAfterSorted;
    private final Integer startPosition;
    private final int oldPosition;
    private final int newPosition;

    /**
     * Only the list is checked for null; startPosition may be null, while the two int positions
     * take any value.
     */
    public SortedMessageEntity(ArrayList<String> messagesAfterSorted, Integer startPosition, int oldPosition, int newPosition) {
        Intrinsics.checkParameterIsNotNull(messagesAfterSorted, "messagesAfterSorted");
        this.messagesAfterSorted = messagesAfterSorted;
        this.startPosition = startPosition;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    public final ArrayList<String> getMessagesAfterSorted() {
        return this.messagesAfterSorted;
    }

    public final int getNewPosition() {
        return this.newPosition;
    }

    public final int getOldPosition() {
        return this.oldPosition;
    }

    public final Integer getStartPosition() {
        return this.startPosition;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut first; otherwise the list is compared element by element through its
        // own equals, and a null startPosition matches only another null.
        if (this != o) {
            if (o instanceof SortedMessageEntity) {
                SortedMessageEntity other = (SortedMessageEntity) o;
                if (Intrinsics.areEqual(messagesAfterSorted, other.messagesAfterSorted) && Intrinsics.areEqual(startPosition, other.startPosition)
                        && oldPosition == other.oldPosition && newPosition == other.newPosition) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AbstractList<String> list = this.messagesAfterSorted;
        // Each field is folded in as result*31+hash, with a null startPosition counting as 0; an
        // empty list (hash 1), null start, old 2 and new 5 give ((1*31+0)*31+2)*31+5 = 29858.
        int result = (list != null ? list.hashCode() : 0) * 31;
        Integer start = this.startPosition;
        return ((result + (start != null ? start.hashCode() : 0)) * 31 + Integer.hashCode(oldPosition)) * 31
                + Integer.hashCode(newPosition);
    }

    @Override
    public String toString() {
        return "SortedMessageEntity(messagesAfterSorted=" + messagesAfterSorted + ", startPosition=" + startPosition
                + ", oldPosition=" + oldPosition + ", newPosition=" + newPosition + ")";
    }
}

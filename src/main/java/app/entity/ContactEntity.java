/*
 * Immutable snapshot of one contact room: eight nullable fields, none checked, with value-based
 * equals and hashCode over all eight. getLatestMessageTimestamp reads through the nested
 * ContactLatestMessage, so callers need not null-check the message themselves. hdliclId has no
 * getter and is visible only through equals, hashCode and toString.
 */
package app.entity;

import jp.co.mimevel.sliapp.android.domain.serverEntity.contact.ContactLatestMessage;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class ContactEntity {

    @Nullable private final String chatRoomId;
    @Nullable private final String hdlId;
    /**
     * Boxed Integer and Boolean fields keep null distinct from 0 and false; unboxing them without
     * a null check throws NullPointerException.
     */
    @Nullable private final Integer managerNo;
    @Nullable private final String managerName;
    @Nullable private final Boolean suspensionFlag;
    /**
     * Held by reference; equality and hashing of the whole entity depend on ContactLatestMessage's
     * own equals and hashCode.
     */
    @Nullable private final ContactLatestMessage message;
    @Nullable private final Integer count;
    @Nullable private final String hdliclId;

    /**
     * Every parameter is stored as passed with no null check, so any subset of fields may be null.
     */
    public ContactEntity(@Nullable final String chatRoomId,
                         @Nullable final String hdlId,
                         @Nullable final Integer managerNo,
                         @Nullable final String managerName,
                         @Nullable final Boolean suspensionFlag,
                         @Nullable final ContactLatestMessage message,
                         @Nullable final Integer count,
                         @Nullable final String hdliclId) {
        this.chatRoomId = chatRoomId;
        this.hdlId = hdlId;
        this.managerNo = managerNo;
        this.managerName = managerName;
        this.suspensionFlag = suspensionFlag;
        this.message = message;
        this.count = count;
        this.hdliclId = hdliclId;
    }

    @Nullable
    public final String getChatRoomId() {
        return this.chatRoomId;
    }

    @Nullable
    public final Integer getCount() {
        return this.count;
    }

    @Nullable
    public final String getHdlId() {
        return this.hdlId;
    }

    @Nullable
    public final String getManagerName() {
        return this.managerName;
    }

    @Nullable
    public final Integer getManagerNo() {
        return this.managerNo;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            // All eight fields must match through null-safe Intrinsics.areEqual; two entities with
            // the same chatRoomId but a different count or latest message are not equal.
            return other instanceof ContactEntity
                    && Intrinsics.areEqual(this.chatRoomId, ((ContactEntity) other).chatRoomId)
                    && Intrinsics.areEqual(this.hdlId, ((ContactEntity) other).hdlId)
                    && Intrinsics.areEqual(this.managerNo, ((ContactEntity) other).managerNo)
                    && Intrinsics.areEqual(this.managerName, ((ContactEntity) other).managerName)
                    && Intrinsics.areEqual(this.suspensionFlag, ((ContactEntity) other).suspensionFlag)
                    && Intrinsics.areEqual(this.message, ((ContactEntity) other).message)
                    && Intrinsics.areEqual(this.count, ((ContactEntity) other).count)
                    && Intrinsics.areEqual(this.hdliclId, ((ContactEntity) other).hdliclId);
        }
        return true;
    }

    @Nullable
    public final ContactLatestMessage getMessage() {
        return this.message;
    }

    /**
     * Time of the latest message in the room (UTC text, so it sorts as it reads); null without one.
     */
    @Nullable
    public final String getLatestMessageTimestamp() {
        // Checks only the message for null; the timestamp itself is passed through unchanged.
        return this.message != null ? this.message.getTimestamp() : null;
    }

    @Nullable
    public final Boolean getSuspensionFlag() {
        return this.suspensionFlag;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = 31 * h + h(field), with null counting as 0.
        // With all fields null the result is 0, and with only hdliclId set it equals
        // hdliclId.hashCode(), while chatRoomId alone is multiplied by 31 to the seventh power.
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (this.chatRoomId != null ? this.chatRoomId.hashCode() : 0)
                + (this.hdlId != null ? this.hdlId.hashCode() : 0))
                + (this.managerNo != null ? this.managerNo.hashCode() : 0))
                + (this.managerName != null ? this.managerName.hashCode() : 0))
                + (this.suspensionFlag != null ? this.suspensionFlag.hashCode() : 0))
                + (this.message != null ? this.message.hashCode() : 0))
                + (this.count != null ? this.count.hashCode() : 0))
                + (this.hdliclId != null ? this.hdliclId.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field, including the nested message's own toString; null fields appear as
        // the text null.
        return "ContactEntity(chatRoomId=" + this.chatRoomId
                + ", hdlId=" + this.hdlId
                + ", managerNo=" + this.managerNo
                + ", managerName=" + this.managerName
                + ", suspensionFlag=" + this.suspensionFlag
                + ", message=" + this.message
                + ", count=" + this.count
                + ", hdliclId=" + this.hdliclId + ")";
    }
}

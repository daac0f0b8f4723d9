/*
 * Holds one contact-list entry as an immutable value: the constructor stores eight values once in
 * final fields, and the getters return them unchanged. Nothing is checked, so any field may be
 * null, including the boxed Boolean and Integer fields.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.contact;


/**
 * 担当者一覧の1件
 */
public final class ContactServerEntity {

    private final String chatRoomId;

    private final String hdlId;

    /** 担当者番号 (数字の文字列) */
    private final String managerNo;

    private final String managerName;

    private final Boolean suspensionFlag;

    private final ContactLatestMessage message;

    private final Integer count;

    private final String hdliclId;

    /**
     * Values are taken by position. Swapping the String ids, or managerNo and managerName, still
     * compiles because they are all Strings, so callers must keep this order.
     */
    public ContactServerEntity(final String chatRoomId,
                               final String hdlId,
                               final String managerNo,
                               final String managerName,
                               final Boolean suspensionFlag,
                               final ContactLatestMessage message,
                               final Integer count,
                               final String hdliclId) {
        this.chatRoomId = chatRoomId;
        this.hdlId = hdlId;
        this.managerNo = managerNo;
        this.managerName = managerName;
        this.suspensionFlag = suspensionFlag;
        this.message = message;
        this.count = count;
        this.hdliclId = hdliclId;
    }

    public final String getChatRoomId() {
        return this.chatRoomId;
    }

    public final String getHdlId() {
        return this.hdlId;
    }

    public final String getManagerNo() {
        return this.managerNo;
    }

    public final String getManagerName() {
        return this.managerName;
    }

    /**
     * The Boolean may be null, so unboxing it into a boolean without a null check throws
     * NullPointerException.
     */
    public final Boolean getSuspensionFlag() {
        return this.suspensionFlag;
    }

    public final ContactLatestMessage getMessage() {
        return this.message;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final String getHdliclId() {
        return this.hdliclId;
    }

    @Override
    public String toString() {
        return "ContactServerEntity(chatRoomId=" + this.chatRoomId + ", hdlId=" + this.hdlId + ", managerNo=" + this.managerNo + ", managerName=" + this.managerName + ", suspensionFlag=" + this.suspensionFlag + ", message=" + this.message + ", count=" + this.count + ", hdliclId=" + this.hdliclId + ")";
    }
}

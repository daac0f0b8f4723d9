/*
 * Holds the app-specific payload of an outgoing chat message: who sends it, who receives it,
 * optional shared-file details, silent push tags and a multisend ID. It is not sent alone.
 * ChannelDataMessageSendRequestEntity carries one instance as its appData field, so this object is
 * built first and then passed to that class. All eighteen fields are final and set by a single
 * constructor. The class has no builder or default values, so the caller supplies every field.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.messager;


import java.util.List;

/**
 * 送信メッセージのアプリデータ (受信側の appData と同じ項目)
 */
public final class AppDataMessageSendRequestEntity {

    /**
     * The getter for this field is isCustomer(), the usual boolean accessor form, not
     * getIsCustomer().
     */
    private final boolean isCustomer;

    private final String senderId;

    private final String senderName;

    private final String lineSenderName;

    private final String senderType;

    private final String receiverId;

    private final String receiverName;

    /**
     * The three lists are stored by reference, not copied. The constructor keeps the caller's list
     * object, so adding to it afterwards changes what getShareFileContents returns.
     */
    private final List<String> shareFileContents;

    private final List<String> silentPushTags;

    /**
     * Kinds are Integers in a List, so individual elements may be null. Nothing here ties the
     * length of this list to shareFileContents.
     */
    private final List<Integer> shareFileKinds;

    /**
     * The shareFile scalar fields are all strings, including the serial and sequence numbers.
     * Numeric values therefore arrive as text and are never parsed by this class.
     */
    private final String shareFileSerialNo;

    private final String shareFileClnhdlClnId;

    private final String shareFileIdlPlaSeqNo;

    private final String shareFileAppCopNo;

    private final String shareFileTitle;

    private final String shareFileType;

    private final String shareFileUrl;

    private final String multisendId;

    /**
     * Takes eighteen positional parameters, most of them String or List<String>. The compiler
     * cannot tell senderId from receiverId, or senderName from receiverName, so a swap at a call
     * site still compiles.
     */
    public AppDataMessageSendRequestEntity(final boolean isCustomer,
                                           final String senderId,
                                           final String senderName,
                                           final String lineSenderName,
                                           final String senderType,
                                           final String receiverId,
                                           final String receiverName,
                                           final List<String> shareFileContents,
                                           final List<String> silentPushTags,
                                           final List<Integer> shareFileKinds,
                                           final String shareFileSerialNo,
                                           final String shareFileClnhdlClnId,
                                           final String shareFileIdlPlaSeqNo,
                                           final String shareFileAppCopNo,
                                           final String shareFileTitle,
                                           final String shareFileType,
                                           final String shareFileUrl,
                                           final String multisendId) {
        this.isCustomer = isCustomer;
        this.senderId = senderId;
        this.senderName = senderName;
        this.lineSenderName = lineSenderName;
        this.senderType = senderType;
        this.receiverId = receiverId;
        this.receiverName = receiverName;
        // Assigned directly, so if the caller passes null the getter returns null. There is no
        // fallback to an empty list.
        this.shareFileContents = shareFileContents;
        this.silentPushTags = silentPushTags;
        this.shareFileKinds = shareFileKinds;
        this.shareFileSerialNo = shareFileSerialNo;
        this.shareFileClnhdlClnId = shareFileClnhdlClnId;
        this.shareFileIdlPlaSeqNo = shareFileIdlPlaSeqNo;
        this.shareFileAppCopNo = shareFileAppCopNo;
        this.shareFileTitle = shareFileTitle;
        this.shareFileType = shareFileType;
        this.shareFileUrl = shareFileUrl;
        this.multisendId = multisendId;
    }

    /**
     * Returns the primitive flag, so the result is never null even when every other field is.
     */
    public final boolean isCustomer() {
        return this.isCustomer;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final String getSenderName() {
        return this.senderName;
    }

    public final String getLineSenderName() {
        return this.lineSenderName;
    }

    public final String getSenderType() {
        return this.senderType;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }

    public final String getReceiverName() {
        return this.receiverName;
    }

    public final List<String> getShareFileContents() {
        return this.shareFileContents;
    }

    public final List<String> getSilentPushTags() {
        return this.silentPushTags;
    }

    public final List<Integer> getShareFileKinds() {
        return this.shareFileKinds;
    }

    public final String getShareFileSerialNo() {
        return this.shareFileSerialNo;
    }

    public final String getShareFileClnhdlClnId() {
        return this.shareFileClnhdlClnId;
    }

    public final String getShareFileIdlPlaSeqNo() {
        return this.shareFileIdlPlaSeqNo;
    }

    public final String getShareFileAppCopNo() {
        return this.shareFileAppCopNo;
    }

    public final String getShareFileTitle() {
        return this.shareFileTitle;
    }

    public final String getShareFileType() {
        return this.shareFileType;
    }

    public final String getShareFileUrl() {
        return this.shareFileUrl;
    }

    public final String getMultisendId() {
        return this.multisendId;
    }

    @Override
    public String toString() {
        // Lists render through their own toString, so a list of two entries appears as [a, b]
        // inside this string, and a null list prints as null.
        return "AppDataMessageSendRequestEntity(isCustomer=" + this.isCustomer + ", senderId=" + this.senderId + ", senderName=" + this.senderName + ", lineSenderName=" + this.lineSenderName + ", senderType=" + this.senderType + ", receiverId=" + this.receiverId + ", receiverName=" + this.receiverName + ", shareFileContents=" + this.shareFileContents + ", silentPushTags=" + this.silentPushTags + ", shareFileKinds=" + this.shareFileKinds + ", shareFileSerialNo=" + this.shareFileSerialNo + ", shareFileClnhdlClnId=" + this.shareFileClnhdlClnId + ", shareFileIdlPlaSeqNo=" + this.shareFileIdlPlaSeqNo + ", shareFileAppCopNo=" + this.shareFileAppCopNo + ", shareFileTitle=" + this.shareFileTitle + ", shareFileType=" + this.shareFileType + ", shareFileUrl=" + this.shareFileUrl + ", multisendId=" + this.multisendId + ")";
    }
}

/*
 * Describes one person in charge as four immutable strings and is the element type of
 * LinePersonInChargeListServerEntity.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.line;


/**
 * LINE連携の担当者
 */
public final class LinePersonInChargeServer {

    /** 担当者番号 (数字の文字列) */
    private final String managerNo;

    private final String managerName;

    private final String hdlId;

    /**
     * This is a String rather than a boolean, so its values are whatever text was supplied;
     * nothing here turns it into true or false.
     */
    private final String lineRegistered;

    /**
     * All four parameters are Strings, so argument order is the only guard against mixing
     * managerNo, managerName and hdlId.
     */
    public LinePersonInChargeServer(final String managerNo,
                                    final String managerName,
                                    final String hdlId,
                                    final String lineRegistered) {
        this.managerNo = managerNo;
        this.managerName = managerName;
        this.hdlId = hdlId;
        this.lineRegistered = lineRegistered;
    }

    public final String getManagerNo() {
        return this.managerNo;
    }

    public final String getManagerName() {
        return this.managerName;
    }

    public final String getHdlId() {
        return this.hdlId;
    }

    public final String getLineRegistered() {
        return this.lineRegistered;
    }

    @Override
    public String toString() {
        return "LinePersonInChargeServer(managerNo=" + this.managerNo + ", managerName=" + this.managerName + ", hdlId=" + this.hdlId + ", lineRegistered=" + this.lineRegistered + ")";
    }
}

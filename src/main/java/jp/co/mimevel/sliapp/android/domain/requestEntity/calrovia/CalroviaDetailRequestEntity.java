/*
 * Identifies one calrovia detail to fetch, using the login ID, a device type code and the three
 * values ownhdlclnId, lipseqNo and appcopNo. The object is immutable. Its toString joins every
 * field in declaration order.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.calrovia;


/**
 * カルロビア詳細のリクエスト
 */
public final class CalroviaDetailRequestEntity {

    private final String loginid;

    /** 端末種別 (2: Android) */
    private final String deviceType;

    private final String ownhdlclnId;

    /**
     * As a primitive int this value can never be null, so every request carries some number, even
     * 0 when that is what the caller passes.
     */
    private final int lipseqNo;

    private final String appcopNo;

    public CalroviaDetailRequestEntity(final String loginid,
                                       final String deviceType,
                                       final String ownhdlclnId,
                                       final int lipseqNo,
                                       final String appcopNo) {
        this.loginid = loginid;
        this.deviceType = deviceType;
        this.ownhdlclnId = ownhdlclnId;
        this.lipseqNo = lipseqNo;
        this.appcopNo = appcopNo;
    }

    public final String getLoginid() {
        return this.loginid;
    }

    /**
     * The type code is a String, so the Android value is passed as the text "2", not as an
     * integer.
     */
    public final String getDeviceType() {
        return this.deviceType;
    }

    public final String getOwnhdlclnId() {
        return this.ownhdlclnId;
    }

    public final int getLipseqNo() {
        return this.lipseqNo;
    }

    public final String getAppcopNo() {
        return this.appcopNo;
    }

    @Override
    public String toString() {
        return "CalroviaDetailRequestEntity(loginid=" + this.loginid + ", deviceType=" + this.deviceType + ", ownhdlclnId=" + this.ownhdlclnId + ", lipseqNo=" + this.lipseqNo + ", appcopNo=" + this.appcopNo + ")";
    }
}

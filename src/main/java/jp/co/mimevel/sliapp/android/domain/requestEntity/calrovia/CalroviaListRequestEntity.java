/*
 * Requests the calrovia list for one user and device type, with appClientId and hdliclId as
 * further keys. Every field is a string set once in the constructor.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.calrovia;


/**
 * カルロビア一覧のリクエスト
 */
public final class CalroviaListRequestEntity {

    private final String loginid;

    /** 端末種別 (2: Android) */
    private final String deviceType;

    private final String appClientId;

    private final String hdliclId;

    /**
     * The parameter order is loginid, deviceType, appClientId, hdliclId. All four are strings, so
     * a misordered call still compiles.
     */
    public CalroviaListRequestEntity(final String loginid,
                                     final String deviceType,
                                     final String appClientId,
                                     final String hdliclId) {
        this.loginid = loginid;
        this.deviceType = deviceType;
        this.appClientId = appClientId;
        this.hdliclId = hdliclId;
    }

    public final String getLoginid() {
        return this.loginid;
    }

    /**
     * Holds the same string type code used in CalroviaDetailRequestEntity.
     */
    public final String getDeviceType() {
        return this.deviceType;
    }

    public final String getAppClientId() {
        return this.appClientId;
    }

    public final String getHdliclId() {
        return this.hdliclId;
    }

    @Override
    public String toString() {
        return "CalroviaListRequestEntity(loginid=" + this.loginid + ", deviceType=" + this.deviceType + ", appClientId=" + this.appClientId + ", hdliclId=" + this.hdliclId + ")";
    }
}

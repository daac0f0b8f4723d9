/*
 * Immutable request carrying the app client id, the device id and the two name fields for the
 * identity check on a device change; values are stored as given, with no null or format checks.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity;


/**
 * 機種変更時の本人確認のリクエスト
 */
public final class DeviceChangeUserInfoRequestEntity {

    private final String appclnId;

    /** 端末の識別子 (末尾に@) */
    private final String deviceId;

    private final String nmeNm;

    private final String nmeNk;

    public DeviceChangeUserInfoRequestEntity(final String appclnId,
                                             final String deviceId,
                                             final String nmeNm,
                                             final String nmeNk) {
        this.appclnId = appclnId;
        this.deviceId = deviceId;
        this.nmeNm = nmeNm;
        this.nmeNk = nmeNk;
    }

    public final String getAppclnId() {
        return this.appclnId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getNmeNm() {
        return this.nmeNm;
    }

    public final String getNmeNk() {
        return this.nmeNk;
    }

    @Override
    public String toString() {
        // Includes every field, the two name fields among them, so anything that logs this string
        // logs them too.
        return "DeviceChangeUserInfoRequestEntity(appclnId=" + this.appclnId + ", deviceId=" + this.deviceId + ", nmeNm=" + this.nmeNm + ", nmeNk=" + this.nmeNk + ")";
    }
}

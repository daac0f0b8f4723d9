/*
 * Declares the single server call that changes user info for an app client and device.
 */
package app.domain.datasource;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public abstract interface DeviceChangeUserInfoDataSource {
    public abstract ResponseServerEntity<Object> changeUserInfo(String appclnId, String deviceId, String nmeNm, String nmeNk);
}

/*
 * Forwards a user-info change to the data source given at construction, after checking that none
 * of the four strings is null. The data source's response is returned as is.
 */
package app.domain.datasource;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class DeviceChangeUserInfoUseCase {
    /**
     * The data source is fixed here and cannot be swapped later. A null source throws, so
     * changeUserInfo can always call it.
     */
    public DeviceChangeUserInfoUseCase(DeviceChangeUserInfoDataSource deviceChangeUserInfoDataSource) {
        Intrinsics.checkParameterIsNotNull(deviceChangeUserInfoDataSource, "deviceChangeUserInfoDataSource");
        dataSource = deviceChangeUserInfoDataSource;
    }

    private final DeviceChangeUserInfoDataSource dataSource;

    /**
     * The strings are checked in order and passed on unchanged in the same order. The method does
     * no retry, no mapping and no error handling.
     */
    public final ResponseServerEntity<Object> changeUserInfo(String appclnId, String deviceId, String nmeNm, String nmeNk) {
        Intrinsics.checkParameterIsNotNull(appclnId, "appclnId");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(nmeNm, "nmeNm");
        Intrinsics.checkParameterIsNotNull(nmeNk, "nmeNk");
        return dataSource.changeUserInfo(appclnId, deviceId, nmeNm, nmeNk);
    }
}

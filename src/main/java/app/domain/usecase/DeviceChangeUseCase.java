/*
 * Sends a device-change user-info update through the repository and turns a server-reported error
 * into an ApiException2.
 */
package app.domain.usecase;

import app.util.ApiException2;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class DeviceChangeUseCase {
    /**
     * Injected through the constructor, it performs the actual changeUserInfo request.
     */
    private final app.domain.datasource.DeviceChangeUserInfoUseCase repository;

    public DeviceChangeUseCase(app.domain.datasource.DeviceChangeUserInfoUseCase deviceChangeUserInfoRepository) {
        Intrinsics.checkParameterIsNotNull(deviceChangeUserInfoRepository, "deviceChangeUserInfoRepository");

        this.repository = deviceChangeUserInfoRepository;

    }

    /**
     * All four arguments must be non-null. The response is returned unchanged unless it reports
     * failure with an error code.
     */
    public final ResponseServerEntity<Object> changeDeviceUser(String appclnId, String deviceId, String nmeNm, String nmeNk) throws ApiException2 {
        Intrinsics.checkParameterIsNotNull(appclnId, "appclnId");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(nmeNm, "nmeNm");
        Intrinsics.checkParameterIsNotNull(nmeNk, "nmeNk");

        ResponseServerEntity<Object> responses = repository.changeUserInfo(appclnId, deviceId, nmeNm, nmeNk);

        // A throw needs both a false success flag and a non-null error code. A failed response
        // without an error code is returned as it is, so callers must still check getSuccess.
        if (!responses.getSuccess() && responses.getErrorCode() != null) {
            throw new ApiException2(responses.getErrorCode(), responses.getErrorMessage(), responses.getCode());
        }

        return responses;

    }

}

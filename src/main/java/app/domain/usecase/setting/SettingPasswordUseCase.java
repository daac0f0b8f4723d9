/*
 * Changes a customer's password. updatePassword checks all five arguments for null, forwards them
 * in the same order to the injected repository, and raises an ApiException2 when the response is
 * unsuccessful and carries an error code. Nothing is returned, so completing without an exception
 * is the only sign of success.
 */
package app.domain.usecase.setting;

import app.data.setting.SettingPasswordRepository;
import app.util.ApiException2;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * パスワード使用ケース.
 */
public final class SettingPasswordUseCase {

    private final SettingPasswordRepository settingPasswordRepository;

    public SettingPasswordUseCase(SettingPasswordRepository settingPasswordRepository) {
        Intrinsics.checkParameterIsNotNull(settingPasswordRepository, "settingPasswordRepository");
        this.settingPasswordRepository = settingPasswordRepository;
    }

    /**
     * appmilAd is passed through untouched as the fifth repository argument; this method only
     * requires it to be non-null.
     */
    public void updatePassword(String appClientId,
                                  String customerId,
                                  String currentPassword,
                                  String newPassword,
                                  String appmilAd) throws ApiException2 {
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(currentPassword, "currentPassword");
        Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
        Intrinsics.checkParameterIsNotNull(appmilAd, "appmilAd");

        ResponseServerEntity<Object> entity = settingPasswordRepository.changePassword(appClientId,
              customerId, currentPassword, newPassword, appmilAd);

        // A failure without an error code is not reported, and the method simply returns.
        if (!entity.getSuccess() && entity.getErrorCode() != null) {
            throw new ApiException2(entity.getErrorCode(),
                  entity.getErrorMessage(), entity.getCode());
        }
    }

}

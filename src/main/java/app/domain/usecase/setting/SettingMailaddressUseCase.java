/*
 * Changes a customer's mail address. updateMailaddress checks its three arguments for null and
 * forwards the client ID, the new address and the current address to the injected repository in
 * that order. It throws an ApiException2, built from the response's error code, message and code,
 * when the call fails with an error code.
 */
package app.domain.usecase.setting;

import app.data.setting.SettingMailaddressRepository;
import app.util.ApiException2;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * メールアドレス使用ケース.
 */
public final class SettingMailaddressUseCase {

    private final SettingMailaddressRepository settingMailaddressRepository;

    public SettingMailaddressUseCase(SettingMailaddressRepository settingMailaddressRepository) {
        Intrinsics.checkParameterIsNotNull(settingMailaddressRepository, "settingMailaddressRepository");
        this.settingMailaddressRepository = settingMailaddressRepository;
    }

    public void updateMailaddress(String appClientId,
                                  String newMailaddress,
                                  String currentMailaddress) throws ApiException2 {
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        Intrinsics.checkParameterIsNotNull(newMailaddress, "newMailaddress");
        Intrinsics.checkParameterIsNotNull(currentMailaddress, "currentMailaddress");

        ResponseServerEntity<Object> entity = settingMailaddressRepository.changeMailaddress(appClientId,
              newMailaddress, currentMailaddress);

        // A response with success false and no error code returns normally, so callers cannot tell
        // it apart from a success.
        if (!entity.getSuccess() && entity.getErrorCode() != null) {
            throw new ApiException2(entity.getErrorCode(),
                  entity.getErrorMessage(), entity.getCode());
        }
    }

}

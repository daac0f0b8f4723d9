/*
 * Fetches the persons in charge of a customer. findPersonsInCharge asks the injected repository
 * for the given customer ID and throws an ApiException2 for an unsuccessful response that has an
 * error code. Otherwise it maps every server entity in the result to a
 * SettingPersonInChargeEntity. The returned list keeps the order in which the result iterates.
 */
package app.domain.usecase.setting;

import app.data.setting.SettingPersonInChargeRepository;
import app.entity.SettingPersonInChargeEntity;
import app.mapper.entity.SettingPersonInChargeEntityMapper;
import app.util.ApiException2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.SettingPersonInChargeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * 担当者一覧使用ケース.
 */
public final class SettingPersonInChargeUseCase {

  private final SettingPersonInChargeRepository settingPersonInChargeRepository;

  public SettingPersonInChargeUseCase(SettingPersonInChargeRepository settingPersonInChargeRepository) {
    Intrinsics.checkParameterIsNotNull(settingPersonInChargeRepository, "settingPersonInChargeRepository");
    this.settingPersonInChargeRepository = settingPersonInChargeRepository;
  }

  /**
   * customerID is forwarded to the repository without a null check.
   */
  public List<SettingPersonInChargeEntity> findPersonsInCharge(String customerID) throws ApiException2 {

    ResponseServerEntity<SettingPersonInChargeServerEntity> entity = settingPersonInChargeRepository.fetchPersonInCharge(customerID);

    if (!entity.getSuccess() && entity.getErrorCode() != null) {
      throw new ApiException2(entity.getErrorCode(),
            entity.getErrorMessage(), entity.getCode());
    }

    List<SettingPersonInChargeEntity> result = new ArrayList<>();
    Iterable<SettingPersonInChargeServerEntity> i = entity.getResult();
    // A missing result yields an empty list, and a new mapper is built for each element.
    if (i != null) {
      for (SettingPersonInChargeServerEntity item : i) {
        SettingPersonInChargeEntity mapped = new SettingPersonInChargeEntityMapper().map(item);
        result.add(mapped);
      }
    }

    return result;
  }

}

/*
 * Sends an invitation code and two name values to the identification repository and maps each
 * returned server entity to an InCodeIdentificationEntity. A response with success false and an
 * error code becomes ApiException2. Otherwise the method returns a new list, which is empty when
 * the server result is null.
 */
package app.auth.usecase;

import app.entity.InCodeIdentificationEntity;
import app.mapper.authentication.InCodeIdentificationEntityMapper;
import app.util.ApiException2;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.InCodeIdentificationServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class InCodeIdentificationUseCase {

  /**
   * The fully qualified name is needed because this repository type has the same simple name as
   * the enclosing class.
   */
  private final app.domain.datasource.auth.InCodeIdentificationUseCase inCodeIdentificationRepository;

  public InCodeIdentificationUseCase(
      app.domain.datasource.auth.InCodeIdentificationUseCase inCodeIdentificationRepository) {
    this.inCodeIdentificationRepository = inCodeIdentificationRepository;
  }

  public final List<InCodeIdentificationEntity> identify(String invitationCode,
      String nmeNm, String nmeNk) throws ApiException2 {
    ResponseServerEntity<InCodeIdentificationServerEntity> response = inCodeIdentificationRepository
        .identifyInCode(
            invitationCode, nmeNm, nmeNk);
    // A failed response without an error code does not throw. Its result, if any, is still mapped
    // and returned.
    if (!response.getSuccess() && response.getErrorCode() != null) {
      throw new ApiException2(response.getErrorCode(), response.getErrorMessage(), response.getCode());
    }
    List<InCodeIdentificationEntity> result = (new ArrayList());
    List<InCodeIdentificationServerEntity> entityResult = response.getResult();
    if (entityResult != null) {
      for (InCodeIdentificationServerEntity entity : entityResult) {
        // Each element gets a new mapper, and the list keeps the server's order.
        InCodeIdentificationEntity item = (new InCodeIdentificationEntityMapper()).map(entity);
        result.add(item);
      }
    }
    return result;
  }
}

/*
 * Passes the user id, password, device id and update flag to the login repository and maps each
 * returned LoginServerEntity to a LoginEntity. Throws ApiException2 only when success is false and
 * an error code is present.
 */
package app.auth.usecase;

import app.entity.LoginEntity;
import app.mapper.authentication.LoginEntityMapper;
import app.util.ApiException2;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.LoginServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class LoginUseCase {

  /**
   * Qualified because the repository type has the same simple name as this class.
   */
  private final app.domain.datasource.auth.LoginUseCase loginRepository;

  public LoginUseCase(app.domain.datasource.auth.LoginUseCase loginRepository) {
    this.loginRepository = loginRepository;
  }

  public final List<LoginEntity> login(String userId, String userPassword,
      String deviceId, boolean isUpdateContext) throws ApiException2 {
    ResponseServerEntity<LoginServerEntity> response = loginRepository.login(userId, userPassword, deviceId, isUpdateContext);
    if (!response.getSuccess() && response.getErrorCode() != null) {
      throw new ApiException2(response.getErrorCode(), response.getErrorMessage(), response.getCode());
    }
    List<LoginEntity> result = (new ArrayList());
    List<LoginServerEntity> entityResult = response.getResult();
    // A null server result yields an empty list rather than null, so callers can iterate without a
    // null check.
    if (entityResult != null) {
      for (LoginServerEntity entity : entityResult) {
        LoginEntity item = (new LoginEntityMapper()).map(entity);
        result.add(item);
      }
    }
    return result;
  }
}

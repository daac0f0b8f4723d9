/*
 * Checks a one-time password against either an invitation code or a login id through the
 * repository. Neither method returns data. Success is signalled only by returning without throwing
 * ApiException2.
 */
package app.auth.usecase;

import app.util.ApiException2;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class OneTimePasswordAuthUseCase {

  private final app.domain.datasource.auth.OneTimePasswordAuthUseCase oneTimePasswordAuthRepository;

  public OneTimePasswordAuthUseCase(app.domain.datasource.auth.OneTimePasswordAuthUseCase oneTimePasswordAuthenticationRepository) {
    this.oneTimePasswordAuthRepository = oneTimePasswordAuthenticationRepository;
  }

  public final void authenticateInvitation(String invitationCode, String oneTimePassword) throws ApiException2 {
    ResponseServerEntity<Object> response = oneTimePasswordAuthRepository.authenticateByInvitationCode(invitationCode, oneTimePassword);

    // Throws only when success is false and an error code is set. A failed response without a code
    // returns normally, the same as a success.
    if (!response.getSuccess() && response.getErrorCode() != null) {
      throw new ApiException2(response.getErrorCode(), response.getErrorMessage(), response.getCode());
    }
  }

  public final void authenticateLogin(String loginId, String oneTimePassword) throws ApiException2 {
    ResponseServerEntity<Object> response = oneTimePasswordAuthRepository.authenticateByLoginId(loginId, oneTimePassword);

    // The same rule applies to the login-id path.
    if (!response.getSuccess() && response.getErrorCode() != null) {
      throw new ApiException2(response.getErrorCode(), response.getErrorMessage(), response.getCode());
    }
  }
}

/*
 * Asks the repository to send a one-time password message keyed by an invitation code or a login
 * id. Each method returns the raw response after the shared error check.
 */
package app.auth.usecase;

import app.domain.datasource.auth.SendMessageUseCase;
import app.util.ApiException2;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class OneTimePasswordSendUseCase {

  private final SendMessageUseCase oneTimePasswordSendRepository;

  public OneTimePasswordSendUseCase(SendMessageUseCase oneTimePasswordSendRepository) {
    this.oneTimePasswordSendRepository = oneTimePasswordSendRepository;
  }

  /**
   * Returns the response itself rather than mapped entities, so callers read its String result
   * directly. A failed response without an error code also comes back here instead of throwing.
   */
  public final ResponseServerEntity<String> sendForInvitation(String invitationCode) throws ApiException2 {
    ResponseServerEntity<String> response = oneTimePasswordSendRepository.sendMessageByInvitationCode(invitationCode);
    if (!response.getSuccess() && response.getErrorCode() != null) {
      throw new ApiException2(response.getErrorCode(), response.getErrorMessage(), response.getCode());
    }
    return response;
  }

  public final ResponseServerEntity<String> sendForLogin(String loginId) throws ApiException2 {
    ResponseServerEntity<String> response = oneTimePasswordSendRepository.sendMessageByLoginId(loginId);
    if (!response.getSuccess() && response.getErrorCode() != null) {
      throw new ApiException2(response.getErrorCode(), response.getErrorMessage(), response.getCode());
    }
    return response;
  }
}

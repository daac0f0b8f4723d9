/*
 * Registers a customer by passing the kana names, one-time password, IDs, password and both
 * invitation codes unchanged to the repository's confirmUserInfo. It then turns an unsuccessful
 * response that has an error code into ApiException2.
 */
package app.usecase.customer;

import app.customer.UserInfoConfirmUseCase;
import app.util.ApiException2;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class CustomerRegisterUseCase {
    private final UserInfoConfirmUseCase repository;

    public CustomerRegisterUseCase(UserInfoConfirmUseCase customerRegisterRepository) {
        repository = customerRegisterRepository;
    }

    public final void registerCustomer(
            String lastNameKana,
            String firstNameKana,
            String oneTimePassword,
            String customerId,
            String tmlId,
            String password,
            String lineInvitationCode,
            String invitationCode) throws ApiException2 {
        // All eight arguments are Strings, so their order must match confirmUserInfo's parameters
        // exactly; a swapped pair would still compile.
        final ResponseServerEntity<Object> result = repository.confirmUserInfo(lastNameKana, firstNameKana,
                oneTimePassword, customerId, tmlId, password, lineInvitationCode, invitationCode);
        // On success nothing is returned and the response body is dropped.
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }
    }
}

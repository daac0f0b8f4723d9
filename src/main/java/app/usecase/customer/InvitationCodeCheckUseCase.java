/*
 * Asks the repository for the register status of an invitation code and converts an unsuccessful
 * response that carries an error code into ApiException2. Otherwise it returns with no value, so
 * callers learn the outcome only from whether it throws.
 */
package app.usecase.customer;

import app.util.ApiException2;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class InvitationCodeCheckUseCase {
    private final app.customer.CustomerInvitedCodeRegisterStatusCheckUseCase repository;

    public InvitationCodeCheckUseCase(app.customer.CustomerInvitedCodeRegisterStatusCheckUseCase
                                              customerInvitedCodeRegisterStatusCheckRepository) {
        repository = customerInvitedCodeRegisterStatusCheckRepository;
    }

    public final void checkInvitationCode(String invitationCode) throws ApiException2 {
        final ResponseServerEntity<Object> result = repository.checkInvitedCodeRegisterStatus(
                invitationCode);
        // A response marked unsuccessful but holding a null error code does not throw here.
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }
    }
}

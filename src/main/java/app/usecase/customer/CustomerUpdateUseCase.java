/*
 * Sends an update for a customer, given as appclnId together with sensudFg, to the repository and
 * throws ApiException2 only when the reply is unsuccessful and names an error code.
 */
package app.usecase.customer;

import app.util.ApiException2;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class CustomerUpdateUseCase {
    private final app.customer.CustomerUpdateUseCase repository;

    public CustomerUpdateUseCase(app.customer.CustomerUpdateUseCase customerUpdateRepository) {
        repository = customerUpdateRepository;
    }

    public final void updateCustomer(String appclnId, String sensudFg) throws ApiException2 {
        final ResponseServerEntity<Object> result = repository.updateCustomer(appclnId, sensudFg);
        // Any other reply, including a failure with no error code, ends the call silently.
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }
    }
}

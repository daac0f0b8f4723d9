/*
 * Checks a login ID through the repository and returns with no value unless the response is
 * unsuccessful and carries an error code, in which case it throws ApiException2 with the
 * response's error code, message and code.
 */
package app.usecase.customer;

import app.util.ApiException2;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class CustomerCheckUseCase {
    private final app.customer.CustomerCheckUseCase repository;

    public CustomerCheckUseCase(app.customer.CustomerCheckUseCase customerCheckRepository) {
        repository = customerCheckRepository;
    }

    public final void checkLoginId(String loginId) throws ApiException2 {
        final ResponseServerEntity<Object> result = repository.checkCustomer(loginId);
        // The response body is never read, and a failure without an error code also returns
        // normally.
        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }
    }
}

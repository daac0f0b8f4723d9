/*
 * Updates a customer by forwarding two strings to a data source fixed at construction. Nothing is
 * validated beyond the null checks, so the strings reach the data source exactly as the caller
 * gave them. The response is returned as is.
 */
package app.customer;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class CustomerUpdateUseCase {

    private final CustomerUpdateDataSource dataSource;

    public CustomerUpdateUseCase(CustomerUpdateDataSource customerUpdateDataSource) {
        Intrinsics.checkParameterIsNotNull(customerUpdateDataSource, "customerUpdateDataSource");
        this.dataSource = customerUpdateDataSource;
    }

    /**
     * Both appclnId and sensudFg go to Intrinsics.checkParameterIsNotNull before forwarding, in that order.
     */
    public final ResponseServerEntity<Object> updateCustomer(String appclnId, String sensudFg) {
        Intrinsics.checkParameterIsNotNull(appclnId, "appclnId");
        Intrinsics.checkParameterIsNotNull(sensudFg, "sensudFg");
        // If both arguments are null, the exception names appclnId, because appclnId is checked
        // first.
        return dataSource.updateCustomer(appclnId, sensudFg);
    }
}

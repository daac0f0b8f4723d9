package app.customer;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Use case that forwards a customer update unchanged.
 */
public final class CustomerUpdateUseCase {

    private final CustomerUpdateDataSource dataSource;

    public CustomerUpdateUseCase(CustomerUpdateDataSource customerUpdateDataSource) {
        k.b(customerUpdateDataSource, "customerUpdateDataSource");
        this.dataSource = customerUpdateDataSource;
    }

    /**
     * Both appclnId and sensudFg go to k.b before forwarding, in that order.
     */
    public final ResponseServerEntity<Object> updateCustomer(String appclnId, String sensudFg) {
        k.b(appclnId, "appclnId");
        k.b(sensudFg, "sensudFg");
        return dataSource.updateCustomer(appclnId, sensudFg);
    }
}

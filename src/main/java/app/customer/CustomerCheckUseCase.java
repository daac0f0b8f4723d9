package app.customer;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Use case that forwards a customer check to its data source.
 */
public final class CustomerCheckUseCase {

    private final CustomerCheckDataSource dataSource;

    public CustomerCheckUseCase(CustomerCheckDataSource customerCheckDataSource) {
        k.b(customerCheckDataSource, "customerCheckDataSource");
        this.dataSource = customerCheckDataSource;
    }

    /**
     * The loginId goes to k.b, then is passed on unchanged.
     */
    public final ResponseServerEntity<Object> checkCustomer(String loginId) {
        k.b(loginId, "loginId");
        return dataSource.checkCustomer(loginId);
    }
}

/*
 * Checks a customer by login id through a data source fixed at construction. A null source or a
 * null login id throws from Intrinsics.checkParameterIsNotNull. Otherwise the data source's
 * response is returned unchanged.
 */
package app.customer;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class CustomerCheckUseCase {

    private final CustomerCheckDataSource dataSource;

    public CustomerCheckUseCase(CustomerCheckDataSource customerCheckDataSource) {
        Intrinsics.checkParameterIsNotNull(customerCheckDataSource, "customerCheckDataSource");
        this.dataSource = customerCheckDataSource;
    }

    /**
     * The loginId goes to Intrinsics.checkParameterIsNotNull, then is passed on unchanged.
     */
    public final ResponseServerEntity<Object> checkCustomer(String loginId) {
        Intrinsics.checkParameterIsNotNull(loginId, "loginId");
        return dataSource.checkCustomer(loginId);
    }
}

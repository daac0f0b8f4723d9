/*
 * Contract that updates a customer from two string values and returns an untyped response.
 */
package app.customer;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface CustomerUpdateDataSource {
    ResponseServerEntity<Object> updateCustomer(String appclnId, String sensudFg);
}

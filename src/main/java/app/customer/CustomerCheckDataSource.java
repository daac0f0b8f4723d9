/*
 * Contract that checks a customer by login id and returns an untyped response.
 */
package app.customer;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface CustomerCheckDataSource {
    ResponseServerEntity<Object> checkCustomer(String loginId);
}

/*
 * Contract that confirms a user's identity details and credentials, passed as eight strings in a
 * fixed order.
 */
package app.customer;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface UserInfoConfirmDataSource {
    ResponseServerEntity<Object> confirmUserInfo(String lastNameKana, String firstNameKana, String oneTimePassword, String customerId, String tmlId, String password, String confirmation, String invitationCode);
}

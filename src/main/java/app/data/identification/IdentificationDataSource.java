/*
 * Declares the server call for the password-reset customer check, which matches a login, device ID
 * and last and first name and returns the server's answer wrapped in a ResponseServerEntity.
 */
package app.data.identification;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.ResetPasswordCustomerCheckServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface IdentificationDataSource {
    ResponseServerEntity<ResetPasswordCustomerCheckServerEntity> checkCustomer(String
                                                                               login,
                                                                               String deviceId,
                                                                               String lastName,
                                                                               String firstName);
}

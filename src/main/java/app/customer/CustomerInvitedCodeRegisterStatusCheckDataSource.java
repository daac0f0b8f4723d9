/*
 * Contract that checks the registration status of an invitation code and returns an untyped
 * response.
 */
package app.customer;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface CustomerInvitedCodeRegisterStatusCheckDataSource {
    ResponseServerEntity<Object> checkInvitedCodeRegisterStatus(String invitationCode);
}

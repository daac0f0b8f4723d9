/*
 * Forwards one-time-password authentication to the data source given at construction. The two
 * methods differ only in whether an invitation code or a login ID accompanies the password.
 */
package app.domain.datasource.auth;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class OneTimePasswordAuthUseCase {

    private final OneTimePasswordAuthDataSource oneTimePasswordAuthDataSource;

    public OneTimePasswordAuthUseCase(OneTimePasswordAuthDataSource oneTimePasswordAuthenticationDataSource) {
        Intrinsics.checkParameterIsNotNull(oneTimePasswordAuthenticationDataSource, "oneTimePasswordAuthenticationDataSource");
        this.oneTimePasswordAuthDataSource = oneTimePasswordAuthenticationDataSource;
    }

    /**
     * Both strings must be non-null and are checked in order, so the first null throws before the
     * data source is called. The response returns unchanged.
     */
    public final ResponseServerEntity<Object> authenticateByInvitationCode(
            String invitationCode,
            String oneTimePassword) {
        Intrinsics.checkParameterIsNotNull(invitationCode, "invitationCode");
        Intrinsics.checkParameterIsNotNull(oneTimePassword, "oneTimePassword");
        return this.oneTimePasswordAuthDataSource.authenticateByInvitationCode(invitationCode, oneTimePassword);
    }

    /**
     * This follows the same rule with a login ID in place of the invitation code.
     */
    public final ResponseServerEntity<Object> authenticateByLoginId(
            String loginId,
            String oneTimePassword) {
        Intrinsics.checkParameterIsNotNull(loginId, "loginId");
        Intrinsics.checkParameterIsNotNull(oneTimePassword, "oneTimePassword");
        return this.oneTimePasswordAuthDataSource.authenticateByLoginId(loginId, oneTimePassword);
    }
}

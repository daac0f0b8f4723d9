package app.domain.datasource.auth;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class OneTimePasswordAuthUseCase {

    private final OneTimePasswordAuthDataSource oneTimePasswordAuthDataSource;

    /**
     * The data source is checked once at construction.
     */
    public OneTimePasswordAuthUseCase(OneTimePasswordAuthDataSource oneTimePasswordAuthenticationDataSource) {
        k.b(oneTimePasswordAuthenticationDataSource, "oneTimePasswordAuthenticationDataSource");
        this.oneTimePasswordAuthDataSource = oneTimePasswordAuthenticationDataSource;
    }

    /**
     * Both values are checked before the call, so the data source never receives null from here.
     */
    public final ResponseServerEntity<Object> authenticateByInvitationCode(
            String invitationCode,
            String oneTimePassword) {
        k.b(invitationCode, "invitationCode");
        k.b(oneTimePassword, "oneTimePassword");
        return this.oneTimePasswordAuthDataSource.authenticateByInvitationCode(invitationCode, oneTimePassword);
    }

    /**
     * Same checks as the invitation code variant, but keyed by login ID.
     */
    public final ResponseServerEntity<Object> authenticateByLoginId(
            String loginId,
            String oneTimePassword) {
        k.b(loginId, "loginId");
        k.b(oneTimePassword, "oneTimePassword");
        return this.oneTimePasswordAuthDataSource.authenticateByLoginId(loginId, oneTimePassword);
    }
}

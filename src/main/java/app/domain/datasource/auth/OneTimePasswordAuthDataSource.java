/*
 * Declares two one-time-password checks, one keyed by login ID and one by invitation code.
 */
package app.domain.datasource.auth;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public abstract interface OneTimePasswordAuthDataSource {
    public abstract ResponseServerEntity<Object> authenticateByLoginId(String loginId, String oneTimePassword);

    public abstract ResponseServerEntity<Object> authenticateByInvitationCode(String invitationCode, String oneTimePassword);
}

/*
 * Declares the server call that identifies a user by invitation code plus two name strings. The
 * result comes back as an identification entity in a response wrapper.
 */
package app.domain.datasource.auth;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.InCodeIdentificationServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public abstract interface InCodeIdentificationDataSource {
    public abstract ResponseServerEntity<InCodeIdentificationServerEntity> identifyInCode(String invitationCode, String nmeNm, String nmeNk);
}

/*
 * Contract that fetches an invitation code for an app client id and a second id, hdlId.
 */
package app.line;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LineInvitationCodeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface LineInvitationCodeDataSource {
    ResponseServerEntity<LineInvitationCodeServerEntity> fetchLineInvitationCode(String appclnId, String hdlId);
}

/*
 * Fetches an invitation code by forwarding two ids to a data source fixed at construction. The
 * field is not final, but it is private and assigned only in the constructor, where
 * Intrinsics.checkParameterIsNotNull rules out null, so the fetch never calls a null source. The
 * response is returned unchanged.
 */
package app.line;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LineInvitationCodeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class LineInvitationCodeUseCase {
    private LineInvitationCodeDataSource dataSource;

    public LineInvitationCodeUseCase(LineInvitationCodeDataSource lineInvitationCodeDataSource) {
        Intrinsics.checkParameterIsNotNull(lineInvitationCodeDataSource, "lineInvitationCodeDataSource");
        this.dataSource = lineInvitationCodeDataSource;
    }

    /**
     * appclnId and hdlId each go to Intrinsics.checkParameterIsNotNull before the fetch, which gets them unchanged.
     */
    public final ResponseServerEntity<LineInvitationCodeServerEntity> fetchLineInvitationCode(String appclnId, String hdlId) {
        Intrinsics.checkParameterIsNotNull(appclnId, "appclnId");
        Intrinsics.checkParameterIsNotNull(hdlId, "hdlId");
        return dataSource.fetchLineInvitationCode(appclnId, hdlId);
    }
}

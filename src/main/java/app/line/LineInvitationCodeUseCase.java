package app.line;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LineInvitationCodeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Use case that forwards invitation code requests; its field is not final.
 */
public final class LineInvitationCodeUseCase {
    private LineInvitationCodeDataSource dataSource;

    public LineInvitationCodeUseCase(LineInvitationCodeDataSource lineInvitationCodeDataSource) {
        k.b(lineInvitationCodeDataSource, "lineInvitationCodeDataSource");
        this.dataSource = lineInvitationCodeDataSource;
    }

    /**
     * appclnId and hdlId each go to k.b before the fetch, which gets them unchanged.
     */
    public final ResponseServerEntity<LineInvitationCodeServerEntity> fetchLineInvitationCode(String appclnId, String hdlId) {
        k.b(appclnId, "appclnId");
        k.b(hdlId, "hdlId");
        return dataSource.fetchLineInvitationCode(appclnId, hdlId);
    }
}

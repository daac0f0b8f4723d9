/*
 * Copies the link URL, invitation code and valid date from the server entity into a
 * LineInvitationCodeEntity, the type that InvitationCodeDisplayMapper turns into an
 * InvitationInfo.
 */
package app.client.mobile.android.core.data.mapper.line;

import app.entity.LineInvitationCodeEntity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LineInvitationCodeServerEntity;

public final class LineInvitationCodeMapper
{
    public final LineInvitationCodeEntity toLineInvitationCode(LineInvitationCodeServerEntity lineInvitationCodeServerEntity)
    {
        // A null server entity throws here instead of yielding an empty entity.
        Intrinsics.checkParameterIsNotNull(lineInvitationCodeServerEntity, "lineInvitationCodeServerEntity");
        String lineLinkUrl = lineInvitationCodeServerEntity.getLineLinkUrl();
        String invitationCode = lineInvitationCodeServerEntity.getInvitationCode();
        String validDate = lineInvitationCodeServerEntity.getValidDate();
        return new LineInvitationCodeEntity(lineLinkUrl, invitationCode, validDate);
    }
}

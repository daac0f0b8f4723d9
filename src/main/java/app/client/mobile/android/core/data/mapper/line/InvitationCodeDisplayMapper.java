/*
 * Turns an optional LineInvitationCodeEntity into an InvitationInfo, passing the link URL, the
 * invitation code and the valid date each through TextUtil.toText.
 */
package app.client.mobile.android.core.data.mapper.line;

import app.entity.LineInvitationCodeEntity;
import app.invite.InvitationInfo;
import app.util.TextUtil;

public final class InvitationCodeDisplayMapper
{
    public final InvitationInfo toInvitationCodeDisplay(LineInvitationCodeEntity lineInvitationCodeEntity)
    {
        String lineLinkUrl;
        // A null entity is allowed: all three values then start as null before toText, so an
        // InvitationInfo is still returned instead of an exception.
        if (lineInvitationCodeEntity != null) {
            lineLinkUrl = lineInvitationCodeEntity.getLineLinkUrl();
        } else {
            lineLinkUrl = (String)null;
        }
        // The URL variable is reused to hold its own toText result.
        lineLinkUrl = TextUtil.toText(lineLinkUrl);
        String invitationCode;
        if (lineInvitationCodeEntity != null) {
            invitationCode = lineInvitationCodeEntity.getInvitationCode();
        } else {
            invitationCode = (String)null;
        }
        String invitationCodeText = TextUtil.toText(invitationCode);
        String validDate;
        if (lineInvitationCodeEntity != null) {
            validDate = lineInvitationCodeEntity.getValidDate();
        } else {
            validDate = (String)null;
        }
        String validDateText = TextUtil.toText(validDate);
        return new InvitationInfo(lineLinkUrl, invitationCodeText, validDateText);
    }
}

/*
 * Holds an invitation result as three strings: the link URL, the code and its validity date, all
 * set once and exposed by getters without checks.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.line;


/**
 * LINE連携の招待コード
 */
public final class LineInvitationCodeServerEntity {

    private final String lineLinkUrl;

    private final String invitationCode;

    /**
     * Raw text; this class neither parses the date nor tests whether the code is still valid.
     */
    private final String validDate;

    public LineInvitationCodeServerEntity(final String lineLinkUrl,
                                          final String invitationCode,
                                          final String validDate) {
        this.lineLinkUrl = lineLinkUrl;
        this.invitationCode = invitationCode;
        this.validDate = validDate;
    }

    public final String getLineLinkUrl() {
        return this.lineLinkUrl;
    }

    public final String getInvitationCode() {
        return this.invitationCode;
    }

    public final String getValidDate() {
        return this.validDate;
    }

    @Override
    public String toString() {
        // The output includes the invitation code itself, so logging this object logs the code.
        return "LineInvitationCodeServerEntity(lineLinkUrl=" + this.lineLinkUrl + ", invitationCode=" + this.invitationCode + ", validDate=" + this.validDate + ")";
    }
}

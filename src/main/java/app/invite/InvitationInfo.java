/*
 * Carries an invitation's link URL, code and expiry as three immutable strings that are
 * null-checked at construction and then only read through getters.
 */
package app.invite;

import kotlin.jvm.internal.Intrinsics;

/**
 * LINE招待コードの値を保持する
 *
 * @property lineLinkUrl LINEのURL
 * @property invitationCode 招待コード
 * @property validDate 有効期限日時
 *
 */
public final class InvitationInfo {
    private final String lineLinkUrl;
    private final String invitationCode;
    /**
     * Stored exactly as passed in; nothing here parses the date or checks its format, so any
     * expiry comparison must parse it first.
     */
    private final String validDate;

    public InvitationInfo(
            String lineLinkUrl,
            String invitationCode,
            String validDate
    ) {
        // All three checks run before any assignment, so a null in any argument aborts
        // construction with an exception naming that parameter.
        Intrinsics.checkParameterIsNotNull(lineLinkUrl, "lineLinkUrl");
        Intrinsics.checkParameterIsNotNull(invitationCode, "invitationCode");
        Intrinsics.checkParameterIsNotNull(validDate, "validDate");
        this.lineLinkUrl = lineLinkUrl;
        this.invitationCode = invitationCode;
        this.validDate = validDate;
    }

    /**
     * 招待コードを取得する
     *
     * @return 招待コード
     */
    public final String getInvitationCode() {
        return invitationCode;
    }

    /**
     * LINEのURLを取得する
     *
     * @return LINEのURL
     */
    public final String getLineLinkUrl() {
        return lineLinkUrl;
    }

    /**
     * 有効期限日時を取得する
     *
     * @return 有効期限日時
     */
    public final String getValidDate() {
        return validDate;
    }
}

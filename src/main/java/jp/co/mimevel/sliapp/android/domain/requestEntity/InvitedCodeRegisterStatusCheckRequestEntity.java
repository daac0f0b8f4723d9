/*
 * Immutable request holding only the invitation code whose registration status is checked; the
 * code is stored unchanged, with no null or format check.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity;


/**
 * 招待コードの登録状況確認のリクエスト
 */
public final class InvitedCodeRegisterStatusCheckRequestEntity {

    private final String invitationCode;

    public InvitedCodeRegisterStatusCheckRequestEntity(final String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public final String getInvitationCode() {
        return this.invitationCode;
    }

    @Override
    public String toString() {
        return "InvitedCodeRegisterStatusCheckRequestEntity(invitationCode=" + this.invitationCode + ")";
    }
}

/*
 * Bundles an invitation code with the two values nmeNm and nmeNk for identity confirmation by
 * invitation code. All three are set once by the constructor and are only read afterward.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.authentication;


/**
 * 招待コードでの本人確認のリクエスト
 */
public final class InCodeIdentificationRequestEntity {

    private final String invitationCode;

    private final String nmeNm;

    private final String nmeNk;

    /**
     * All three parameters are strings, so callers must keep the order invitationCode, nmeNm,
     * nmeNk. The compiler will not catch a swap.
     */
    public InCodeIdentificationRequestEntity(final String invitationCode,
                                             final String nmeNm,
                                             final String nmeNk) {
        this.invitationCode = invitationCode;
        this.nmeNm = nmeNm;
        this.nmeNk = nmeNk;
    }

    public final String getInvitationCode() {
        return this.invitationCode;
    }

    public final String getNmeNm() {
        return this.nmeNm;
    }

    public final String getNmeNk() {
        return this.nmeNk;
    }

    @Override
    public String toString() {
        return "InCodeIdentificationRequestEntity(invitationCode=" + this.invitationCode + ", nmeNm=" + this.nmeNm + ", nmeNk=" + this.nmeNk + ")";
    }
}

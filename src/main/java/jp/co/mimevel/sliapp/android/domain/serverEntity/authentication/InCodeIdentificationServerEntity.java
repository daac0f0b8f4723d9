/*
 * Immutable result of an invitation-code identity check with three String fields, rvlpMiladrAr,
 * nmeNm and nmeNk, set in that order by the constructor.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.authentication;


/**
 * 招待コードでの本人確認の結果
 */
public final class InCodeIdentificationServerEntity {

    private final String rvlpMiladrAr;

    private final String nmeNm;

    private final String nmeNk;

    /**
     * All three parameters are Strings in the order rvlpMiladrAr, nmeNm, nmeNk, so a swapped
     * argument still compiles and goes unnoticed.
     */
    public InCodeIdentificationServerEntity(final String rvlpMiladrAr,
                                            final String nmeNm,
                                            final String nmeNk) {
        this.rvlpMiladrAr = rvlpMiladrAr;
        this.nmeNm = nmeNm;
        this.nmeNk = nmeNk;
    }

    public final String getRvlpMiladrAr() {
        return this.rvlpMiladrAr;
    }

    public final String getNmeNm() {
        return this.nmeNm;
    }

    public final String getNmeNk() {
        return this.nmeNk;
    }

    @Override
    public String toString() {
        return "InCodeIdentificationServerEntity(rvlpMiladrAr=" + this.rvlpMiladrAr + ", nmeNm=" + this.nmeNm + ", nmeNk=" + this.nmeNk + ")";
    }
}

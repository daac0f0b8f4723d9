/*
 * Carries one set of agreement terms as an immutable value: an int version, a start date kept as
 * raw text, and the body text, each set once by the constructor.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.line;


/**
 * LINE連携の規約
 */
public final class LineAgreementServerEntity {

    private final int version;

    /**
     * No date parsing or format check happens here, so any comparison of start dates has to parse
     * this text first.
     */
    private final String validStartDt;

    private final String agreeContents;

    public LineAgreementServerEntity(final int version,
                                     final String validStartDt,
                                     final String agreeContents) {
        this.version = version;
        this.validStartDt = validStartDt;
        this.agreeContents = agreeContents;
    }

    public final int getVersion() {
        return this.version;
    }

    public final String getValidStartDt() {
        return this.validStartDt;
    }

    public final String getAgreeContents() {
        return this.agreeContents;
    }

    @Override
    public String toString() {
        return "LineAgreementServerEntity(version=" + this.version + ", validStartDt=" + this.validStartDt + ", agreeContents=" + this.agreeContents + ")";
    }
}

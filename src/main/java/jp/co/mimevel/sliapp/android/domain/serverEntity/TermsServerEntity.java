/*
 * Immutable terms-of-service record with a version number, a start date string and the terms text,
 * set once through the constructor.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity;


/**
 * 利用規約
 */
public final class TermsServerEntity {

    /**
     * The version is a primitive int, so it is never null and compares numerically. Version 10 is
     * greater than 9, whereas in a string comparison "10" sorts before "9".
     */
    private final int version;

    private final String validStartDt;

    private final String termsOfService;

    public TermsServerEntity(final int version,
                             final String validStartDt,
                             final String termsOfService) {
        this.version = version;
        this.validStartDt = validStartDt;
        this.termsOfService = termsOfService;
    }

    public final int getVersion() {
        return this.version;
    }

    public final String getValidStartDt() {
        return this.validStartDt;
    }

    public final String getTermsOfService() {
        return this.termsOfService;
    }

    @Override
    public String toString() {
        return "TermsServerEntity(version=" + this.version + ", validStartDt=" + this.validStartDt + ", termsOfService=" + this.termsOfService + ")";
    }
}

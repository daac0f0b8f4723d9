package app.entity;

import e.f.b.k;

/**
 * 利用規約情報
 *
 * @property version 利用規約のバージョン
 * @property validStartDt 有効開始日時
 * @property termsOfService 利用規約全文
 */
public final class TermsInfo {
    private final int version;
    private final String validStartDt;
    private final String termsOfService;

    /**
     * Only version may be any int; the two strings are checked by k.b before assignment.
     */
    public TermsInfo(int version, String validStartDt, String termsOfService) {
        k.b(validStartDt, "validStartDt");
        k.b(termsOfService, "termsOfService");
        this.version = version;
        this.validStartDt = validStartDt;
        this.termsOfService = termsOfService;
    }

    /**
     * There is no getter for validStartDt, so the start time is readable only inside this class.
     */
    public final String getTermsOfService() {
        return this.termsOfService;
    }

    public final int getVersion() {
        return this.version;
    }
}

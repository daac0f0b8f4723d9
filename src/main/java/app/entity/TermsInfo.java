package app.entity;

import kotlin.jvm.internal.Intrinsics;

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
     * Only version may be any int; the two strings are checked by Intrinsics.checkParameterIsNotNull before assignment.
     */
    public TermsInfo(int version, String validStartDt, String termsOfService) {
        Intrinsics.checkParameterIsNotNull(validStartDt, "validStartDt");
        Intrinsics.checkParameterIsNotNull(termsOfService, "termsOfService");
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

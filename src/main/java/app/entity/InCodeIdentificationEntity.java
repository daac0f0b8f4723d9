/*
 * Immutable trio of nullable strings, none checked, with value-based equals, hashCode and toString
 * and one getter per field.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

/** inコード本人確認 */
public final class InCodeIdentificationEntity {

    @Nullable private final String rvlpMiladrAr;
    @Nullable private final String nmeNm;
    @Nullable private final String nmeNk;

    /**
     * Stores the three arguments as given; any or all of them may be null.
     */
    public InCodeIdentificationEntity(@Nullable final String rvlpMiladrAr,
                                      @Nullable final String nmeNm,
                                      @Nullable final String nmeNk) {
        this.rvlpMiladrAr = rvlpMiladrAr;
        this.nmeNm = nmeNm;
        this.nmeNk = nmeNk;
    }

    @Nullable
    public final String getNmeNk() {
        return this.nmeNk;
    }

    @Nullable
    public final String getNmeNm() {
        return this.nmeNm;
    }

    @Nullable
    public final String getRvlpMiladrAr() {
        return this.rvlpMiladrAr;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            // Fields are compared in declaration order with null-safe Intrinsics.areEqual, so two
            // entities whose fields are all null are equal.
            return other instanceof InCodeIdentificationEntity
                    && Intrinsics.areEqual(this.rvlpMiladrAr, ((InCodeIdentificationEntity) other).rvlpMiladrAr)
                    && Intrinsics.areEqual(this.nmeNm, ((InCodeIdentificationEntity) other).nmeNm)
                    && Intrinsics.areEqual(this.nmeNk, ((InCodeIdentificationEntity) other).nmeNk);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Expands to 961 * h(rvlpMiladrAr) + 31 * h(nmeNm) + h(nmeNk), with null as 0; for "a",
        // "b", "c" that is 93217 + 3038 + 99 = 96354.
        return 31 * (31 * (this.rvlpMiladrAr != null ? this.rvlpMiladrAr.hashCode() : 0)
                + (this.nmeNm != null ? this.nmeNm.hashCode() : 0))
                + (this.nmeNk != null ? this.nmeNk.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "InCodeIdentificationEntity(rvlpMiladrAr=" + this.rvlpMiladrAr + ", nmeNm=" + this.nmeNm + ", nmeNk=" + this.nmeNk + ")";
    }
}

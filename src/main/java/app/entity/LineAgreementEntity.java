/*
 * Immutable agreement record: an int version plus non-null start-date and contents strings, with
 * value-based equals, hashCode and toString; only agreeContents has a getter.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** LINE利用規約 */
public final class LineAgreementEntity {

    /**
     * Primitive, so any int is accepted and no null check applies.
     */
    private final int version;
    @NotNull private final String validStartDt;
    @NotNull private final String agreeContents;

    public LineAgreementEntity(final int version,
                               @NotNull final String validStartDt,
                               @NotNull final String agreeContents) {
        // Only the two strings are checked; a null throws before either field is assigned.
        Intrinsics.checkParameterIsNotNull(validStartDt, "validStartDt");
        Intrinsics.checkParameterIsNotNull(agreeContents, "agreeContents");
        this.version = version;
        this.validStartDt = validStartDt;
        this.agreeContents = agreeContents;
    }

    @NotNull
    public final String getAgreeContents() {
        return this.agreeContents;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            // Compares the int version first with ==, then the strings with Intrinsics.areEqual; a
            // different version with the same text is a different value.
            return other instanceof LineAgreementEntity
                    && this.version == ((LineAgreementEntity) other).version
                    && Intrinsics.areEqual(this.validStartDt, ((LineAgreementEntity) other).validStartDt)
                    && Intrinsics.areEqual(this.agreeContents, ((LineAgreementEntity) other).agreeContents);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so this is 961 * version + 31 * h(validStartDt)
        // + h(agreeContents); version 3 with "a" and "b" gives 2883 + 3007 + 98 = 5988.
        return 31 * (31 * Integer.hashCode(this.version) + (this.validStartDt != null ? this.validStartDt.hashCode() : 0))
                + (this.agreeContents != null ? this.agreeContents.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LineAgreementEntity(version=" + this.version + ", validStartDt=" + this.validStartDt + ", agreeContents=" + this.agreeContents + ")";
    }
}

/*
 * Immutable triple of non-null link, code and validity strings, with a getter each and value-based
 * equals, hashCode and toString.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** LINE招待コード */
public final class LineInvitationCodeEntity {

    @NotNull private final String lineLinkUrl;
    @NotNull private final String invitationCode;
    /**
     * Kept as text; nothing here parses it or checks whether the code has expired.
     */
    @NotNull private final String validDate;

    public LineInvitationCodeEntity(@NotNull final String lineLinkUrl,
                                    @NotNull final String invitationCode,
                                    @NotNull final String validDate) {
        // Checks run in parameter order and before any assignment, so the first null argument
        // throws with its own name and no object is built.
        Intrinsics.checkParameterIsNotNull(lineLinkUrl, "lineLinkUrl");
        Intrinsics.checkParameterIsNotNull(invitationCode, "invitationCode");
        Intrinsics.checkParameterIsNotNull(validDate, "validDate");
        this.lineLinkUrl = lineLinkUrl;
        this.invitationCode = invitationCode;
        this.validDate = validDate;
    }

    @NotNull
    public final String getInvitationCode() {
        return this.invitationCode;
    }

    @NotNull
    public final String getLineLinkUrl() {
        return this.lineLinkUrl;
    }

    @NotNull
    public final String getValidDate() {
        return this.validDate;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            // Two codes are equal only when link, code and validity all match; the same code with
            // a new validDate counts as a different value.
            return other instanceof LineInvitationCodeEntity
                    && Intrinsics.areEqual(this.lineLinkUrl, ((LineInvitationCodeEntity) other).lineLinkUrl)
                    && Intrinsics.areEqual(this.invitationCode, ((LineInvitationCodeEntity) other).invitationCode)
                    && Intrinsics.areEqual(this.validDate, ((LineInvitationCodeEntity) other).validDate);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Expands to 961 * h(lineLinkUrl) + 31 * h(invitationCode) + h(validDate); the null
        // branches yield 0 but are not reached, since the constructor rejects null.
        return 31 * (31 * (this.lineLinkUrl != null ? this.lineLinkUrl.hashCode() : 0) + (this.invitationCode != null ? this.invitationCode.hashCode() : 0))
                + (this.validDate != null ? this.validDate.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LineInvitationCodeEntity(lineLinkUrl=" + this.lineLinkUrl + ", invitationCode=" + this.invitationCode + ", validDate=" + this.validDate + ")";
    }
}

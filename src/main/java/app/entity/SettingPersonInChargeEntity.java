/*
 * Immutable pair of a nullable Boolean absence marker and a nullable message, with value-based
 * equals, hashCode and toString and a getter for each.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

/** 設定_担当者不在 */
public final class SettingPersonInChargeEntity {
    /**
     * Boxed, so null, true and false are three distinct states; unboxing null throws
     * NullPointerException.
     */
    @Nullable private final Boolean absence;
    @Nullable private final String absenceMessage;

    public SettingPersonInChargeEntity(@Nullable final Boolean absence, @Nullable final String absenceMessage) {
        this.absence = absence;
        this.absenceMessage = absenceMessage;
    }

    @Nullable
    public final Boolean getAbsence() {
        return this.absence;
    }

    @Nullable
    public final String getAbsenceMessage() {
        return this.absenceMessage;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            return other instanceof SettingPersonInChargeEntity
                    && Intrinsics.areEqual(absence, ((SettingPersonInChargeEntity) other).absence)
                    && Intrinsics.areEqual(absenceMessage, ((SettingPersonInChargeEntity) other).absenceMessage);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so absence true with a null
        // message hashes to 31 * 1231 = 38161.
        return 31 * (absence != null ? absence.hashCode() : 0) + (absenceMessage != null ? absenceMessage.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SettingPersonInChargeEntity(absence=" + absence + ", absenceMessage=" + absenceMessage + ")";
    }
}

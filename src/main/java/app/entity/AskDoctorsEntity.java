/*
 * Value object around one non-null location string; equals, hashCode and toString all depend on
 * that string alone.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AskDoctorsEntity {

    @NotNull private final String location;

    public AskDoctorsEntity(@NotNull final String location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
        this.location = location;
    }

    @NotNull
    public final String getLocation() {
        return this.location;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            // Because the class is final, instanceof here means the exact type, and
            // Intrinsics.areEqual then compares the two strings with equals.
            return other instanceof AskDoctorsEntity
                    && Intrinsics.areEqual(this.location, ((AskDoctorsEntity) other).location);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals, so equal locations give equal hashes; the null branch is not reached
        // because the constructor rejects null.
        return this.location != null ? this.location.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AskDoctorsEntity(location=" + this.location + ")";
    }
}

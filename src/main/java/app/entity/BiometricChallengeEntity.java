/*
 * Holds one optional challenge string with value-based equals and hashCode, so two entities
 * carrying equal challenges, or both null, compare equal.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

/** 生体認証 */
public final class BiometricChallengeEntity {

    @Nullable private final String challenge;

    /**
     * Unlike the entities with non-null fields, no check runs here; a null challenge is stored and
     * returned as null.
     */
    public BiometricChallengeEntity(@Nullable String challenge) {
        this.challenge = challenge;
    }

    @Nullable
    public final String getChallenge() {
        return this.challenge;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            return other instanceof BiometricChallengeEntity
                    && Intrinsics.areEqual(this.challenge,
                    ((BiometricChallengeEntity) other).challenge);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null maps to 0, which matches equals treating two null challenges as equal.
        return this.challenge != null ? this.challenge.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BiometricChallengeEntity(challenge=" + this.challenge + ")";
    }
}

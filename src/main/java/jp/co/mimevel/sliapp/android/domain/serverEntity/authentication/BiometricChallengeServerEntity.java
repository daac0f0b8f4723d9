/*
 * Immutable wrapper for a single biometric challenge string, set by the constructor and returned
 * unchanged by getChallenge.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.authentication;


/**
 * 生体認証のチャレンジ
 */
public final class BiometricChallengeServerEntity {

    private final String challenge;

    public BiometricChallengeServerEntity(final String challenge) {
        this.challenge = challenge;
    }

    public final String getChallenge() {
        return this.challenge;
    }

    @Override
    public String toString() {
        return "BiometricChallengeServerEntity(challenge=" + this.challenge + ")";
    }
}

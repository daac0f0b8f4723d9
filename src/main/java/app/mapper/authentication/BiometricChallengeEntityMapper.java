/*
 * Turns a server biometric challenge into the app's BiometricChallengeEntity, carrying over only
 * the challenge value and nothing else.
 */
package app.mapper.authentication;

import app.entity.BiometricChallengeEntity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.BiometricChallengeServerEntity;

public final class BiometricChallengeEntityMapper {
    public BiometricChallengeEntityMapper() {
        super();
    }

    public final BiometricChallengeEntity map(
            BiometricChallengeServerEntity biometricChallengeServerEntity) {
        // A null input throws here instead of failing later at getChallenge.
        Intrinsics.checkParameterIsNotNull(biometricChallengeServerEntity, "biometricChallengeServerEntity");
        return new BiometricChallengeEntity(biometricChallengeServerEntity.getChallenge());
    }
}

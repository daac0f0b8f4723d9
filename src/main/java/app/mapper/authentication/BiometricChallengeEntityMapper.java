package app.mapper.authentication;

import app.entity.BiometricChallengeEntity;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.BiometricChallengeServerEntity;

public final class BiometricChallengeEntityMapper {
    public BiometricChallengeEntityMapper() {
        super();
    }

    /**
     * Only getChallenge is read from the server entity.
     */
    public final BiometricChallengeEntity map(
            BiometricChallengeServerEntity biometricChallengeServerEntity) {
        k.b(biometricChallengeServerEntity, "biometricChallengeServerEntity");
        return new BiometricChallengeEntity(biometricChallengeServerEntity.getChallenge());
    }
}

package app.biometric;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.BiometricChallengeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Use case that forwards a challenge request to its data source without changing the response.
 */
public final class BiometricChallengeUseCase {

    private final BiometricChallengeDataSource dataSource;

    public BiometricChallengeUseCase(BiometricChallengeDataSource biometricChallengeDataSource) {
        k.b(biometricChallengeDataSource, "biometricChallengeDataSource");
        this.dataSource = biometricChallengeDataSource;
    }

    /**
     * The userId goes to k.b before the call, then passes to the data source as is.
     */
    public final ResponseServerEntity<BiometricChallengeServerEntity> execute(String userId) {
        k.b(userId, "userId");
        return dataSource.requestChallenge(userId);
    }
}

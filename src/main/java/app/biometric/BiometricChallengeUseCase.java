/*
 * Fetches a biometric challenge for a user id by forwarding to a data source fixed at
 * construction. The constructor and execute both reject null arguments through
 * Intrinsics.checkParameterIsNotNull, so a null source fails when the object is built rather than
 * on the first request. The response comes back unaltered.
 */
package app.biometric;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.BiometricChallengeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class BiometricChallengeUseCase {

    private final BiometricChallengeDataSource dataSource;

    public BiometricChallengeUseCase(BiometricChallengeDataSource biometricChallengeDataSource) {
        Intrinsics.checkParameterIsNotNull(biometricChallengeDataSource, "biometricChallengeDataSource");
        this.dataSource = biometricChallengeDataSource;
    }

    /**
     * The userId goes to Intrinsics.checkParameterIsNotNull before the call, then passes to the data source as is.
     */
    public final ResponseServerEntity<BiometricChallengeServerEntity> execute(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        return dataSource.requestChallenge(userId);
    }
}

/*
 * Contract that requests a biometric challenge for a user id and returns it wrapped in a
 * ResponseServerEntity.
 */
package app.biometric;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.BiometricChallengeServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface BiometricChallengeDataSource {
    ResponseServerEntity<BiometricChallengeServerEntity> requestChallenge(String userId);
}

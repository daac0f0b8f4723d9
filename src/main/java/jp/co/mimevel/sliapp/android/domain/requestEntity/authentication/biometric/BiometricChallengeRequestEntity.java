/*
 * Wraps the single user ID sent to obtain a biometric challenge. The value is fixed at
 * construction and read back unchanged.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.biometric;


/**
 * 生体認証チャレンジ取得のリクエスト
 */
public final class BiometricChallengeRequestEntity {

    private final String userId;

    public BiometricChallengeRequestEntity(final String userId) {
        this.userId = userId;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public String toString() {
        return "BiometricChallengeRequestEntity(userId=" + this.userId + ")";
    }
}

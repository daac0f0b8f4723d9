/*
 * Carries the username and password for an access token request as an immutable pair. The
 * constructor stores both values once, and the getters hand them back unchanged.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.authentication;


/**
 * アクセストークン取得のリクエスト
 */
public final class AccessTokenRequestEntity {

    private final String username;

    private final String password;

    /**
     * No checks are made here, so null or empty strings pass through exactly as given.
     */
    public AccessTokenRequestEntity(final String username,
                                    final String password) {
        this.username = username;
        this.password = password;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getPassword() {
        return this.password;
    }

    @Override
    public String toString() {
        return "AccessTokenRequestEntity(username=" + this.username + ", password=" + this.password + ")";
    }
}

/*
 * Immutable wrapper for one access token string. The getter name getAccess_token keeps the
 * underscore of the field access_token.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.authentication;


/**
 * アクセストークン (認証サービスがそのまま返す)
 */
public final class AccessTokenServerEntity {

    private final String access_token;

    public AccessTokenServerEntity(final String access_token) {
        this.access_token = access_token;
    }

    public final String getAccess_token() {
        return this.access_token;
    }

    @Override
    public String toString() {
        return "AccessTokenServerEntity(access_token=" + this.access_token + ")";
    }
}

/*
 * Immutable pair of a user principal name and a password, set together by the constructor and read
 * through two getters.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.authentication;


/**
 * ADアカウント (認証サービスがそのまま返す)
 */
public final class ADAccountServerEntity {

    private final String userPrincipalName;

    private final String password;

    /**
     * Both values come in one call, and neither can be changed afterwards.
     */
    public ADAccountServerEntity(final String userPrincipalName,
                                 final String password) {
        this.userPrincipalName = userPrincipalName;
        this.password = password;
    }

    public final String getUserPrincipalName() {
        return this.userPrincipalName;
    }

    public final String getPassword() {
        return this.password;
    }

    @Override
    public String toString() {
        return "ADAccountServerEntity(userPrincipalName=" + this.userPrincipalName + ", password=" + this.password + ")";
    }
}

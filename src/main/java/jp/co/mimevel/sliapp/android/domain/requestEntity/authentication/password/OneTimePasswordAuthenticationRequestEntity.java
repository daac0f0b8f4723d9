/*
 * Pairs a one-time password with the value that identifies whose password it is. Nothing here
 * enforces the either-or between invitationCode and additionalAuthenticationWord, so both, one or
 * neither may be non-null.
 */
package jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.password;


/**
 * ワンタイムパスワード認証のリクエスト
 * 招待コードかログインID (additionalAuthenticationWord) のどちらかを送る
 */
public final class OneTimePasswordAuthenticationRequestEntity {

    private final String invitationCode;

    private final String additionalAuthenticationWord;

    private final String oneTimePassword;

    /**
     * The identifier that is not being sent still has to be given some value here, such as null.
     * The constructor stores each argument as received.
     */
    public OneTimePasswordAuthenticationRequestEntity(final String invitationCode,
                                                      final String additionalAuthenticationWord,
                                                      final String oneTimePassword) {
        this.invitationCode = invitationCode;
        this.additionalAuthenticationWord = additionalAuthenticationWord;
        this.oneTimePassword = oneTimePassword;
    }

    public final String getInvitationCode() {
        return this.invitationCode;
    }

    public final String getAdditionalAuthenticationWord() {
        return this.additionalAuthenticationWord;
    }

    /**
     * The one-time password is kept as a string, so leading zeros in a code such as 012345
     * survive.
     */
    public final String getOneTimePassword() {
        return this.oneTimePassword;
    }

    @Override
    public String toString() {
        return "OneTimePasswordAuthenticationRequestEntity(invitationCode=" + this.invitationCode + ", additionalAuthenticationWord=" + this.additionalAuthenticationWord + ", oneTimePassword=" + this.oneTimePassword + ")";
    }
}

/*
 * Mutable, serializable holder of a single one-time password string, kept non-null by checks in
 * both the constructor and the setter. Equality and hashing depend only on that string, so both
 * change whenever setOneTimePassword is called.
 */
package auth.resetpassword;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ResetPasswordOneTimePasswordModule implements Serializable {
    private String oneTimePassword;
    public ResetPasswordOneTimePasswordModule(String oneTimePassword) {
        Intrinsics.checkParameterIsNotNull(oneTimePassword, "oneTimePassword");
        this.oneTimePassword = oneTimePassword;
    }

    public final String getOneTimePassword() {
        return this.oneTimePassword;
    }

    /**
     * Because hashCode follows the password, an instance stored in a hash-based set or used as a
     * map key must not be updated while it is stored.
     */
    public final void setOneTimePassword(String oneTimePassword) {
        Intrinsics.checkParameterIsNotNull(oneTimePassword, "<set-?>");
        this.oneTimePassword = oneTimePassword;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(other instanceof ResetPasswordOneTimePasswordModule) {
            ResetPasswordOneTimePasswordModule that = (ResetPasswordOneTimePasswordModule)other;
            if(Intrinsics.areEqual((Object) this.oneTimePassword, (Object) that.oneTimePassword)) return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        String value = this.oneTimePassword;
        // Returns the String hash of the password itself, so it equals the hash of the bare
        // string.
        return value != null?value.hashCode():0;
    }

    @Override
    public String toString() {
        return "ResetPasswordOneTimePasswordModule(oneTimePassword=" + this.oneTimePassword + ")";
    }
}

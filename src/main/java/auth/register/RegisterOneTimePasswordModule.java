/*
 * Serializable wrapper around a single one-time password string that must be non-null at
 * construction; it has no setter and no equals, so instances compare by identity.
 */
package auth.register;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class RegisterOneTimePasswordModule implements Serializable {
    private String oneTimePassword;
    public RegisterOneTimePasswordModule(String oneTimePassword) {
        Intrinsics.checkParameterIsNotNull(oneTimePassword, "oneTimePassword");
        this.oneTimePassword = oneTimePassword;
    }

    public final String getOneTimePassword() {
        return this.oneTimePassword;
    }
}

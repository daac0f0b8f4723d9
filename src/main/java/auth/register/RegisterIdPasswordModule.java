/*
 * Holds the login id, password and password confirmation from one registration step as an
 * immutable, serializable value. The constructor rejects any null argument, so each field is
 * non-null once built. Equality and hashing compare all three strings, so two instances holding
 * the same entries can stand in for each other in sets or maps.
 */
package auth.register;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class RegisterIdPasswordModule implements Serializable {
    private final String loginId;
    private final String password;
    private final String passwordConfirm;
    public RegisterIdPasswordModule(String id, String password, String passwordConfirm) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(passwordConfirm, "passwordConfirm");
        this.loginId = id;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
    }

    public final String getLoginId() {
        return this.loginId;
    }

    public final String getPasswordConfirm() {
        return this.passwordConfirm;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof RegisterIdPasswordModule) {
                RegisterIdPasswordModule registerIdPasswordModule = (RegisterIdPasswordModule)o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise uses String.equals,
                // so the comparison is by content, not reference.
                if(Intrinsics.areEqual((Object) this.loginId, (Object) registerIdPasswordModule.loginId) && Intrinsics.areEqual((Object) this.password, (Object) registerIdPasswordModule.password) && Intrinsics.areEqual((Object) this.passwordConfirm, (Object) registerIdPasswordModule.passwordConfirm)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getPassword() {
        return this.password;
    }

    @Override
    public int hashCode() {
        String value = this.loginId;
        // Uses the usual 31-multiplier scheme: for fields a, b, c the result is (a*31 + b)*31 + c,
        // in the same order equals uses.
        int hash = ((value != null?value.hashCode():0)) * 31;
        value = this.password;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.passwordConfirm;
        hash += (value != null?value.hashCode():0);
        return hash;
    }

    @Override
    public String toString() {
        return "RegisterIdPasswordModule(id=" + this.loginId + ", password=" + this.password + ", passwordConfirm=" + this.passwordConfirm + ")";
    }
}

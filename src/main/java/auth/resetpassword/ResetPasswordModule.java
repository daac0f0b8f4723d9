/*
 * Pairs the customer check step and the one-time password step of a password reset in one
 * serializable object. Both components must be non-null at construction. The customer check can
 * later be replaced through its setter, which also rejects null. The one-time password component
 * has no setter here, but it can be changed in place through its own setter. Equality and hashing
 * delegate to both components.
 */
package auth.resetpassword;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ResetPasswordModule implements Serializable {
    private ResetPasswordCustomerCheckModule resetPasswordCustomerCheckModule;
    private ResetPasswordOneTimePasswordModule resetPasswordOneTimePasswordModule;

    /**
     * Stores the references as given, so later calls to the one-time password component's setter
     * are visible through this container and change its hash.
     */
    public ResetPasswordModule(ResetPasswordCustomerCheckModule resetPasswordCustomerCheckModule, ResetPasswordOneTimePasswordModule resetPasswordOneTimePasswordModule) {
        Intrinsics.checkParameterIsNotNull(resetPasswordCustomerCheckModule, "resetPasswordCustomerCheckModule");
        Intrinsics.checkParameterIsNotNull(resetPasswordOneTimePasswordModule, "resetPasswordOneTimePasswordModule");
        this.resetPasswordCustomerCheckModule = resetPasswordCustomerCheckModule;
        this.resetPasswordOneTimePasswordModule = resetPasswordOneTimePasswordModule;
    }

    public final ResetPasswordCustomerCheckModule getResetPasswordCustomerCheckModule() {
        return this.resetPasswordCustomerCheckModule;
    }

    public final void setResetPasswordCustomerCheckModule(ResetPasswordCustomerCheckModule module) {
        Intrinsics.checkParameterIsNotNull(module, "<set-?>");
        this.resetPasswordCustomerCheckModule = module;
    }

    public final ResetPasswordOneTimePasswordModule getResetPasswordOneTimePasswordModule() {
        return this.resetPasswordOneTimePasswordModule;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(other instanceof ResetPasswordModule) {
            ResetPasswordModule that = (ResetPasswordModule)other;
            // Both component types define equals over their fields, so two containers built from
            // separate but equal components compare as equal.
            if(Intrinsics.areEqual(this.resetPasswordCustomerCheckModule, that.resetPasswordCustomerCheckModule) && Intrinsics.areEqual(this.resetPasswordOneTimePasswordModule, that.resetPasswordOneTimePasswordModule)) return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        ResetPasswordCustomerCheckModule customerCheckModule = this.resetPasswordCustomerCheckModule;
        // hash = h(customerCheck) * 31 + h(oneTimePassword); for example, component hashes 2 and 5
        // give 2*31+5 = 67.
        int hash = (customerCheckModule != null?customerCheckModule.hashCode():0) * 31;
        ResetPasswordOneTimePasswordModule oneTimePasswordModule = this.resetPasswordOneTimePasswordModule;
        hash += (oneTimePasswordModule != null?oneTimePasswordModule.hashCode():0);
        return hash;
    }

    @Override
    public String toString() {
        return "ResetPasswordModule(resetPasswordCustomerCheckModule=" + this.resetPasswordCustomerCheckModule + ", resetPasswordOneTimePasswordModule=" + this.resetPasswordOneTimePasswordModule + ")";
    }
}

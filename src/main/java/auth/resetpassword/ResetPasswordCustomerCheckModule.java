/*
 * Serializable record of five strings used by the reset password flow: login id, app client id,
 * mail, last name and first name. The constructor rejects null for every argument. No setters
 * exist even though the fields are not final, so the values stay as constructed. Equality and
 * hashing use all five fields.
 */
package auth.resetpassword;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ResetPasswordCustomerCheckModule implements Serializable {
    private String loginId;
    private String appClientId;
    private String mail;
    private String lastName;
    private String firstName;

    public ResetPasswordCustomerCheckModule(String loginId, String appClientId, String mail, String lastName, String firstName) {
        Intrinsics.checkParameterIsNotNull(loginId, "loginId");
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        Intrinsics.checkParameterIsNotNull(mail, "mail");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        this.loginId = loginId;
        this.appClientId = appClientId;
        this.mail = mail;
        this.lastName = lastName;
        this.firstName = firstName;
    }
    /**
     * There is no getter for the app client id; that value is reachable only through equals,
     * hashCode and toString.
     */
    public final String getFirstName() {
        return this.firstName;
    }
    public final String getLastName() {
        return this.lastName;
    }

    public final String getLoginId() {
        return this.loginId;
    }

    public final String getMail() {
        return this.mail;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(other instanceof ResetPasswordCustomerCheckModule) {
            ResetPasswordCustomerCheckModule that = (ResetPasswordCustomerCheckModule)other;
            // The check includes appClientId, so two records with the same login id, mail and
            // names but different client ids are not equal.
            if(Intrinsics.areEqual((Object) this.loginId, (Object) that.loginId) && Intrinsics.areEqual((Object) this.appClientId, (Object) that.appClientId) && Intrinsics.areEqual((Object) this.mail, (Object) that.mail) && Intrinsics.areEqual((Object) this.lastName, (Object) that.lastName) && Intrinsics.areEqual((Object) this.firstName, (Object) that.firstName)) return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        String value = this.loginId;
        // Computes a five-field hash with multiplier 31: fields a to e give
        // (((a*31+b)*31+c)*31+d)*31+e, in the same order as equals. Int overflow wraps silently.
        int hash = (value != null?value.hashCode():0) * 31;
        value = this.appClientId;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.mail;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.lastName;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.firstName;
        hash += (value != null?value.hashCode():0);
        return hash;
    }

    @Override
    public String toString() {
        return "ResetPasswordCustomerCheckModule(loginId=" + this.loginId + ", appClientId=" + this.appClientId + ", mail=" + this.mail + ", lastName=" + this.lastName + ", firstName=" + this.firstName + ")";
    }
}

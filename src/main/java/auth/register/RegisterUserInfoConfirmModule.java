/*
 * Immutable, serializable record of nine customer strings: customer id, password, last and first
 * names, their kana forms, phone, email and a pcm value. The constructor requires the customer id,
 * password and both kana names to be non-null, while the plain names, phone, email and pcm may be
 * null. Equality and hashing cover all nine fields, so two records match only if every field
 * matches, with null matching null.
 */
package auth.register;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class RegisterUserInfoConfirmModule implements Serializable {
    private final String customerId;
    private final String password;
    private final String lastName;
    private final String firstName;
    private final String lastNameKana;
    private final String firstNameKana;
    private final String tel;
    private final String email;
    private final String pcm;

    /**
     * The last parameter is stored in the field pcm and returned by getPcm(). There is no getter
     * for customerId, password, firstName or tel, so those values are reachable only through
     * equals, hashCode and toString.
     */
    public RegisterUserInfoConfirmModule(String customerId, String password,
                                         String lastName, String firstName,
                                         String lastNameKana, String firstNameKana,
                                         String tel, String email,
                                         String pcmIdm) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(lastNameKana, "lastNameKana");
        Intrinsics.checkParameterIsNotNull(firstNameKana, "firstNameKana");
        this.customerId = customerId;
        this.password = password;
        this.lastName = lastName;
        this.firstName = firstName;
        this.lastNameKana = lastNameKana;
        this.firstNameKana = firstNameKana;
        this.tel = tel;
        this.email = email;
        this.pcm = pcmIdm;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstNameKana() {
        return this.firstNameKana;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getLastNameKana() {
        return this.lastNameKana;
    }

    public final String getPcm() {
        return this.pcm;
    }

    @Override
    public boolean equals(Object other) {
        // Returns early when both references are the same object. Otherwise the instanceof test
        // also rejects null and the method falls through to false.
        if(this == other) return true;
        if(other instanceof RegisterUserInfoConfirmModule) {
            RegisterUserInfoConfirmModule that = (RegisterUserInfoConfirmModule)other;
            // Compares fields in constructor order with areEqual, which is null-safe, so a null
            // email equals another null email but differs from any non-null one.
            if(Intrinsics.areEqual((Object) this.customerId, (Object) that.customerId) && Intrinsics.areEqual((Object) this.password, (Object) that.password) && Intrinsics.areEqual((Object) this.lastName, (Object) that.lastName) && Intrinsics.areEqual((Object) this.firstName, (Object) that.firstName) && Intrinsics.areEqual((Object) this.lastNameKana, (Object) that.lastNameKana) && Intrinsics.areEqual((Object) this.firstNameKana, (Object) that.firstNameKana) && Intrinsics.areEqual((Object) this.tel, (Object) that.tel) && Intrinsics.areEqual((Object) this.email, (Object) that.email) && Intrinsics.areEqual((Object) this.pcm, (Object) that.pcm)) return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        String value = this.customerId;
        // Folds the nine field hashes with multiplier 31 in constructor order, matching equals. A
        // null field contributes 0, and int overflow wraps.
        int hash = (value != null?value.hashCode():0) * 31;
        value = this.password;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.lastName;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.firstName;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.lastNameKana;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.firstNameKana;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.tel;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.email;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.pcm;
        hash += (value != null?value.hashCode():0);
        return hash;
    }

    @Override
    public String toString() {
        // Lists all nine fields in constructor order, with null fields printed as the text null.
        return "RegisterUserInfoConfirmModule(customerId=" + this.customerId + ", password=" + this.password + ", lastName=" + this.lastName + ", firstName=" + this.firstName + ", lastNameKana=" + this.lastNameKana + ", firstNameKana=" + this.firstNameKana + ", tel=" + this.tel + ", email=" + this.email + ", pcm=" + this.pcm + ")";
    }
}

/*
 * Serializable record of a user's kanji last and first names, a single kana name, phone and email.
 * Only the kana name is checked for null at construction, so the other four fields may be null.
 * Email is the only mutable field, and because equals and hashCode include it, setEmail changes
 * both results.
 */
package auth.register;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class RegisterUserInfoModule implements Serializable {
    private final String lastNameKanji;
    private final String firstNameKanji;
    private final String nameKana;
    private final String tel;
    private String email;

    public RegisterUserInfoModule(String lastNameKanji, String firstNameKanji,
                                  String nameKana, String tel,
                                  String email) {
        Intrinsics.checkParameterIsNotNull(nameKana, "nameKana");
        this.lastNameKanji = lastNameKanji;
        this.firstNameKanji = firstNameKanji;
        this.nameKana = nameKana;
        this.tel = tel;
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    /**
     * There is no null check here, unlike the constructor's kana check, so email can be set to
     * null; areEqual and hashCode both handle a null value.
     */
    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getFirstNameKanji() {
        return this.firstNameKanji;
    }

    public final String getLastNameKanji() {
        return this.lastNameKanji;
    }

    public final String getNameKana() {
        return this.nameKana;
    }

    public final String getTel() {
        return this.tel;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(other instanceof RegisterUserInfoModule) {
            RegisterUserInfoModule that = (RegisterUserInfoModule)other;
            // All five fields must match under null-safe areEqual. A null argument fails the
            // instanceof test and yields false.
            if(Intrinsics.areEqual((Object) this.lastNameKanji, (Object) that.lastNameKanji) && Intrinsics.areEqual((Object) this.firstNameKanji, (Object) that.firstNameKanji) && Intrinsics.areEqual((Object) this.nameKana, (Object) that.nameKana) && Intrinsics.areEqual((Object) this.tel, (Object) that.tel) && Intrinsics.areEqual((Object) this.email, (Object) that.email)) return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        String value = this.lastNameKanji;
        // Combines the five field hashes as (((a*31+b)*31+c)*31+d)*31+e, in the same field order
        // as equals, with null counting as 0.
        int hash = (value != null?value.hashCode():0) * 31;
        value = this.firstNameKanji;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.nameKana;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.tel;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.email;
        hash += (value != null?value.hashCode():0);
        return hash;
    }

    @Override
    public String toString() {
        return "RegisterUserInfoModule(lastNameKanji=" + this.lastNameKanji + ", firstNameKanji=" + this.firstNameKanji + ", nameKana=" + this.nameKana + ", tel=" + this.tel + ", email=" + this.email + ")";
    }
}

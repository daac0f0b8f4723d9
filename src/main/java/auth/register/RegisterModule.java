/*
 * Bundles the five step objects of a registration flow (identification, user info, id/password,
 * user info confirmation and one-time password) into one serializable container, so they can be
 * passed between steps as a single unit. Each constructor argument and each setter rejects null,
 * so every getter returns a non-null component. A step can replace its own component through the
 * matching setter and leave the others untouched. Equality and hashing delegate to the components,
 * so the result depends on how each component defines equals and hashCode.
 */
package auth.register;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class RegisterModule implements Serializable {
    /**
     * Neither this type nor the one-time password type defines equals or hashCode, so for these
     * two fields equality and hashing fall back to object identity. Two containers built from
     * separate but identical copies of them are therefore not equal.
     */
    private RegisterIdentificationModule registerIdentificationModule;
    private RegisterUserInfoModule registerUserInfoModule;
    private RegisterIdPasswordModule registerIdPasswordModule;
    private RegisterUserInfoConfirmModule registerUserInfoConfirmModule;
    private RegisterOneTimePasswordModule registerOneTimePasswordModule;

    /**
     * Keeps the given references as they are, without copying. Changes made through a component's
     * own methods, such as clear() on the identification component, stay visible through this
     * container.
     */
    public RegisterModule(RegisterIdentificationModule registerIdentificationModule, RegisterUserInfoModule registerUserInfoModule, RegisterIdPasswordModule registerIdPasswordModule, RegisterUserInfoConfirmModule registerUserInfoConfirmModule, RegisterOneTimePasswordModule registerOneTimePasswordModule) {
        Intrinsics.checkParameterIsNotNull(registerIdentificationModule, "registerIdentificationModule");
        Intrinsics.checkParameterIsNotNull(registerUserInfoModule, "registerUserInfoModule");
        Intrinsics.checkParameterIsNotNull(registerIdPasswordModule, "registerIdPasswordModule");
        Intrinsics.checkParameterIsNotNull(registerUserInfoConfirmModule, "registerUserInfoConfirmModule");
        Intrinsics.checkParameterIsNotNull(registerOneTimePasswordModule, "registerOneTimePasswordModule");
        this.registerIdentificationModule = registerIdentificationModule;
        this.registerUserInfoModule = registerUserInfoModule;
        this.registerIdPasswordModule = registerIdPasswordModule;
        this.registerUserInfoConfirmModule = registerUserInfoConfirmModule;
        this.registerOneTimePasswordModule = registerOneTimePasswordModule;
    }

    public final RegisterIdPasswordModule getRegisterIdPasswordModule() {
        return this.registerIdPasswordModule;
    }

    /**
     * Swapping a component can change this container's hashCode, so an instance used as a key in a
     * hash-based collection must not be modified while it is stored.
     */
    public final void setRegisterIdPasswordModule(RegisterIdPasswordModule module) {
        Intrinsics.checkParameterIsNotNull(module, "<set-?>");
        this.registerIdPasswordModule = module;
    }

    public final void setRegisterIdentificationModule(RegisterIdentificationModule module) {
        Intrinsics.checkParameterIsNotNull(module, "<set-?>");
        this.registerIdentificationModule = module;
    }

    public final void setRegisterOneTimePasswordModule(RegisterOneTimePasswordModule module) {
        Intrinsics.checkParameterIsNotNull(module, "<set-?>");
        this.registerOneTimePasswordModule = module;
    }

    public final void setRegisterUserInfoConfirmModule(RegisterUserInfoConfirmModule module) {
        Intrinsics.checkParameterIsNotNull(module, "<set-?>");
        this.registerUserInfoConfirmModule = module;
    }

    public final void setRegisterUserInfoModule(RegisterUserInfoModule module) {
        Intrinsics.checkParameterIsNotNull(module, "<set-?>");
        this.registerUserInfoModule = module;
    }

    public final RegisterIdentificationModule getRegisterIdentificationModule() {
        return this.registerIdentificationModule;
    }

    public final RegisterOneTimePasswordModule getRegisterOneTimePasswordModule() {
        return this.registerOneTimePasswordModule;
    }

    public final RegisterUserInfoConfirmModule getRegisterUserInfoConfirmModule() {
        return this.registerUserInfoConfirmModule;
    }

    public final RegisterUserInfoModule getRegisterUserInfoModule() {
        return this.registerUserInfoModule;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof RegisterModule) {
                RegisterModule registerModule = (RegisterModule)o;
                // Compares the components in declaration order. areEqual stops at the first
                // mismatch and treats two nulls as equal.
                if(Intrinsics.areEqual(this.registerIdentificationModule, registerModule.registerIdentificationModule) && Intrinsics.areEqual(this.registerUserInfoModule, registerModule.registerUserInfoModule) && Intrinsics.areEqual(this.registerIdPasswordModule, registerModule.registerIdPasswordModule) && Intrinsics.areEqual(this.registerUserInfoConfirmModule, registerModule.registerUserInfoConfirmModule) && Intrinsics.areEqual(this.registerOneTimePasswordModule, registerModule.registerOneTimePasswordModule)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        RegisterIdentificationModule identificationModule = this.registerIdentificationModule;
        // Folds the five component hashes with multiplier 31 as
        // ((((h1*31+h2)*31+h3)*31+h4)*31)+h5. A null component counts as 0, and int overflow wraps
        // silently.
        int hash = ((identificationModule != null?identificationModule.hashCode():0)) * 31;
        RegisterUserInfoModule userInfoModule = this.registerUserInfoModule;
        int result = (hash + (userInfoModule != null?userInfoModule.hashCode():0)) * 31;
        RegisterIdPasswordModule idPasswordModule = this.registerIdPasswordModule;
        result = (result + (idPasswordModule != null?idPasswordModule.hashCode():0)) * 31;
        RegisterUserInfoConfirmModule userInfoConfirmModule = this.registerUserInfoConfirmModule;
        result = (result + (userInfoConfirmModule != null?userInfoConfirmModule.hashCode():0)) * 31;
        RegisterOneTimePasswordModule oneTimePasswordModule = this.registerOneTimePasswordModule;
        result += (oneTimePasswordModule != null?oneTimePasswordModule.hashCode():0);
        return result;
    }

    @Override
    public String toString() {
        // The text embeds each component's own toString output, which for types without an
        // override is the class name and identity hash.
        return "RegisterModule(registerIdentificationModule=" + this.registerIdentificationModule + ", registerUserInfoModule=" + this.registerUserInfoModule + ", registerIdPasswordModule=" + this.registerIdPasswordModule + ", registerUserInfoConfirmModule=" + this.registerUserInfoConfirmModule + ", registerOneTimePasswordModule=" + this.registerOneTimePasswordModule + ")";
    }
}

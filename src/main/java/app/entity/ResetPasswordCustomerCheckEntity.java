/*
 * Immutable result of a customer lookup: three non-null strings and a boolean, with value-based
 * equals, hashCode and toString. linId has no getter and shows up only in equality, hashing and
 * toString.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 顧客存在確認(パスワード再発行用) */
public final class ResetPasswordCustomerCheckEntity {
    /** アプリクライアントID */
    @NotNull private final String appclnId;

    /** LINE-ID */
    @NotNull private final String linId;

    @NotNull private final String appmilAd;

    /** 機種変更フラグ */
    private final boolean modelChangeFg;

    /**
     * The three strings are null-checked before any assignment, so a null throws and nothing is
     * stored; the boolean is primitive and needs no check.
     */
    public ResetPasswordCustomerCheckEntity(@NotNull final String appclnId,
                                            @NotNull final String linId,
                                            @NotNull final String appmilAd,
                                            final boolean modelChangeFg) {
        Intrinsics.checkParameterIsNotNull(appclnId, "appclnId");
        Intrinsics.checkParameterIsNotNull(linId, "linId");
        Intrinsics.checkParameterIsNotNull(appmilAd, "appmilAd");
        this.appclnId = appclnId;
        this.linId = linId;
        this.appmilAd = appmilAd;
        this.modelChangeFg = modelChangeFg;
    }

    @NotNull
    public final String getAppclnId() {
        return this.appclnId;
    }

    @NotNull
    public final String getAppmilAd() {
        return this.appmilAd;
    }

    public final boolean getModelChangeFg() {
        return this.modelChangeFg;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            // All four values must match: the strings via Intrinsics.areEqual and the flag via ==.
            return other instanceof ResetPasswordCustomerCheckEntity
                    && Intrinsics.areEqual(this.appclnId, ((ResetPasswordCustomerCheckEntity) other).appclnId)
                    && Intrinsics.areEqual(this.linId, ((ResetPasswordCustomerCheckEntity) other).linId)
                    && Intrinsics.areEqual(this.appmilAd, ((ResetPasswordCustomerCheckEntity) other).appmilAd)
                    && this.modelChangeFg == ((ResetPasswordCustomerCheckEntity) other).modelChangeFg;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The boolean adds 1 or 0 rather than its Boolean.hashCode. With "a", "b", "c" and true,
        // the result is 31 * (31 * (31 * 97 + 98) + 99) + 1 = 2986975.
        return 31 * (31 * (31 * (this.appclnId != null ? this.appclnId.hashCode() : 0)
                + (this.linId != null ? this.linId.hashCode() : 0))
                + (this.appmilAd != null ? this.appmilAd.hashCode() : 0))
                + (this.modelChangeFg ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints all four values, including linId, which has no getter.
        return "ResetPasswordCustomerCheckEntity(appclnId=" + this.appclnId + ", linId=" + this.linId + ", appmilAd=" + this.appmilAd + ", modelChangeFg=" + this.modelChangeFg + ")";
    }
}

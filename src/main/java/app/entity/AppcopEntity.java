/*
 * Immutable record of six non-null strings, an int sequence number and six boolean flags, all
 * fixed by the constructor and read back through one getter each. It overrides none of equals,
 * hashCode or toString. Two instances built from identical arguments are therefore still different
 * objects: they compare by identity, hash by identity and are distinct keys in any set or map.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AppcopEntity {

    @NotNull private final String ownhdlclnId;
    /**
     * Primitive and unchecked, so zero, negative and any other int value is stored as given.
     */
    private final int seq;
    @NotNull private final String appcopNo;
    @NotNull private final String plattlEp;
    /**
     * The six flags are positional booleans with no defaults; swapping two arguments at a call
     * site still compiles, so callers must match the constructor order exactly.
     */
    private final boolean flag1;
    private final boolean flag2;
    private final boolean flag3;
    private final boolean flag4;
    private final boolean flag5;
    private final boolean flag6;
    @NotNull private final String appcopTsDisplay;
    /**
     * Stored exactly as passed alongside appcopTsDisplay; nothing here derives one from the other,
     * so the two can disagree.
     */
    @NotNull private final String appcopTs;
    @NotNull private final String hdlId;

    public AppcopEntity(@NotNull final String ownhdlclnId,
                        final int seq,
                        @NotNull final String appcopNo,
                        @NotNull final String plattlEp,
                        final boolean flag1,
                        final boolean flag2,
                        final boolean flag3,
                        final boolean flag4,
                        final boolean flag5,
                        final boolean flag6,
                        @NotNull final String appcopTsDisplay,
                        @NotNull final String appcopTs,
                        @NotNull final String hdlId) {
        // Null checks run before any field is assigned, so a null argument throws from the Kotlin
        // runtime check, with the quoted parameter name in its message, and no partly built object
        // is returned.
        Intrinsics.checkParameterIsNotNull(ownhdlclnId, "ownhdlclnId");
        Intrinsics.checkParameterIsNotNull(appcopNo, "appcopNo");
        Intrinsics.checkParameterIsNotNull(plattlEp, "plattlEp");
        Intrinsics.checkParameterIsNotNull(appcopTsDisplay, "appcopTsDisplay");
        Intrinsics.checkParameterIsNotNull(appcopTs, "appcopTs");
        Intrinsics.checkParameterIsNotNull(hdlId, "hdlId");
        this.ownhdlclnId = ownhdlclnId;
        this.seq = seq;
        this.appcopNo = appcopNo;
        this.plattlEp = plattlEp;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.flag6 = flag6;
        this.appcopTsDisplay = appcopTsDisplay;
        this.appcopTs = appcopTs;
        this.hdlId = hdlId;
    }

    @NotNull
    public final String getAppcopNo() {
        return this.appcopNo;
    }

    @NotNull
    public final String getAppcopTs() {
        return this.appcopTs;
    }

    @NotNull
    public final String getAppcopTsDisplay() {
        return this.appcopTsDisplay;
    }

    public final boolean getFlag6() {
        return this.flag6;
    }

    public final boolean getFlag5() {
        return this.flag5;
    }

    public final boolean getFlag4() {
        return this.flag4;
    }

    public final boolean getFlag3() {
        return this.flag3;
    }

    public final boolean getFlag2() {
        return this.flag2;
    }

    @NotNull
    public final String getHdlId() {
        return this.hdlId;
    }

    public final boolean getFlag1() {
        return this.flag1;
    }

    public final int getSeq() {
        return this.seq;
    }

    @NotNull
    public final String getOwnhdlclnId() {
        return this.ownhdlclnId;
    }

    @NotNull
    public final String getPlattlEp() {
        return this.plattlEp;
    }
}

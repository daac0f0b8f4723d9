package app.util;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata(
        bv = {1, 0, 3},
        k = 1,
        mv = {1, 1, 15},
        d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\u0018\0 \t2\u00020\u0001:\u0001\tB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0007\u001a\u00020\bR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\n"},
        d2 = {"Ljp/co/mimevel/sliapp/android/util/DoubleClickForbiddenUtil;", "", "()V", "lastClickTime", "", "spaceTime", "", "isDoubleClicked", "", "Companion", "app_release"}
)
public final class DoubleClickGuard {
    private long lastClickTime;
    private final int spaceTime;
    private static DoubleClickGuard instance;
    public static final DoubleClickGuardCompanion Companion = new DoubleClickGuardCompanion((kotlin.jvm.internal.DefaultConstructorMarker) null);

    private DoubleClickGuard() {
        spaceTime = 1000;
    }

    public static final DoubleClickGuard getStoredInstance() {
        return instance;
    }

    public static final void setStoredInstance(DoubleClickGuard guard) {
        instance = guard;
    }

    public final boolean isDoubleClicked() {
        boolean doubleClicked = false;
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - this.lastClickTime;
        if (elapsedTime <= (long) this.spaceTime) {
            doubleClicked = true;
        } else {
            doubleClicked = false;
        }

        this.lastClickTime = currentClickTime;
        return doubleClicked;
    }

    public DoubleClickGuard(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class DoubleClickGuardCompanion {
        public final DoubleClickGuard getInstance() {
            if (DoubleClickGuard.getStoredInstance() == null) {
                DoubleClickGuard.setStoredInstance(new DoubleClickGuard((kotlin.jvm.internal.DefaultConstructorMarker) null));
            }

            DoubleClickGuard guard = DoubleClickGuard.getStoredInstance();
            if (guard != null) {
                return guard;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }

        private DoubleClickGuardCompanion() {
        }

        public DoubleClickGuardCompanion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
